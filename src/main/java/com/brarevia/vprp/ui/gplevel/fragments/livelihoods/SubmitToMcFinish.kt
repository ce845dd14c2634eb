/*
 * Posts the upload list for the GP, then dismisses the shared progress dialog; the dismiss is
 * skipped if no dialog was created.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload

internal fun GPLivelihoodFragment.submitToMcFinishAndPost(
    uploadDataList: List<ShgDataUpload>,
    gpIdInt: Int,
    userDetails: UserDetails,
    isZeroSubmit: Boolean,
) {
    postData(uploadDataList, gpIdInt, userDetails, isZeroSubmit)
    progressBar?.dismiss()
}

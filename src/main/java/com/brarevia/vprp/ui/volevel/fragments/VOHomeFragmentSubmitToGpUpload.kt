/*
 * Hands the upload list, org id, user details and zero-submit flag to uploadVoEntData, then closes
 * the loading dialog.
 */
package com.brarevia.vprp.ui.volevel.fragments

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload

internal fun VOHomeFragment.uploadSubmitAndDismiss(
    uploadDataList: List<ShgDataUpload>,
    orgId: Int,
    userDetails: UserDetails,
    isZeroSubmit: Boolean,
) {
    uploadVoEntData(uploadDataList, orgId, userDetails, isZeroSubmit)
    progressBar?.dismiss()
}

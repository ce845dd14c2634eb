/*
 * Passes the SHG upload list to postData, then dismisses the dialog in progressBar, such as one
 * shown by submitToMcProgress.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload

fun GPEntitlementsFragment.submitToMcPostAndDismiss(
    uploadDataList: List<ShgDataUpload>,
    orgId: Int,
    userDetails: UserDetails,
    isZeroSubmit: Boolean
) {
    postData(uploadDataList, orgId, userDetails, isZeroSubmit)
    progressBar?.dismiss()
}

/*
 * Passes the SHG upload list, organisation id, user and zero-submit flag to postData, then
 * dismisses whichever dialog is held in progressBar.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload

internal suspend fun GPHomeFragment.submitToMcUploadAndDismiss(
        uploadDataList: MutableList<ShgDataUpload>,
        orgId: Int,
        userDetails: UserDetails,
        isZeroSubmit: Boolean
) {
    postData(uploadDataList, orgId, userDetails, isZeroSubmit)
    progressBar?.dismiss()
}

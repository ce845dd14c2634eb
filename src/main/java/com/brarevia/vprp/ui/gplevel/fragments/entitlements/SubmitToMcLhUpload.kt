/*
 * Starts the livelihoods upload for the fragment's gpId and then dismisses the loading dialog.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest

fun GPEntitlementsFragment.submitToMcLhUpload(
    uploadRequest: GpLhUploadRequest,
    userDetails: UserDetails
) {
    // When gpId is null or not an integer, no upload starts, but the dialog is still dismissed.
    gpId?.toIntOrNull()?.let {
        uploadGpLivelihoodsData(
            uploadRequest,
            it,
            userDetails
        )
    }
    progressBar?.dismiss()
}

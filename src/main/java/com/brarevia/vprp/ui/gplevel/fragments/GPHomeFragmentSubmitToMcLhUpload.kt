/*
 * Uploads GP livelihoods data only when the GP id parses as an integer, then dismisses the shared
 * progress dialog in both cases.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest

internal suspend fun GPHomeFragment.submitToMcLhUploadAndDismiss(
        uploadRequest: GpLhUploadRequest,
        userDetails: UserDetails
) {
    // Upload only when the GP id is numeric
    val gpId = gpId.toIntOrNull()
    // For example, "12" uploads with id 12, while "12a" parses to null and skips the upload.
    if (gpId != null) {
        uploadGpLivelihoodsData(uploadRequest, gpId, userDetails)
    }
    progressBar?.dismiss()
}

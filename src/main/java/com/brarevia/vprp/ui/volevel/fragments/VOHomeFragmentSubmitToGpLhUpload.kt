package com.brarevia.vprp.ui.volevel.fragments

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.voupload.VoLhUploadRequest

internal fun VOHomeFragment.uploadLhAndDismiss(
    uploadRequest: VoLhUploadRequest,
    userDetails: UserDetails,
) {
    // The upload is skipped when the VO id is missing or not numeric.
    val orgId = voId?.toIntOrNull()
    if (orgId != null) {
        uploadVoLivelihoodsData(uploadRequest, orgId, userDetails)
    }

    // Runs even when the upload was skipped, so the dialog never stays open for a bad VO id.
    progressBar?.dismiss()
}

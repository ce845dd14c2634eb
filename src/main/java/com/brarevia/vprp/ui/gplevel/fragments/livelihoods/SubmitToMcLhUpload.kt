/*
 * Uploads GP livelihoods data when the fragment's gpId parses as an integer, then dismisses the
 * progress dialog either way.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.gpupload.GpLhUploadRequest

internal fun GPLivelihoodFragment.submitToMcLhUploadAndFinish(
    gpLhData: GpLhUploadRequest,
    userDetails: UserDetails,
) {
    // A non-numeric gpId skips the upload without any message.
    gpId.toIntOrNull()?.let { uploadGpLivelihoodsData(gpLhData, it, userDetails) }
    progressBar?.dismiss()
}

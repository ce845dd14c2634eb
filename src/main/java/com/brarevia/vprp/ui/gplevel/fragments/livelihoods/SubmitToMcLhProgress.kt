package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import android.app.ProgressDialog

/**
 * Replaces progressBar with a new non-cancelable dialog, so back-press cannot dismiss it
 * mid-upload.
 */
internal fun GPLivelihoodFragment.submitToMcLhProgressShow() {
    progressBar = ProgressDialog(requireActivity())
    progressBar?.setCancelable(false) // set cancelable to false
    progressBar?.setMessage("Loading...") // set message
    progressBar?.show() // show progress dialog
}

/*
 * Shows a non-cancelable loading dialog on VOHomeFragment, stored in progressBar for the upload
 * helpers to dismiss.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.ProgressDialog

internal fun VOHomeFragment.showLhSubmitProgress() {
    progressBar = ProgressDialog(requireActivity())
    progressBar?.setCancelable(false)
    progressBar?.setMessage("Loading...")
    progressBar?.show()
}

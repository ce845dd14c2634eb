/*
 * Shows an uncancelable loading dialog and assigns it to progressBar for uploadSubmitAndDismiss to
 * close.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.ProgressDialog

internal fun VOHomeFragment.showSubmitProgress() {
    progressBar = ProgressDialog(requireActivity())
    progressBar?.setCancelable(false)
    progressBar?.setMessage("Loading...")
    progressBar?.show()
}

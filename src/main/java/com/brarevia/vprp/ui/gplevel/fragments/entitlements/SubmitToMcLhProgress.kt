/*
 * Shows a non-cancellable loading dialog and keeps it in progressBar so a later upload step can
 * dismiss it.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.app.ProgressDialog

fun GPEntitlementsFragment.submitToMcLhProgress() {
    progressBar = ProgressDialog(requireActivity())
    progressBar?.setCancelable(false)
    progressBar?.setMessage("Loading...")
    progressBar?.show()
}

/*
 * Shows a non-cancellable loading dialog and stores it in progressBar, which
 * submitToMcPostAndDismiss later dismisses.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import android.app.ProgressDialog

fun GPEntitlementsFragment.submitToMcProgress() {
    progressBar = ProgressDialog(requireActivity())
    progressBar?.setCancelable(false)
    progressBar?.setMessage("Loading...")
    progressBar?.show()
}

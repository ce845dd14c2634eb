/*
 * Creates a new loading dialog that cannot be cancelled, stores it in the shared progressBar field
 * and shows it.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import android.app.ProgressDialog

internal suspend fun GPHomeFragment.showSubmitToMcProgress() {
    progressBar = ProgressDialog(requireActivity())
    progressBar?.setCancelable(false)
    progressBar?.setMessage("Loading...")
    progressBar?.show()
}

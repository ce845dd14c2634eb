/*
 * Dismisses the optional progress dialog when invoked; a null dialog does nothing.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog

internal class DownloadAllVoLhDataDismiss(
    private val progressBar: ProgressDialog?
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        progressBar?.dismiss()
    }
}

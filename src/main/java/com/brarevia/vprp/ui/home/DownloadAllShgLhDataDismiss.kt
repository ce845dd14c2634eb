/*
 * Closes the progress dialog when invoked, ignoring its Unit argument.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog

internal class DownloadAllShgLhDataDismiss(
    private val progressBar: ProgressDialog
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        progressBar.dismiss()
    }
}

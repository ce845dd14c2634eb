/*
 * Shows the progress dialog only if the fragment's context is an Activity that is not finishing. A
 * null or non-Activity context yields null, which is not false, so nothing is shown. A
 * BadTokenException from show is logged.
 */
package com.brarevia.vprp.ui.home

import android.app.Activity
import android.app.ProgressDialog
import android.view.WindowManager
import timber.log.Timber

internal class DownloadAllShgLhDataShowProgress(
    private val fragment: HomeFragment,
    private val progressBar: ProgressDialog?
) : () -> Unit {
    override fun invoke() {
        if ((fragment.context as? Activity)?.isFinishing == false) {
            try {
                progressBar?.show()
            } catch (e: WindowManager.BadTokenException) {
                Timber.tag("WindowManagerBad").d(e.toString())
            }
        }
    }
}

/*
 * Shows the progress dialog under the same Activity checks as ShowProgressAction, then starts the
 * fragment's VO status download.
 */
package com.brarevia.vprp.ui.home

import android.app.Activity
import android.app.ProgressDialog
import android.view.WindowManager
import timber.log.Timber

internal class ShowProgressThenVoStatusAction(
    private val fragment: HomeFragment,
    private val progressBar: ProgressDialog?
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.context as? Activity
        if (activity != null && !activity.isFinishing) {
            try {
                progressBar?.show()
            } catch (e: WindowManager.BadTokenException) {
                Timber.tag("WindowManagerBad").d(e.toString())
            }
        }
        // This runs even when the dialog was not shown, such as when the activity is finishing or
        // the window token was bad.
        fragment.downloadVoStatus()
    }
}

/*
 * Shows the progress dialog only when the fragment's context is an Activity that is not finishing.
 * A BadTokenException is logged and swallowed.
 */
package com.brarevia.vprp.ui.home

import android.app.Activity
import android.app.ProgressDialog
import android.view.WindowManager
import timber.log.Timber

internal class ShowProgressAction(
    private val fragment: HomeFragment,
    private val progressBar: ProgressDialog?
) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no context, so the safe cast yields null and nothing is shown.
        val activity = fragment.context as? Activity
        if (activity != null && !activity.isFinishing) {
            try {
                progressBar?.show()
            } catch (e: WindowManager.BadTokenException) {
                Timber.tag("WindowManagerBad").d(e.toString())
            }
        }
    }
}

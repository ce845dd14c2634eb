/*
 * Checks network availability, shows the matching online or offline icon on the fragment, and
 * reposts itself on the handler so the check repeats.
 */
package com.brarevia.vprp.ui.home

import android.content.Context
import android.os.Handler
import android.view.View
import com.brarevia.vprp.networkutils.NetworkUtils
import kotlin.jvm.internal.Ref

internal class ConnectivityCheckRunnable(
    private val context: Context,
    private val fragment: HomeFragment,
    private val delay: Ref.IntRef,
    private val handler: Handler
) : Runnable {
    override fun run() {
        if (NetworkUtils().isNetworkAvailable(context)) {
            fragment.img_online?.visibility = View.VISIBLE
            fragment.img_offline?.visibility = View.GONE
        } else {
            fragment.img_offline?.visibility = View.VISIBLE
            fragment.img_online?.visibility = View.GONE
        }
        // The shared IntRef is overwritten with 50000 ms on every run, and that value is used for
        // the next post.
        delay.element = 50000
        handler.postDelayed(this, delay.element.toLong())
    }
}

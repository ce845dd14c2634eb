package com.brarevia.vprp.networkutils

import android.content.Context
import android.net.ConnectivityManager
import timber.log.Timber

/**
 * Connectivity check and network error reporting. Errors go to Timber at ERROR level, which
 * ServerLoggingTree forwards to the server; messages written as "Url - ", "Error code - " and
 * "Error Message - " are split into those fields there.
 */
class NetworkUtils {

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context, or a service lookup that returns null, counts as no network.
        val connectivityManager =
            context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        // When there is no active network, activeNetworkInfo is null and the check yields false.
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    /**
     * The throwable may be null, so a failed HTTP reply can be logged by message alone.
     */
    fun logNetworkError(throwable: Throwable? = null, message: String) {
        // Timber.e accepts a null throwable and logs just the message.
        Timber.e(throwable, message)
    }
}

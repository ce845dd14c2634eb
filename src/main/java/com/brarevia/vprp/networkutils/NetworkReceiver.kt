/*
 * Reacts only to intents whose action is the literal SOME_ACTION, showing a short toast and
 * writing an error-level log entry.
 */
package com.brarevia.vprp.networkutils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast

class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent throws NullPointerException here.
        if (intent!!.action=="SOME_ACTION"){
            Toast.makeText(context, "Yes ------->", Toast.LENGTH_SHORT).show()
            Log.e("------->", "Yes")
        }
    }
}

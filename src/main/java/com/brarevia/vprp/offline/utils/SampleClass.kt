/*
 * Wraps an AsyncTask whose start and finish steps call a listener to show and then dismiss a
 * progress dialog. Set the listener before reading dbData, because the task reads the field when
 * it starts and finishes.
 */
package com.brarevia.vprp.offline.utils

import android.content.Context
import android.os.AsyncTask

class SampleClass(var context: Context) {
    var listener: OnDBOpListener? = null

    fun setOnDbOpListener(onDbListener: OnDBOpListener?) {
        listener = onDbListener
    }

    /**
     * Every read of this property launches a fresh ReadTask.
     */
    val dbData: Unit
        get() {
            ReadTask().execute()
        }

    inner class ReadTask : AsyncTask<Void, Void, Void>() {
        override fun onPreExecute() {
            super.onPreExecute()
            if (listener != null) listener?.ShowProgressDialog()
        }

        override fun doInBackground(vararg params: Void): Void? {
           TODO("Not yet implemented")
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            if (listener != null) listener?.DismissProgressDialog()
        }
    }

    interface OnDBOpListener {
        fun ShowProgressDialog()
        fun DismissProgressDialog()
    }
}

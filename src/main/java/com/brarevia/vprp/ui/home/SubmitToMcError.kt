/*
 * Logs a failed MC submission and shows a short try-again toast.
 */
package com.brarevia.vprp.ui.home

import android.util.Log
import android.widget.Toast

import com.brarevia.vprp.R

fun HomeFragment.submitToMcError(ex: Exception) {
	Log.i("TAG", "submitToMc: ${ex.printStackTrace()}")
	Toast.makeText(
		context,
		getString(R.string.msg_pls_try_again),
		Toast.LENGTH_SHORT
	).show()
}

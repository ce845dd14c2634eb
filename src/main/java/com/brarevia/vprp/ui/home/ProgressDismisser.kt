/*
 * Function object that dismisses the given progress dialog only while it is showing.
 */
package com.brarevia.vprp.ui.home

import android.app.ProgressDialog

class ProgressDismisser(private val progressBar: ProgressDialog) : (Unit) -> Unit {
	override fun invoke(unit: Unit) {
		if (progressBar.isShowing) progressBar.dismiss()
	}
}

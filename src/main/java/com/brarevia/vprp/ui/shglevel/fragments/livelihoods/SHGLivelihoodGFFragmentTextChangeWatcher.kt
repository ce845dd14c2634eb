/*
 * Keeps gapEdit equal to totalEdit minus deductEdit, recomputing it on every text change. Only
 * onTextChanged does work, reading both input fields through the constructor's references rather
 * than from the edited text, so one watcher serves whichever field it is attached to.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SHGLivelihoodGFFragmentTextChangeWatcher(
    private val totalEdit: EditText,
    private val deductEdit: EditText,
    private val gapEdit: EditText
) : TextWatcher {

    // Shows the difference between the two fields, or clears it when either is empty
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (charSequence.isNotEmpty() && totalEdit.text != null && totalEdit.text.toString() != "" && deductEdit.text.toString() != "") {
            // Non-numeric text or text outside the Int range counts as 0: total 500 with deduct
            // 120 gives 380, and total 500 with deduct "12a" gives 500.
            val gap = (totalEdit.text.toString().toIntOrNull() ?: 0) - (deductEdit.text.toString().toIntOrNull() ?: 0)
            gapEdit.setText(gap.toString())
        } else {
            // Also reached when the edited field's own text has just been erased.
            gapEdit.setText("")
        }
    }

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    }

}

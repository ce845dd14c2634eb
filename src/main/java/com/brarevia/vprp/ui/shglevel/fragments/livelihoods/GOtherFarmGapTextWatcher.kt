/*
 * Keeps a gap field equal to total minus achieved, recomputed on each text change in whichever
 * field the watcher is attached to.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class GOtherFarmGapTextWatcher( private val totalEditText: EditText,
                                private val achievedEditText: EditText,
                                private val gapEditText: EditText) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // An emptied watched field clears the gap; otherwise the values come from the two fields,
        // not from s.
        if (s.isNotEmpty()) {
            // Blank or non-numeric text counts as 0: total 10, achieved 4 gives 6; total 3,
            // achieved 5 gives -2.
            val total = totalEditText.text.toString().toIntOrNull() ?: 0
            val achieved = achievedEditText.text.toString().toIntOrNull() ?: 0
            val gap = total - achieved
            gapEditText.setText(gap.toString())
        } else {
            gapEditText.setText("")
        }
    }
    override fun afterTextChanged(s: Editable) {}
}

/*
 * Keeps gapEdit showing totalEdit minus editText each time the watched text changes; a blank or
 * non-numeric field counts as zero.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextChangeCapturesWatcher internal constructor(
    private val totalEdit: EditText, private val editText: EditText,
    private val gapEdit: EditText
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Nothing needed
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // If the watched text has become empty, the gap is cleared instead of computed.
        if (s.isNotEmpty()) {
            // Example: total "10" and edit "4" give "6"; total "abc" and edit "4" give -4.
            val gap: Int =
                (totalEdit.text.toString()
                    .toIntOrNull() ?: 0) - (editText.text.toString().toIntOrNull() ?: 0)
            gapEdit.setText(gap.toString())
        } else
            gapEdit.setText("")
    }

    override fun afterTextChanged(s: Editable) {
        // Nothing needed
    }

}

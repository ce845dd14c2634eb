/*
 * Keeps a gap field equal to one integer field minus another, recomputing it whenever the watched
 * text changes.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class TextChangeCaptureWatcher(
        private val toIntEditText: EditText,
        private val editText: EditText,
        private val edtGap: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Reads both fields, not s, so the gap uses their current text; non-integer text counts as 0,
     * e.g. 10 and 3 give 7, 10 and "x" give 10.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            val toVal = toIntEditText.text.toString().toIntOrNull() ?: 0
            val value = toVal - (editText.text.toString().toIntOrNull() ?: 0)
            edtGap.setText(value.toString())
        } else {
            // An emptied watched field blanks the gap instead of showing a number.
            edtGap.setText("")
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}

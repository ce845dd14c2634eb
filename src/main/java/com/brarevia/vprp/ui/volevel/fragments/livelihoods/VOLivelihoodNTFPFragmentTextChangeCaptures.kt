/*
 * Recomputes a gap field as one number field minus another each time the watched text changes, and
 * clears it when that text is emptied.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class VOLivelihoodNTFPFragmentTextChangeCaptures(
    private val toInt: EditText,
    private val editText: EditText,
    private val edtGap: EditText
) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            // Blank or non-numeric fields count as 0, so toInt "100" and editText "30" give "70",
            // while "" and "30" give "-30".
            var total = toInt.text.toString().toIntOrNull() ?: 0
            val resource: Int = editText.text.toString().toIntOrNull() ?: 0
            total -= resource
            edtGap.setText(total.toString())
        } else
            edtGap.setText("")
    }

    override fun afterTextChanged(s: Editable) {}

}

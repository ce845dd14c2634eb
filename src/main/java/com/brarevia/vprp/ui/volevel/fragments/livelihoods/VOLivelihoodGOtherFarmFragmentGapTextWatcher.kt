/*
 * Keeps a gap field equal to the first number field minus the second, recomputed on each text
 * change.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class VOLivelihoodGOtherFarmFragmentGapTextWatcher(
    private val toInt: EditText,
    private val editText: EditText,
    private val edtGap: EditText
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Nonempty text recomputes the gap, and unparsable or blank fields count as 0, so total "8"
     * and target "3" give "5", while an empty total gives "-3".
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {

        val total = toInt.text.toString().toIntOrNull() ?: 0
        val target = editText.text.toString().toIntOrNull() ?: 0

            val newGapValue = total - target
            edtGap.setText( newGapValue.toString())
        } else {
            // Clearing the watched field clears the gap instead of showing a computed number.
            edtGap.setText( "")
        }
    }

    override fun afterTextChanged(s: Editable) {

    }
}

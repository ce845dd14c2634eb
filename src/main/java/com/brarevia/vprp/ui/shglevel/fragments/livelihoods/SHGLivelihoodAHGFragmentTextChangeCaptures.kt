/*
 * Keeps a gap field in step with two number fields: whenever the watched text changes, edtGap is
 * rewritten as toInt minus editText.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.text.toIntOrNull

class SHGLivelihoodAHGFragmentTextChangeCaptures(
    private val editText: EditText,
    private val edtGap: EditText,
    private val toInt: EditText
) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // Only the watched text's length gates this; both numbers are reread from their fields, so
        // toInt 100 and editText 30 give 70.
        if (charSequence.length > 0) {
            // Gap is toInt minus editText; shows "null" when either value is not a number
            edtGap.setText(editText.text.toString().toIntOrNull()?.let { value ->
                toInt.text.toString().toIntOrNull()?.minus(value)
            }.toString())
        } else {
            // Clearing the watched text empties the gap.
            edtGap.setText("")
        }
    }

    override fun afterTextChanged(s: Editable) {
        
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        
    }
}

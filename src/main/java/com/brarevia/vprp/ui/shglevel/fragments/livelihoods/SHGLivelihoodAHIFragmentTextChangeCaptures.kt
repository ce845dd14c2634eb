/*
 * Recomputes edtGap as toInt minus editText each time the watched text changes, treating a blank
 * or non-numeric field as 0.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlin.text.toIntOrNull

class SHGLivelihoodAHIFragmentTextChangeCaptures(
    private val toInt: EditText,
    private val editText: EditText,
    private val edtGap: EditText
) : TextWatcher {
    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (charSequence.isNotEmpty()) {
            // For example, toInt 50 with editText blank gives 50, and toInt blank with editText 20
            // gives -20.
            val sum =
                (toInt.text.toString().toIntOrNull() ?: 0) - (editText.text.toString()
                    .toIntOrNull() ?: 0)
            edtGap.setText(sum.toString())
        } else {
            // Empty watched text clears the gap rather than showing 0.
            edtGap.setText("")
        }
    }

    override fun afterTextChanged(s: Editable) {

    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }
}

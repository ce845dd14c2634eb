/*
 * Updates a gap EditText from two other EditText fields each time the text of whichever EditText
 * it is added to changes.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps the gap field at total minus used while the watched field has text.
 */
class SHGLivelihoodGNTFPFragmentTextChangeCaptures(private val totalEditText: EditText, private val usedEditText: EditText, private val gapEditText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Reads total and used on every change, so the gap tracks the latest values of both fields.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Empty watched text clears the gap instead of showing a number.
        if (s.length > 0) {
            // Blank, non-numeric or out-of-Int-range text counts as 0; for example total "10" and
            // used "" give gap 10, and a total of "" with used "4" gives -4.
            val gap = (totalEditText.text.toString().toIntOrNull()
                ?:0) -  (usedEditText.text.toString().toIntOrNull() ?: 0)
            gapEditText.setText(gap.toString())
        } else gapEditText.setText("")
    }

    override fun afterTextChanged(s: Editable) {
    }

}

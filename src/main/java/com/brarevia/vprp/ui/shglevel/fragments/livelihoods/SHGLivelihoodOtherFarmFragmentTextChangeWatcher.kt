/*
 * Updates resultEdit with minuendEdit minus subtrahendEdit each time the watched field's text
 * changes, clearing resultEdit when that watched field is emptied.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SHGLivelihoodOtherFarmFragmentTextChangeWatcher(
    private val minuendEdit: EditText,
    private val subtrahendEdit: EditText,
    private val resultEdit: EditText
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            // An empty, non-numeric or out-of-Int-range operand is read as 0, so "20" minus ""
            // gives 20.
            val minuend = minuendEdit.text.toString().toIntOrNull() ?: 0
            val subtrahend = subtrahendEdit.text.toString().toIntOrNull() ?: 0
            val result = minuend - subtrahend
            resultEdit.setText(result.toString())
        } else {
            resultEdit.setText("")
        }
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(edit: Editable) {}
}

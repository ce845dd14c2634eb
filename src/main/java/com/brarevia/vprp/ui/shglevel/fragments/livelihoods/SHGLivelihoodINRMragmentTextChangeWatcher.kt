/*
 * Writes minuendEdit minus subtrahendEdit into resultEdit whenever the watched field changes, and
 * empties resultEdit once that watched field has no text left.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SHGLivelihoodINRMragmentTextChangeWatcher(
    private val minuendEdit: EditText,
    private val subtrahendEdit: EditText,
    private val resultEdit: EditText
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            val minuend = minuendEdit.text.toString().toIntOrNull() ?: 0
            val subtrahend = subtrahendEdit.text.toString().toIntOrNull() ?: 0
            // Only the watched field's emptiness is checked; both operands are reread, and
            // unparsable ones become 0, so "5" minus "8" shows -3.
            val result = minuend - subtrahend
            resultEdit.setText(result.toString())
        } else {
            resultEdit.setText("")
        }
    }
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(edit: Editable) {}
}

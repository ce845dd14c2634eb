/*
 * Fills resultEdit with the integer difference minuendEdit minus subtrahendEdit whenever the
 * watched field's text changes, and clears resultEdit when that watched field becomes empty.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class SHGLivelihoodIMEFragmentTextChangeWatcher(
    private val minuendEdit: EditText,
    private val subtrahendEdit: EditText,
    private val resultEdit: EditText
) : TextWatcher {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (s.isNotEmpty()) {
            // Blank or non-numeric text, or a number beyond Int range, counts as 0, so "12" minus
            // "abc" shows 12.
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

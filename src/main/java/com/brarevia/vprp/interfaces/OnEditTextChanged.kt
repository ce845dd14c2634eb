/*
 * Callback reporting a text change with a position and two strings.
 */
package com.brarevia.vprp.interfaces

interface OnEditTextChanged {
    fun onTextChanged(position: Int, charSeq: String, editText: String?)
}

/*
 * Callback contract letting a dialog report which of its two buttons was pressed.
 */
package com.brarevia.vprp.interfaces

interface OnDialogButtonClickListener {
    fun onPositiveButtonClicked()
    fun onNegativeButtonClicked()
}

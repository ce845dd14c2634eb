/*
 * Callback pair for a dialog's update and cancel actions; neither passes arguments.
 */
package com.brarevia.vprp.interfaces

interface OnUpdateRankDialogClickListener {
    fun onUpdateClick()
    fun onCancelClick()
}

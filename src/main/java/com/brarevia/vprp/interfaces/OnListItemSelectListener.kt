/*
 * Callback pair for a list item tap or long press, given id and data.
 */
package com.brarevia.vprp.interfaces

interface OnListItemSelectListener {

    fun onListItemSelected(itemId: Int, data: Any)
    fun onListItemLongCLickListner(itemId: Int, data: Any)
}

/*
 * Callback pair reporting a tapped or long-pressed item's id and data.
 */
package com.brarevia.vprp.interfaces

interface OnListItemSelectListenerGp {

    fun onListItemSelectedGp(itemId: Int, data: Any)
    fun onListItemLongCLickListnerGp(itemId: Int, data: Any)
}

/*
 * Callback reporting a selected item's id and data plus an allPlansCount value.
 */
package com.brarevia.vprp.interfaces

interface OnListItemSelectListenerShg {

    fun onListItemSelectedShgLivelihood(itemId: Int, data: Any, allPlansCount: Int)
}

/*
 * Callbacks for reporting a members-list selection, or a long press carrying any value.
 */
package com.brarevia.vprp.ui.shglevel.adapters

import com.brarevia.vprp.offline.response.Members

interface OnListItemSelectListenerAdapter {
    fun onListItemSelectedAdapter(itemId: Int, data: List<Members>)
    fun onListItemLongCLickListner(itemId: Int, data: Any)
}

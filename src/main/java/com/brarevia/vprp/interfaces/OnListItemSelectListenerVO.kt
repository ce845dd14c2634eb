/*
 * Callback pair giving the id and data of a tapped or long-pressed item.
 */
package com.brarevia.vprp.interfaces

interface OnListItemSelectListenerVO {

    fun onListItemSelectedVo(itemId: Int, data: Any)
    fun onListItemLongCLickListnerVo(itemId: Int, data: Any)
}

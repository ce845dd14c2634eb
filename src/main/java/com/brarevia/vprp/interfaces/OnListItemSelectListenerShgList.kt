/*
 * Callback that receives the selected Shglist entry.
 */
package com.brarevia.vprp.interfaces

import com.brarevia.vprp.offline.response.Shglist

interface OnListItemSelectListenerShgList {

    fun onListItemSelected(shg:Shglist)
}

/*
 * Callback for a tap on a list item, which also passes the clicked View, and for a long-press.
 */
package unnamed

import android.view.View

interface OnGroupListItemSelectListenerPopUp {
    fun onListItemSelected(id: Int, item: Any?, position: Int, view: View)
    fun onListItemLongCLickListner(id: Int, item: Any?, position: Int)
}

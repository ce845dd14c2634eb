/*
 * Callback for a tap or long-press on a list item, giving its id, data and position.
 */
package unnamed

interface OnGroupListItemSelectListener {
    fun onListItemSelected(itemId: Int, data: Any?, position: Int)
    fun onListItemLongCLickListner(itemId: Int, data: Any?, position: Int)
}

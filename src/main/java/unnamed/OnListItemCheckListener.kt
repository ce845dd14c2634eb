/*
 * Callback for list item checks; the checked state is a String on check and a Boolean on
 * long-press.
 */
package unnamed

interface OnListItemCheckListener {
    fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String)
    fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean)
}

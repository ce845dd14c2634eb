/*
 * Row kinds for the member list: section header, member row, or placeholder message.
 */
package com.brarevia.vprp.ui.basicprofile.adapters

import com.brarevia.vprp.offline.response.Members

sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val members: Members) : ListItem()
    data class Message(val message: String) : ListItem()
}

/*
 * The three kinds of row the members adapter lays out: a header, one member, or a message.
 */
package com.brarevia.vprp.ui.livelihoodprofile.adapters

import com.brarevia.vprp.offline.response.Members

sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val members: Members) : ListItem()
    data class Message(val message: String) : ListItem()
}

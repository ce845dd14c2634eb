/*
 * Defines the three row kinds the member ranking list shows: a section header, a member, and a
 * placeholder message.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgMmemberRanking

import com.brarevia.vprp.offline.models.RankMembersData

sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val rankMembersData: RankMembersData) : ListItem()
    data class Message(val message: String) : ListItem()
}

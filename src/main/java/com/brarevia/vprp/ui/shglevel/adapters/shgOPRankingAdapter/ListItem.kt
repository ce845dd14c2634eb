/*
 * Closed set of list rows: a text message, a titled header, or one entitlement application.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgOPRankingAdapter

import com.brarevia.vprp.offline.models.EntitlementApplication

sealed class ListItem {
    data class Message(val message: String) : ListItem()
    data class Header(val title: String) : ListItem()
    data class Item(val entitlementApplication: EntitlementApplication) : ListItem()
}

/*
 * Sealed row model for the ranking list: a titled header, one entitlement application, or a text
 * message.
 */
package com.brarevia.vprp.ui.shglevel.shgPMRanking

import com.brarevia.vprp.offline.models.EntitlementApplication

// Add-Profile / Header - Message
sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val entitlementApplication: EntitlementApplication) : ListItem()
    data class Message(val message: String) : ListItem()
}

package com.brarevia.vprp.ui.shglevel.adapters.shgmnjc

import com.brarevia.vprp.offline.models.EntitlementApplication

// A sealed class to represent different types of items in the list
sealed class ListItem {
    /**
     * Section label row; data-class equality on the title lets list diffing match identical
     * headers.
     */
    data class Header(val title: String) : ListItem()
    data class Item(val entitlementApplication: EntitlementApplication) : ListItem()
    /**
     * Text-only row, used where a section has no entitlement applications to show.
     */
    data class Message(val message: String) : ListItem()
}

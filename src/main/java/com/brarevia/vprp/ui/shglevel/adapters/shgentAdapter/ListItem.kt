/*
 * Closed set of list rows: a titled header or one entitlement record.
 */
package com.brarevia.vprp.ui.shglevel.adapters.shgentAdapter

import com.brarevia.vprp.offline.response.Entitlements

sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val entitlement: Entitlements) : ListItem()
}

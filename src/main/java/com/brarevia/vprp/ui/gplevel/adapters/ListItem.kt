/*
 * Models list rows as either a title header or an entitlement entry, sealed so a when over rows
 * must cover both cases.
 */
package com.brarevia.vprp.ui.gplevel.adapters

import com.brarevia.vprp.offline.response.Entitlements

sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val entitlement: Entitlements) : ListItem()
}

/*
 * Sealed row model for a mixed list: a header title, a message line, or one entitlement
 * application.
 */
package com.brarevia.vprp.ui.volevel.adapters

import com.brarevia.vprp.offline.models.EntitlementApplication

sealed class ListItemVo {
    data class Header(val title: String) : ListItemVo()
    data class Message(val message: String) : ListItemVo()
    data class Item(val entitlementApplication: EntitlementApplication) : ListItemVo()
}

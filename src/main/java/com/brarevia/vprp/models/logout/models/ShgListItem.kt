/*
 * Pairs a Shglist with a mutable count that starts at zero.
 */
package com.brarevia.vprp.models.logout.models

import com.brarevia.vprp.offline.response.Shglist

data class ShgListItem(

    val shgList: Shglist, var lhProCount: Int = 0

)

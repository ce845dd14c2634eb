/*
 * Bundles members, SHG records, gps and two SHG id lists; each may be null.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

import com.brarevia.vprp.offline.response.Shglist

data class ShgVprpCRPWorkPacket(
    val allMembers: List<AllMember>?,
    val allSHGs: List<Shglist>?,
    val assignedSHGs: List<Int>?,
    val gps: List<Gp>?,
    val otherRequiredSHGs: List<Int>?
)

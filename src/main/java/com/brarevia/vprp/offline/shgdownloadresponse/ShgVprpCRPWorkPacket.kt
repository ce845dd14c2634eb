package com.brarevia.vprp.offline.shgdownloadresponse

/**
 * Every list may be null when the payload omits it, so callers must null-check each before
 * iterating.
 */
data class ShgVprpCRPWorkPacket(
    val allMembers: List<AllMember>?,
    val allSHGs: List<AllSHG>?,
    val assignedSHGs: List<Int>?,
    val gps: List<Gp>?,
    val otherRequiredSHGs: List<Int>?
)

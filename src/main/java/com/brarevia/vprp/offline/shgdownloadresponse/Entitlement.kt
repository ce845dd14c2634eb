/*
 * Holds one entitlement's counts, ranking settings, revision and audit fields as an immutable
 * record. As a data class it gets equals, hashCode, copy and componentN over all nineteen
 * properties in declared order.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

data class Entitlement(
    val applCount: Int,
    val createdBy: String,
    val createdDate: String,
    val entName: String,
    val gpCount: Int,
    val id: Int,
    val isGroup: String,
    val isRankingEnabled: Int,
    val order: Int,
    val planType: String,
    val rankCount: Int,
    val rankingType: String,
    val revisionNumber: Int,
    val sno: Int,
    val stateId: Int,
    val status: String,
    val updateDate: String,
    val updatedBy: String,
    val voCount: Int
)

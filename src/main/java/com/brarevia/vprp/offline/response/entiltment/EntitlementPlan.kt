/*
 * Holds one serializable entitlement record: nested beneficiary, document-check and metadata lists
 * plus numeric ids, ranks and status codes.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is missing.
 */
@Serializable
data class EntitlementPlan(
    val beneficiaries: List<Beneficiary>,
    val docCheckList: List<DocCheck>,
    val entApplMultiBenificiary: Int,
    val entApplRank: Int,
    val entApplRankReason: String,
    val entApplReferredMemId: Int,
    val entApplStatus: Int,
    val entApplVoRank: Int,
    val entApplyFy: String,
    val entId: Int,
    val id: Int,
    val memId: Int,
    val metadata: List<Metadata>,
    val orgId: Int,
    val orgLevel: Int,
    val revisionNumber: Int,
    val status: Int,
    val updateDate: String
)

/*
 * Gson model for one member's submission summary, with its per-entity rows held in a nested list
 * of LHSubmissionSummaryDetails.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

/**
 * summaryDetailsList defaults to an empty list when built in code; applId is a String here, though
 * other models hold it as an Int.
 */
data class LHSubmissionSummary(
    @SerializedName("memberId"          ) var memberId          : Int?         = null,
    @SerializedName("shgId"             ) var shgId             : Int?         = null,
    @SerializedName("memberName"        ) var memberName        : String?      = null,
    @SerializedName("applId"            ) var applId            : String?      = null,
    @SerializedName("summaryDetailsList") var summaryDetailsList: List<LHSubmissionSummaryDetails> = arrayListOf()
)

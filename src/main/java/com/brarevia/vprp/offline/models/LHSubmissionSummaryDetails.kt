/*
 * Gson model for one row of request counts per entity, as held in
 * LHSubmissionSummary.summaryDetailsList.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

/**
 * Both counts are nullable, so callers must handle null before adding or comparing them.
 */
data class LHSubmissionSummaryDetails  (
    @SerializedName("entId"            ) var entId            : Int?    = null,
    @SerializedName("newReqCount"      ) var newReqCount      : Int?    = null,
    @SerializedName("existingReqCount" ) var existingReqCount : Int?    = null,
    @SerializedName("entName"          ) var entName          : String? = null
)

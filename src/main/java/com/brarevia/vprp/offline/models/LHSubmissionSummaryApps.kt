/*
 * Gson model for an application record linking entity, application, organisation and member ids;
 * the JSON keys mix camelCase and snake_case, so each one is named explicitly.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

/**
 * id is a mutable list rather than a single Int, so one record can carry several ids; it starts
 * empty and every other field starts null.
 */
data class LHSubmissionSummaryApps(
    @SerializedName("id"             ) var id            : MutableList<Int> = arrayListOf(),
    @SerializedName("entId"          ) var entId         : Int?      = null,
    @SerializedName("appl_id"        ) var applId        : Int?      = null,
    @SerializedName("orgId"          ) var orgId         : Int?      = null,
    @SerializedName("memId"          ) var memId         : Int?      = null,
    @SerializedName("status"         ) var status        : Int?      = null,
    @SerializedName("plan_type"      ) var planType      : Int?      = null,
    @SerializedName("setRequestCount") var setRequestCount: Int?     = null
)

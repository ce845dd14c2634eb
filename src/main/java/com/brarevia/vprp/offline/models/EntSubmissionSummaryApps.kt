/*
 * Carries one entitlement submission row as Gson reads it from JSON. Every field is a nullable Int
 * that starts as null, so absent keys stay null, and shg_new_rank and plan_type map snake_case
 * keys.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

data class EntSubmissionSummaryApps(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("entId")
    var entId: Int? = null,
    @SerializedName("orgId")
    var orgId: Int? = null,
    @SerializedName("memId")
    var memId: Int? = null,
    @SerializedName("status")
    var status: Int? = null,
    @SerializedName("shg_new_rank")
    var shgNewRank: Int? = null,
    @SerializedName("plan_type")
    var planType: Int? = null,
    @SerializedName("setRequestCount")
    var setRequestCount: Int? = null,
)

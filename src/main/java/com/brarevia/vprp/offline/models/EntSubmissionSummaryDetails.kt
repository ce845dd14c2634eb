/*
 * Holds per-entitlement request counts and a name as Gson reads them; every field is nullable and
 * stays null when its JSON key is absent.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

data class EntSubmissionSummaryDetails(
    @SerializedName("entId")
    var entId: Int? = null,
    @SerializedName("newReqCount")
    var newReqCount: Int? = null,
    @SerializedName("existingReqCount")
    var existingReqCount: Int? = null,
    @SerializedName("entName")
    var entName: String? = null,
)

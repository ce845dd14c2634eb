/*
 * Holds one scheme-access record that Gson maps to and from JSON; every field is nullable and
 * starts as null.
 */
package com.brarevia.vprp.models.logout.models

import com.google.gson.annotations.SerializedName

data class SchemesAccess(
    @SerializedName("entId") var entId : Int? = null,
    @SerializedName("isHouseHoldHaving") var isHouseHoldHaving : String? = null,
    @SerializedName("totalEligible") var totalEligible : Int? = null,
    @SerializedName("totalAccessed") var totalAccessed : Int? = null,
    @SerializedName("selfAccessed") var selfAccessed : String? = null,
    @SerializedName("previousYearAccessData") var previousYearAccessData : String? = null,
    var memberId : Int? = null,
    var appId : Int? = null,
    var availedData : Int? = null
)

/*
 * Carries one group-and-member row for activity planning, which Gson fills from JSON keys named
 * exactly like each property.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, and only memberCode defaults to an empty string rather than null.
 */
data class GroupActivityPlanning(
    @SerializedName("shgId") var shgId: Int? = null,
    @SerializedName("shgCode") var shgCode: String? = null,
    @SerializedName("shgName") var shgName: String? = null,
    @SerializedName("memberId") var memberId: Int? = null,
    @SerializedName("memberCode") var memberCode: String? = "",
    @SerializedName("memberName") var memberName: String? = null,
)

/*
 * Holds one member's profile with ids, category values and location codes, readable from JSON by
 * Gson or kotlinx serialization.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the four code fields from snake_case keys, but kotlinx ignores those annotations and
 * uses property names; the other fields lack defaults, so kotlinx requires their keys.
 */
@Serializable
data class ShgMemberProfile(
    val age: Int?,
    val basicProfileId: Int?,
    val entMap: List<EntMap>?,
    val forestRightsAct: Int?,
    val gpId: Int?,
    @SerializedName("gp_code")
    var gpCode: String? = null,
    val headOfHousehold: String?,
    val memberCode: String?,
    val memberId: Int?,
    val otherCategory: Int?,
    val shgId: Int?,
    @SerializedName("shg_code")
    var shgCode: String? = null,
    val socialCategory: Int?,
    val tribalCategory: Int?,
    val villageId: Int?,
    val voId: Int?,
    @SerializedName("vo_code")
    var voCode: String? = null,
    @SerializedName("village_code")
    var villageCode: String? = null,
    val vprpMonthYear: String?,
    val wardName: String?,
    val wardNumber: String?
)

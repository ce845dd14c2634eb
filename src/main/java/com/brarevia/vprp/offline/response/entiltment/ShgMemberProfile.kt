/*
 * Carries one member profile decoded by kotlinx.serialization; no property has a default, so any
 * missing key fails decoding.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ShgMemberProfile(
    val age: Int,
    val basicProfileId: Int,
    val entMap: List<@Contextual Any>,
    val forestRightsAct: Int,
    val gpId: Int,
    val headOfHousehold: String,
    val memberCode: String,
    val memberId: Int,
    val otherCategory: Int,
    val shgId: Int,
    val socialCategory: Int,
    val tribalCategory: Int,
    val villageId: Int,
    val voId: Int,
    val vprpMonthYear: String,
    val wardName: String,
    val wardNumber: String
)

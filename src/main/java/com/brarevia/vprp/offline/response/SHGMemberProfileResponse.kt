/*
 * Holds one SHG member's profile as a kotlinx.serialization model; every field is nullable and has
 * a default, so partial payloads still decode.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults, so most Int fields become 0 while profileSubmitted and id become
 * null; entMap needs a contextual serializer for Any registered in the serializers module.
 */
@Serializable
data class SHGMemberProfileResponse(
    val age: Int? = 0,
    val basicProfileId: Int? = 0,
    val entMap: List<@Contextual Any>? = null,
    val forestRightsAct: Int? = 0,
    val gpId: Int? = 0,
    val headOfHousehold: String? = null,
    val memberCode: String? = null,
    val memberId: Int? = 0,
    val otherCategory: Int? = 0,
    val shgId: Int? = 0,
    val socialCategory: Int? = 0,
    val tribalCategory: Int? = 0,
    val villageId: Int? = 0,
    val voId: Int? = 0,
    val vprpMonthYear: String? = null,
    val wardName: String? = null,
    val wardNumber: String? = null,
    val gpCode: String? = null,
    val shgCode: String? = null,
    val villageCode: String? = null,
    val voCode: String? = null,
    val profileSubmitted: Int? = null,
    val id: Long? = null,
    val first: Int? = 0
)

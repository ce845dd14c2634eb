/*
 * Describes one member record for kotlinx.serialization.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * memOrgbId's serializer is looked up in the format's SerializersModule, and if none is
 * registered, serialization throws an error.
 */
@Serializable
data class Member(
    val age: Int,
    val disabilityDetails: String,
    val dob: String,
    val hHhead: String,
    val memGender: String,
    @Contextual val memOrgbId: Any,
    val memReligion: String,
    val memberId: Int,
    val memberName: String,
    val socialCategory: String,
    val tribalCategory: String
)

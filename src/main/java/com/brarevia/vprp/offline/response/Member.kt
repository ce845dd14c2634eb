/*
 * Models one person record with only nullable fields, readable by both Gson and kotlinx
 * serialization; Gson keys equal the property names.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Member(
    @SerializedName("age") val age: Int?,
    @SerializedName("disabilityDetails") val disabilityDetails: String?,
    @SerializedName("dob") val dob: String?,
    @SerializedName("hHhead") val hHhead: String?,
    @SerializedName("memGender") val memGender: String?,
    @SerializedName("memOrgbId") val memOrgbId: @Contextual Any?,
    @SerializedName("memReligion") val memReligion: String?,
    @SerializedName("memberId") val memberId: Int?,
    @SerializedName("memberName") val memberName: String?,
    @SerializedName("socialCategory") val socialCategory: String?,
    @SerializedName("tribalCategory") val tribalCategory: String?
)

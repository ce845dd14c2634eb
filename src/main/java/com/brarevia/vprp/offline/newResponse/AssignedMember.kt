/*
 * Holds one member record with every field nullable, annotated for both kotlinx.serialization and
 * Gson; fields typed Any? have no fixed shape and keep whatever value the decoder produces.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AssignedMember(
    @Contextual val age: Any?,
    @Contextual val ageAsOn: Any?,
    @Contextual val bplNumber: Any?,
    val cboId: Int?,
    val cboType: Int?,
    @Contextual val designation: Any?,
    @Contextual val disabilityDetails: Any?,
    val dob: String?,
    val fatherHusband: String?,
    val gender: Int?,
    val geoEntityCode: String?,
    @Contextual val guardianName: Any?,
    @Contextual val guardianNameLocal: Any?,
    @Contextual val guardianRelation: Any?,
    @Contextual val headHouseHold: Any?,
    @Contextual val highestEducationLevel: Any?,
    @Contextual val houseHoldCode: Any?,
    @Contextual val ifMinorMemeberReplaced: Any?,
    val joiningDate: String?,
    @Contextual val leavingDate: Any?,
    val maritalStatus: Int?,
    val memberCode: String?,
    val memberId: Int?,
    val memberName: String?,
    @Contextual val minority: Any?,
    @Contextual val pipCategory: Any?,
    @Contextual val pipDate: Any?,
    @Contextual val primaryOccupation: Any?,
    @Contextual val reasonForLeaving: Any?,
    val relationName: String?,
    @Contextual val relationNameLocal: Any?,
    val religion: Int?,
    @Contextual val secondaryOccupation: Any?,
    val socialCategory: Int?,
    @Contextual val status: Any?,
    @Contextual val tertiaryOccupation: Any?,
    @Contextual val tribalCategory: Any?,
    @Contextual val wellBeingCategory: Any?,
    @SerializedName("createdBy")
    @Contextual val createdBy: Any? = null,
    @SerializedName("updatedBy")
    @Contextual val updatedBy: Any? = null,
    @SerializedName("createdDate")
    val createdDate: String? = null,
    @SerializedName("updateDate")
    val updateDate: String? = null,
    @SerializedName("revisionNumber")
    val revisionNumber: Int? = null,
    @SerializedName("dateOfBirth")
    val dateOfBirth: String? = null,
    val applRankCount: Int? = null,
    val isLHPSaved: Int? = 0,
    val isExits: Int? = null
)

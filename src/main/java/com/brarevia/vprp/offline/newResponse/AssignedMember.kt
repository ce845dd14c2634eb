package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AssignedMember(
    val age: Any?,
    val ageAsOn: Any?,
    val bplNumber: Any?,
    val cboId: Int?,
    val cboType: Int?,
    val designation: Any?,
    val disabilityDetails: Any?,
    val dob: String?,
    val fatherHusband: String?,
    val gender: Int?,
    val geoEntityCode: String?,
    val guardianName: Any?,
    val guardianNameLocal: Any?,
    val guardianRelation: Any?,
    val headHouseHold: Any?,
    val highestEducationLevel: Any?,
    val houseHoldCode: Any?,
    val ifMinorMemeberReplaced: Any?,
    val joiningDate: String?,
    val leavingDate: Any?,
    val maritalStatus: Int?,
    val memberCode: String?,
    val memberId: Int?,
    val memberName: String?,
    val minority: Any?,
    val pipCategory: Any?,
    val pipDate: Any?,
    val primaryOccupation: Any?,
    val reasonForLeaving: Any?,
    val relationName: String?,
    val relationNameLocal: Any?,
    val religion: Int?,
    val secondaryOccupation: Any?,
    val socialCategory: Int?,
    val status: Any?,
    val tertiaryOccupation: Any?,
    val tribalCategory: Any?,
    val wellBeingCategory: Any?,
    @SerializedName("createdBy")
    val createdBy: Any? = null,
    @SerializedName("updatedBy")
    val updatedBy: Any? = null,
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

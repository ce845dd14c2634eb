/*
 * Holds one member's record as an immutable value with no behaviour of its own, so any parsing or
 * validation happens in whatever code builds it.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

/**
 * As a data class, equals, hashCode, toString, copy and componentN cover every constructor
 * property. Every property is non-null, including those typed Any, so a builder must supply a
 * value for each, even where the source has none.
 */
data class AllMember(
    val age: Any,
    val ageAsOn: Any,
    val bplNumber: Any,
    val cboId: Int,
    val cboType: Int,
    val designation: Any,
    val disabilityDetails: Any,
    val dob: String,
    val fatherHusband: String,
    val gender: Int,
    val geoEntityCode: String,
    val guardianName: Any,
    val guardianNameLocal: Any,
    val guardianRelation: Any,
    val headHouseHold: Any,
    val highestEducationLevel: Int,
    val houseHoldCode: Any,
    val ifMinorMemeberReplaced: Any,
    val joiningDate: String,
    val leavingDate: Any,
    val maritalStatus: Int,
    val memberCode: String,
    val memberId: Int,
    val memberName: String,
    val minority: Any,
    val pipCategory: Any,
    val pipDate: Any,
    val primaryOccupation: Any,
    val reasonForLeaving: Any,
    val relationName: String,
    val relationNameLocal: Any,
    val religion: Int,
    val secondaryOccupation: Any,
    val socialCategory: Int,
    val status: Any,
    val tertiaryOccupation: Any,
    val tribalCategory: Any,
    val wellBeingCategory: Any
)

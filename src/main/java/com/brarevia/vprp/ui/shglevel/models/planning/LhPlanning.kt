/*
 * Holds one planning record that is read from and written to JSON with Gson. Each property is
 * bound to its JSON key through @SerializedName, so a Kotlin property can be renamed without
 * changing the JSON key. Identifiers and codes for member, SHG, VO, CLF, GP and village sit beside
 * ranks, dates, status values and raw JSON text fields.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which Gson
 * uses, and keys missing from the JSON keep these defaults. Most fields default to null, but
 * memberName starts as "", status as 1, totalIncome as 0, and nonMemberDetails as a new
 * NonMemberDetails. The data class equals, hashCode and copy use all the parameters, and copy is
 * shallow, so two copies share one nonMemberDetails object.
 */
data class LhPlanning(
    @SerializedName("lhPlanningId")
    var lhPlanningId: Int?=null,
    @SerializedName("vprpMonthYear")
    var vprpMonthYear: String?=null,
    @SerializedName("hhPlanType")
    var hhPlanType: Int?=null,
    @SerializedName("shgId")
    var shgId: Int?=null,
    @SerializedName("shgCode")
    var shgCode: String?=null,
    @SerializedName("shgRank2023")
    var shgRank2023: Int?=null,
    @SerializedName("memberId")
    var memberId: Int?=null,
    @SerializedName("memberCode")
    var memberCode: String?=null,
    @SerializedName("voId")
    var voId: Int?=null,
    @SerializedName("voCode")
    var voCode: String?=null,
    @SerializedName("clfId")
    var clfId: Int?=null,
    @SerializedName("clfCode")
    var clfCode: String?=null,
    @SerializedName("gpId")
    var gpId: Int?=null,
    @SerializedName("gpCode")
    var gpCode: String?=null,
    @SerializedName("villageId")
    var villageId: Int?=null,
    @SerializedName("villageCode")
    var villageCode: String?=null,
    @SerializedName("startDate")
    var startDate: String?=null,
    @SerializedName("endDate")
    var endDate: String?=null,
    @SerializedName("applicationDataJson")
    var applicationDataJson: String?=null,
    @SerializedName("groupActivityPlanning")
    var groupActivityPlanning: String?=null,
    @SerializedName("applId")
    var applId: Int?=null,
    @SerializedName("createdBy")
    var createdBy: String?=null,
    @SerializedName("updatedBy")
    var updatedBy: String?=null,
    @SerializedName("createdDate")
    var createdDate: String?=null,
    @SerializedName("updatedDate")
    var updatedDate: String?=null,
    @SerializedName("shgRank")
    var shgRank: Int?=null,
    @SerializedName("rankingReason")
    var rankingReason: String?=null,
    @SerializedName("applStatus")
    var applStatus: Int?=null,
    @SerializedName("voRank")
    var voRank: Int?=null,
    @SerializedName("gpRank")
    var gpRank: Int?=null,
    @SerializedName("entId")
    var entId: Int?=null,
    @SerializedName("orgLevel")
    var orgLevel: Int?=null,
    @SerializedName("memberName")
    var memberName: String? = "",
    @SerializedName("vprp")
    var vprp: Int?=null,
    @SerializedName("status")
    var status: Int? = 1,
    @SerializedName("nonMemberDetails")
    var nonMemberDetails: NonMemberDetails = NonMemberDetails(),
    @SerializedName("shgTotalExpectedIncome")
    var shgTotalExpectedIncome: Int? = null,
    @SerializedName("totalIncome")
    var totalIncome: Int? = 0,
)

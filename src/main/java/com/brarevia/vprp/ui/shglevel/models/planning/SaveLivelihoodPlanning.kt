/*
 * Carries one livelihood-planning record for a member or group, mapped to and from JSON by Gson
 * through each property's SerializedName key. Identifiers such as shgId, memberId and voId start
 * as null, while their matching code strings start empty. The record nests non-member details plus
 * lists of planning activities, support entries and group-activity plans. Gson reads these nested
 * objects into their own model classes.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName
import unnamed.AppConstants

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can use it, leaving any key absent from the JSON at the default shown here. vprpMonthYear is
 * read from AppConstants.MONTH_YEAR each time an instance is built. The property lhPlanType is
 * written under the key "hhPlanType", so the JSON name differs from the Kotlin name. status starts
 * at 1 and clfId starts at 0, not null.
 */
data class SaveLivelihoodPlanning(
    @SerializedName("lhPlanningId")
    var lhPlanningId: Int? = null,
    @SerializedName("vprpMonthYear")
    var vprpMonthYear: String? = AppConstants.MONTH_YEAR,
    @SerializedName("shgId")
    var shgId: Int? = null,
    @SerializedName("shgCode")
    var shgCode: String? = "",
    @SerializedName("memberId")
    var memberId: Int? = null,
    @SerializedName("memberCode")
    var memberCode: String? = "",
    @SerializedName("voId")
    var voId: Int? = null,
    @SerializedName("voCode")
    var voCode: String? = "",
    @SerializedName("clfId")
    var clfId: Int? = 0,
    @SerializedName("clfCode")
    var clfCode: String? = "",
    @SerializedName("gpId")
    var gpId: Int? = null,
    @SerializedName("gpCode")
    var gpCode: String? = "",
    @SerializedName("villageId")
    var villageId: Int? = null,
    @SerializedName("villageCode")
    var villageCode: String? = "",
    @SerializedName("startDate")
    var startDate: String? = "",
    @SerializedName("endDate")
    var endDate: String? = "",
    @SerializedName("hhPlanType")
    var lhPlanType: Int? = 0,
    @SerializedName("applicationDataJson")
    var applicationDataJson: String? = null,
    @SerializedName("groupActivity")
    var groupActivity: String? = "",
    @SerializedName("applId")
    var applId: Int? = null,
    @SerializedName("createdBy")
    var createdBy: String? = "",
    @SerializedName("updatedBy")
    var updatedBy: String? = "",
    @SerializedName("createdDate")
    var createdDate: String? = "",
    @SerializedName("updatedDate")
    var updatedDate: String? = "",
    @SerializedName("shgRank")
    var shgRank: Int? = 0,
    @SerializedName("shgRank2023")
    var shgRank2023: Int? = 0,
    @SerializedName("rankReason")
    var rankReason: String? = "",
    @SerializedName("entApplStatus")
    var entApplStatus: Int? = 0,
    @SerializedName("entId")
    var entId: Int? = null,
    @SerializedName("orgLevel")
    var orgLevel: Int? = 0,
    @SerializedName("status")
    var status: Int? = 1,
    @SerializedName("voRank")
    var voRank: Int? = 0,
    @SerializedName("gpRank")
    var gpRank: Int? = 0,
    @SerializedName("memberName")
    var memberName: String? = null,
    @SerializedName("vprp")
    var vprp: Int? = null,
    @SerializedName("nonMemberDetails")
    var nonMemberDetails: NonMemberDetails = NonMemberDetails(),
    @SerializedName("lhPlanningActivity")
    var lhPlanningActivity: List<LhPlanningActivity> = arrayListOf(),
    @SerializedName("lhPlanningSupport")
    var lhPlanningSupport: List<LhPlanningSupport> = arrayListOf(),
    @SerializedName("groupActivityPlanning")
    var groupActivityPlanning: List<GroupActivityPlanning> = arrayListOf()
)

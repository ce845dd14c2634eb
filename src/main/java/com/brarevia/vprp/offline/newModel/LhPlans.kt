/*
 * Holds one planning record that ties together village, VO, SHG, member and GP identifiers with
 * ranks, dates, status and nested activity and support lists, for conversion to and from JSON.
 * Gson reads and writes it through the @SerializedName keys, and kotlinx.serialization through
 * @Serializable. Every key here matches its property name, so both libraries produce the same
 * field names. A freshly built record has all nullable fields null except status, which is 1, and
 * nonMemberDetails, which is a new empty NonMemberDetails.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class LhPlans(
    @SerializedName("applId")
    var applId: Int? = null,
    @SerializedName("applicationDataJson")
    var applicationDataJson: String? = null,
    @SerializedName("clfCode")
    var clfCode: String? = null,
    @SerializedName("clfId")
    var clfId: Int? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("endDate")
    var endDate: String? = null,
    @SerializedName("entApplStatus")
    var entApplStatus: Int? = null,
    @SerializedName("entId")
    var entId: Int? = null,
    @SerializedName("gpId")
    var gpId: Int? = null,
    @SerializedName("gpCode")
    var gpCode: String? = null,
    @SerializedName("gpRank")
    var gpRank: Int? = null,
    @SerializedName("groupActivityPlanning")
    var groupActivityPlanning: ArrayList<String> = arrayListOf(),
    @SerializedName("hhPlanType")
    var hhPlanType: Int? = null,

    @SerializedName("lhPlanningActivity")
    var lhPlanningActivity: ArrayList<@Contextual LhPlanningActivity> = arrayListOf(),
    @SerializedName("lhPlanningId")
    var lhPlanningId: Int? = null,
    @SerializedName("lhPlanningSupport")
    var lhPlanningSupport: ArrayList<@Contextual LhPlanningSupport> = arrayListOf(),

    @SerializedName("memberCode")
    var memberCode: String? = null,

    @SerializedName("memberName")
    var memberName: String? = null,
    @SerializedName("memberId")
    var memberId: Int? = null,
    @SerializedName("nonMemberDetails")
    var nonMemberDetails: NonMemberDetails? = NonMemberDetails(),
    @SerializedName("orgLevel")
    var orgLevel: Int? = null,

    @SerializedName("rankReason")
    var rankReason: String? = null,

    @SerializedName("vprp")
    var vprp: Int? = null,

    @SerializedName("status")
    var status: Int? = 1,

    @SerializedName("shgRank2023")
    var shgRank2023: Int? = null,
    @SerializedName("shgCode")
    var shgCode: String? = null,
    @SerializedName("shgId")
    var shgId: Int? = null,
    @SerializedName("shgRank")
    var shgRank: Int? = null,
    @SerializedName("startDate")
    var startDate: String? = null,
    @SerializedName("updatedBy")
    var updatedBy: String? = null,
    @SerializedName("updatedDate")
    var updatedDate: String? = null,
    @SerializedName("villageId")
    var villageId: Int? = null,
    @SerializedName("villageCode")
    var villageCode: String? = null,
    @SerializedName("villageName")
    var villageName: String? = null,
    @SerializedName("voId")
    var voId: Int? = null,
    @SerializedName("voCode")
    var voCode: String? = null,
    @SerializedName("voRank")
    var voRank: Int? = null,
    @SerializedName("vprpMonthYear")
    var vprpMonthYear: String? = null,
)

/*
 * Holds one mutable support record for a planning entry, linked by IDs to the member, SHG,
 * planning, activity and support type, along with amounts, ranking and audit fields. The same
 * class is mapped by both Gson and kotlinx.serialization. Every scalar field is nullable and
 * defaults to null, and the activity list defaults to empty, so an instance can be built from
 * partial data.
 */
package com.brarevia.vprp.offline.newModel

import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Each SerializedName value matches its property name, so Gson and kotlinx.serialization read and
 * write the same JSON keys. Because every parameter has a default, a missing key keeps its default
 * rather than failing the decode. The Contextual element type needs a serializer for
 * ActivitySupportRequired registered in the kotlinx SerializersModule at runtime. gapAmt is stored
 * as given: nothing here derives it from totalInvNeededAmt and availableAmt.
 */
@Serializable
data class LhPlanningSupport(
    @SerializedName("memPlanningSupportId") var memPlanningSupportId: Int? = null,
    @SerializedName("departmentSupportNeeded") var departmentSupportNeeded: Int? = null,
    @SerializedName("vprpFlag") var vprpFlag: Int? = null,
    @SerializedName("totalInvNeededAmt") var totalInvNeededAmt: Int? = null,
    @SerializedName("availableAmt") var availableAmt: Int? = null,
    @SerializedName("gapAmt") var gapAmt: Int? = null,
    @SerializedName("commentDescription") var commentDescription: String? = null,
    @SerializedName("memPlanningId") var memPlanningId: Int? = null,
    @SerializedName("supportId") var supportId: Int? = null,
    @SerializedName("memPlanningActivityId") var memPlanningActivityId: Int? = null,
    @SerializedName("lhDomain") var lhDomain: Int? = null,
    @SerializedName("memberId") var memberId: Int? = null,
    @SerializedName("memberName") var memberName: String? = null,
    @SerializedName("shgId") var shgId: Int? = null,
    @SerializedName("categoryOfSupportId") var categoryOfSupportId: Int? = null,
    @SerializedName("typeOfSupportId") var typeOfSupportId: Int? = null,
    @SerializedName("categoryOfSupport") var categoryOfSupport: String? = null,
    @SerializedName("typeOfSupport") var typeOfSupport: String? = null,
    @SerializedName("activitySupportRequired") var activitySupportRequired: ArrayList<@Contextual ActivitySupportRequired> = arrayListOf(),
    @SerializedName("supportRequired") var supportRequired: String? = null,
    @SerializedName("applId") var applId: Int? = null,
    @SerializedName("shgRank") var shgRank: String? = null,
    @SerializedName("rankReason") var rankReason: String? = null,
    @SerializedName("entApplStatus") var entApplStatus: String? = null,
    @SerializedName("voRank") var voRank: String? = null,
    @SerializedName("entId") var entId: String? = null,
    @SerializedName("orgLevel") var orgLevel: Int? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("updatedBy") var updatedBy: String? = null,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("updatedDate") var updatedDate: String? = null,
    @SerializedName("voId") var voId: Int? = null,
    @SerializedName("gpId") var gpId: Int? = null
)

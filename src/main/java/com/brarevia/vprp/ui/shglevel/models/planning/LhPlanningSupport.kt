/*
 * Holds one planning support record for a member, with needed, available and gap amounts, support
 * category and type, the member's organisation ids and activity support entries, carried as JSON
 * through Gson. Each property's JSON key matches its own name, so renaming a Kotlin property
 * leaves the key unchanged. Equality, hashCode and copy cover every property.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so the JVM class also gets a no-argument constructor.
 * Gson can use it, which means a key missing from the JSON keeps its default: 0 for the amounts,
 * an empty string for the text fields, 1 for typeOfSupportId and an empty list for
 * activitySupportRequired. An explicit JSON null still sets the field to null.
 */
data class LhPlanningSupport(
    @SerializedName("memPlanningSupportId")
    var memPlanningSupportId: Int?=null,
    @SerializedName("departmentSupportNeeded")
    var departmentSupportNeeded: Int?=0,
    @SerializedName("vprpFlag")
    var vprpFlag: Int?=0,
    @SerializedName("totalInvNeededAmt")
    var totalInvNeededAmt: Int?=0,
    @SerializedName("availableAmt")
    var availableAmt: Int?=0,
    @SerializedName("gapAmt")
    var gapAmt: Int?=0,
    @SerializedName("commentDescription")
    var commentDescription: String?="",
    @SerializedName("memPlanningId")
    var memPlanningId: Int?=null,
    @SerializedName("supportId")
    var supportId: Int?=null,
    @SerializedName("memPlanningActivityId")
    var memPlanningActivityId: Int?=null,
    @SerializedName("lhDomain")
    var lhDomain: Int?=0,
    @SerializedName("memberId")
    var memberId: Int?=null,
    @SerializedName("shgId")
    var shgId: Int?=null,
    @SerializedName("categoryOfSupportId")
    var categoryOfSupportId: Int?=null,
    @SerializedName("typeOfSupportId")
    var typeOfSupportId: Int?=1,
    @SerializedName("categoryOfSupport")
    var categoryOfSupport: String?="",
    @SerializedName("typeOfSupport")
    var typeOfSupport: String?="",
    @SerializedName("supportRequired")
    var supportRequired: String?=null,
    @SerializedName("applId")
    var applId: Int?=null,
    @SerializedName("createdBy")
    var createdBy: String?="",
    @SerializedName("updatedBy")
    var updatedBy: String?="",
    @SerializedName("createdDate")
    var createdDate: String?="",
    @SerializedName("updatedDate")
    var updatedDate: String?=null,
    @SerializedName("isChecked")
    var isChecked: Int?=null,
    @SerializedName("activitySupportRequired")
    var activitySupportRequired: List<ActivitySupportRequired>? = mutableListOf(),
    @SerializedName("voId")
    var voId: Int?=null,
    @SerializedName("gpId")
    var gpId: Int?=null,
    @SerializedName("orgLevel")
    var orgLevel: Int?=null,
    @SerializedName("memberName")
    var memberName: String?=null,
    @SerializedName("shgTotalExpectedIncome")
    var shgTotalExpectedIncome: Int?=0,
    @SerializedName("totalIncome")
    var totalIncome: Int?=0,
    @SerializedName("ranking")
    var ranking: Int?=null
)

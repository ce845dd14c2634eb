/*
 * Holds one planning support record that Gson reads from and writes to JSON, with each key bound
 * to its backing field by SerializedName. Because every constructor parameter has a null default,
 * Kotlin generates a no-argument constructor, so keys missing from the JSON stay null rather than
 * failing. Dates stay as plain strings with no parsing.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Equality, hashCode and copy cover all 23 properties, position included, so two records that
 * differ only in position are not equal. The amounts are Int, so the JSON must hold whole numbers
 * for them.
 */
data class GetLhPlanningSupport(

    @field:SerializedName("memPlanningSupportId")
    var memPlanningSupportId: Int? = null,

    @field:SerializedName("memPlanningId")
    var memPlanningId: Int? = null,

    @field:SerializedName("supportId")
    var supportId: Int? = null,

    @field:SerializedName("memPlanningActivityId")
    var memPlanningActivityId: Int? = null,

    @field:SerializedName("lhDomain")
    var lhDomain: Int? = null,

    @field:SerializedName("departmentSupportNeeded")
    var departmentSupportNeeded: Int? = null,

    @field:SerializedName("vprpFlag")
    var vprpFlag: Int? = null,

    @field:SerializedName("totalInvNeededAmt")
    var totalInvNeededAmt: Int? = null,

    @field:SerializedName("availableAmt")
    var availableAmt: Int? = null,

    @field:SerializedName("gapAmt")
    var gapAmt: Int? = null,

    @field:SerializedName("commentDescription")
    var commentDescription: String? = null,

    @field:SerializedName("memberId")
    var memberId: Int? = null,

    @field:SerializedName("shgId")
    var shgId: Int? = null,

    @field:SerializedName("categoryOfSupportId")
    var categoryOfSupportId: Int? = null,

    @field:SerializedName("typeOfSupportId")
    var typeOfSupportId: Int? = null,

    @field:SerializedName("categoryOfSupport")
    var categoryOfSupport: String? = null,

    @field:SerializedName("typeOfSupport")
    var typeOfSupport: String? = null,

    @field:SerializedName("activitySupportRequired")
    var activitySupportRequired: String? = null,

    @field:SerializedName("createdBy")
    var createdBy: String? = null,

    @field:SerializedName("updatedBy")
    var updatedBy: String? = null,

    @field:SerializedName("createdDate")
    var createdDate: String? = null,

    @field:SerializedName("updatedDate")
    var updatedDate: String? = null,

    @field:SerializedName("position")
    var position: Int? = null
)

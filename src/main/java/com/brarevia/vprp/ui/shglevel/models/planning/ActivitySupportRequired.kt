/*
 * Holds one planning row that pairs an activity with up to five department-support choices and a
 * comment, mapped to and from JSON by Gson.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor; Gson then leaves
 * keys missing from the JSON as empty strings, while explicit JSON nulls still give null.
 */
data class ActivitySupportRequired(
    @SerializedName("activity")
    var activity:String?="",
    @SerializedName("vprpFlag")
    var vprpFlag:String?="",
    @SerializedName("departmentSupportNeeded")
    var departmentSupportNeeded:String?="",
    @SerializedName("departmentSupportNeededOpt2")
    var departmentSupportNeededOpt2:String?="",
    @SerializedName("departmentSupportNeededOpt3")
    var departmentSupportNeededOpt3:String?="",
    @SerializedName("departmentSupportNeededOpt4")
    var departmentSupportNeededOpt4:String?="",
    @SerializedName("departmentSupportNeededOpt5")
    var departmentSupportNeededOpt5:String?="",
    @SerializedName("commentDescription")
    var commentDescription:String?="",
)

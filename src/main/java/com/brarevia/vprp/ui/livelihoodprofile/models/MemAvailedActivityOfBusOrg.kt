/*
 * Gson-mapped data class with Int values for four activity types and free text for the others
 * type.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * All four Int values start at 0 and the text starts empty rather than null.
 */
data class MemAvailedActivityOfBusOrg(

    @SerializedName("actTypeMarketing")
    var actTypeMarketing: Int? = 0,

    @SerializedName("actTypeInputs")
    var actTypeInputs: Int? = 0,

    @SerializedName("actTypeCredit")
    var actTypeCredit: Int? = 0,

    @SerializedName("actTypeOthers")
    var actTypeOthers: Int? = 0,

    // if others then it is editable
    @SerializedName("actTypeOthersEdit")
    var actTypeOthersEdit: String? = ""
)

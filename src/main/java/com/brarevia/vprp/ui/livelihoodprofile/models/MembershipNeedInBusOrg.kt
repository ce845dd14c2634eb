package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Gson model mirroring MemInTypeOFBusOrg with a "need" prefix on each key. Fields are nullable
 * because Gson can bypass Kotlin defaults, so absent JSON keys may arrive as null.
 */
data class MembershipNeedInBusOrg(

    @SerializedName("needMemOfPg")
    var needMemOfPg: Int? = 0,

    @SerializedName("needMemOfPeFpo")
    var needMemOfPeFpo: Int? = 0,

    /** Need Member In Local Group */
    @SerializedName("needMemOfLocalGrp")
    var needMemOfLocalGrp: Int? = 0,

    @SerializedName("needMemOfFig")
    var needMemOfFig: Int? = 0,

    /** Need Member In Agriculture Cooperative */
    @SerializedName("needMemOfAgriCoOp")
    var needMemOfAgriCoOp: Int? = 0,

    @SerializedName("needMemOfOthers")
    var needMemOfOthers: Int? = 0,

    /** Editable text field for Others */
    @SerializedName("needMemOfOthersEdit")
    var needMemOfOthersEdit: String? = ""
)

/*
 * Gson-mapped data class holding one livelihood profile record, where each JSON key matches its
 * property name, pairing a String code with an Int id for clf, gp, member, shg, village and vo.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var with a default, so Kotlin also emits a no-argument constructor;
 * clfId and villageId start at 0, vprpMonthYear at empty text, and the rest at null.
 */
data class HhLivelihoodProfile(

    @SerializedName("lhProfileId")
    var lhProfileId: Int? = null,

    @SerializedName("clfCode")
    var clfCode: String? = null,

    @SerializedName("clfId")
    var clfId: Int? = 0,

    @SerializedName("gpCode")
    var gpCode: String? = null,

    @SerializedName("gpId")
    var gpId: Int? = null,

    @SerializedName("memberCode")
    var memberCode: String? = null,

    @SerializedName("memberId")
    var memberId: Int? = null,

    @SerializedName("shgCode")
    var shgCode: String? = null,

    @SerializedName("shgId")
    var shgId: Int? = null,

    @SerializedName("villageCode")
    var villageCode: String? = null,

    @SerializedName("villageId")
    var villageId: Int? = 0,

    @SerializedName("voCode")
    var voCode: String? = null,

    @SerializedName("voId")
    var voId: Int? = null,

    @SerializedName("vprpMonthYear")
    var vprpMonthYear: String? = ""
)

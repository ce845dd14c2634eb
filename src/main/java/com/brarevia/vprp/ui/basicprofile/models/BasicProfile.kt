/*
 * Holds a member's basic profile for Gson, keyed by the JSON names in each annotation, with id and
 * code pairs for gp, village, vo, SHG and member plus household and ward details.
 */
package com.brarevia.vprp.ui.basicprofile.models

import com.google.gson.annotations.SerializedName

/**
 * All fifteen fields default to null; age lacks SerializedName, so Gson matches it by its field
 * name.
 */
data class BasicProfile(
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
    var villageId: Int? = null,

    @SerializedName("voCode")
    var voCode: String? = null,
    @SerializedName("voId")
    var voId: Int? = null,

    @SerializedName("vprpMonthYear")
    var vprpMonthYear: String? = null,

    var age: Int? = null,
    @SerializedName("headOfHousehold")
    var headOfHousehold: String? = null,
    @SerializedName("wardName")
    var wardName: String? = null,
    @SerializedName("wardNumber")
    var wardNumber: String? = null
) {
}

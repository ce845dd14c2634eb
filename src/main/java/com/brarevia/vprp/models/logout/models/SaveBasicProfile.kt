/*
 * Holds one basic-profile record that Gson reads and writes under the JSON keys named in each
 * @field:SerializedName, so renaming a Kotlin property leaves the wire format unchanged. It pairs
 * a code with a numeric id for the gp, member, shg, village and vo levels, alongside category,
 * age, household and ward details.
 */
package com.brarevia.vprp.models.logout.models

import com.google.gson.annotations.SerializedName
import unnamed.AppConstants

/**
 * Every property is mutable and has a default, so Kotlin also emits a no-argument constructor.
 * vprpMonthYear takes AppConstants.MONTH_YEAR as read at construction time, age starts at 0, and
 * all other fields start null.
 */
data class SaveBasicProfile(

    @field:SerializedName("BasicProfileId")
    var basicProfileId: Int? = null,

    @field:SerializedName("gpCode")
    var gpCode: String? = null,

    @field:SerializedName("gpId")
    var gpId: Int? = null,

    @field:SerializedName("memberCode")
    var memberCode: String? = null,

    @field:SerializedName("memberId")
    var memberId: Int? = null,

    @field:SerializedName("shgCode")
    var shgCode: String? = null,

    @field:SerializedName("shgId")
    var shgId: Int? = null,

    @field:SerializedName("villageCode")
    var villageCode: String? = null,

    @field:SerializedName("villageId")
    var villageId: Int? = null,

    @field:SerializedName("voCode")
    var voCode: String? = null,

    @field:SerializedName("voId")
    var voId: Int? = null,

    @field:SerializedName("vprpMonthYear")
    var vprpMonthYear: String? = AppConstants.MONTH_YEAR,

    @field:SerializedName("forestRightsAct")
    var forestRightsAct: Int? = null,

    @field:SerializedName("socialCategory")
    var socialCategory: Int? = null,

    @field:SerializedName("tribalCategory")
    var tribalCategory: Int? = null,

    @field:SerializedName("otherCategory")
    var otherCategory: Int? = null,

    @field:SerializedName("age")
    var age: Int? = 0,

    @field:SerializedName("headOfHousehold")
    var headOfHousehold: String? = null,

    @field:SerializedName("wardName")
    var wardName: String? = null,

    @field:SerializedName("wardNumber")
    var wardNumber: String? = null,

    @field:SerializedName("entMap")
    var entMap: String? = null
)

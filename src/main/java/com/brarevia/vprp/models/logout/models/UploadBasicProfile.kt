/*
 * Holds one basic-profile record as a data class whose properties Gson maps to and from the JSON
 * keys named in each SerializedName annotation. Every property is a mutable var, so a caller can
 * build the object from its defaults and then fill in fields before it is serialized.
 */
package com.brarevia.vprp.models.logout.models

import com.google.gson.annotations.SerializedName

import unnamed.AppConstants

/**
 * Defaults differ by field: most IDs and codes start null, villageId and the category flags start
 * at 0, age starts at 1, and memberCode and headOfHousehold start empty. vprpMonthYear is non-null
 * and takes AppConstants.MONTH_YEAR as read when each instance is built. Each instance gets its
 * own new empty list for entMap.
 */
data class UploadBasicProfile(
    @SerializedName("BasicProfileId")         var basicProfileId: Int? = null,
    @SerializedName("gpCode")                 var gpCode: String? = null,
    @SerializedName("gpId")                   var gpId: Int? = null,
    @SerializedName("memberCode")             var memberCode: String?="",
    @SerializedName("memberId")               var memberId: Int? = null,
    @SerializedName("shgCode")                var shgCode: String? = null,
    @SerializedName("shgId")                  var shgId: Int? = null,
    @SerializedName("villageCode")            var villageCode: String? = null,
    @SerializedName("villageId")              var villageId: Int? = 0,
    @SerializedName("voCode")                 var voCode: String? = null,
    @SerializedName("voId")                   var voId: Int? = null,
    @SerializedName("vprpMonthYear")          var vprpMonthYear: String = AppConstants.MONTH_YEAR,
    @SerializedName("forestRightsAct")        var forestRightsAct: Int? = 0,
    @SerializedName("socialCategory")         var socialCategory: Int? = 0,
    @SerializedName("tribalCategory")         var tribalCategory: Int? = 0,
    @SerializedName("otherCategory")          var otherCategory: Int? = 0,
    @SerializedName("age")                    var age: Int? = 1,
    @SerializedName("headOfHousehold")        var headOfHousehold: String? = "",
    @SerializedName("wardName")        var wardName: String? = null,
    @SerializedName("wardNumber")        var wardNumber: String? = null,
    @SerializedName("entMap")          var entMap: List<SchemesAccess>? = arrayListOf()
)

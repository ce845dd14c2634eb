/*
 * Holds one water-resource record whose fields Gson maps to and from the JSON keys named in each
 * annotation; every field is nullable and defaults to null, so keys missing from the JSON stay
 * null.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

/**
 * Fields are var, so a record can be filled in or edited after it is created.
 */
class WaterResources(
    @SerializedName("waterResource")
    var waterResource: String? = null,

    @SerializedName("meetingFrequency")
    var meetingFrequency: String? = null,

    @SerializedName("monthlyFee")
    var monthlyFee: Int? = null,

    @SerializedName("irrigationArea")
    var irrigationArea: Double? = null,

    @SerializedName("surfaceWater")
    var surfaceWater: Int? = null,

    @SerializedName("groundWater")
    var groundWater: Int? = null,

    @SerializedName("ponds")
    var ponds: Int? = null,

    @SerializedName("waterThroughts")
    var waterThroughts: Int? = null,

    @SerializedName("handpump")
    var handpump: Int? = null,

    @SerializedName("others")
    var others: Int? = null,

    @SerializedName("waterAvailability")
    var waterAvailability: String? = null
)

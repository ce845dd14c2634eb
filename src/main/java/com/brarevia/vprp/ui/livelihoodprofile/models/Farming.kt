/*
 * Holds crop-farming answers as a Gson-mapped record, where each @SerializedName pins the JSON key
 * so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default (0, 0.0 or an empty string), so Kotlin also generates a
 * no-argument constructor, yet all stay nullable and may still hold null once assigned.
 */
data class Farming(
    @SerializedName("cropNumCycles")
    var cropNumCycles: Int? = 0,

    @SerializedName("cropAreaUnderCultivation")
    var cropAreaUnderCultivation: Double? = 0.0,

    @SerializedName("cropIrrSrcPond")
    var cropIrrSrcPond: Int? = 0,

    @SerializedName("cropIrrSrcWell")
    var cropIrrSrcWell: Int? = 0,

    @SerializedName("cropIrrSrcCanal")
    var cropIrrSrcCanal: Int? = 0,

    @SerializedName("cropIrrSrcRainfed")
    var cropIrrSrcRainfed: Int? = 0,

    @SerializedName("cropIrrSrcOthers")
    var cropIrrSrcOthers: Int? = 0,

    @SerializedName("cropIrrSrcOthersEdit")
    var cropIrrSrcOthersEdit: String? = "",

    @SerializedName("cropSoilTestDoneRecent")
    var cropSoilTestDoneRecent: Int ?= 0

)

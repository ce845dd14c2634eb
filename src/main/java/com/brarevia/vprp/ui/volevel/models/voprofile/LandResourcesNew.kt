/*
 * Gson model for irrigated, unirrigated, waste and government land, each a Double area paired with
 * an Int unit field.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

/**
 * Area and unit are separate nullable keys, so one can be set while the other stays null.
 */
data class LandResourcesNew(
    @SerializedName("totalIrrigatedLand")
    var totalIrrigatedLand: Double? = null,
    @SerializedName("areaIrrigatedUnit")
    var areaIrrigatedUnit: Int? = null,
    @SerializedName("totalUnIrrigatedLand")
    var totalUnIrrigatedLand: Double? = null,
    @SerializedName("areaUnIrrigatedUnit")
    var areaUnIrrigatedUnit: Int? = null,
    @SerializedName("totalWasteLand")
    var totalWasteLand: Double? = null,
    @SerializedName("areaWasteUnit")
    var areaWasteUnit: Int? = null,
    @SerializedName("totalGovtLand")
    var totalGovtLand: Double? = null,
    @SerializedName("areaGovtUnit")
    var areaGovtUnit: Int? = null
)

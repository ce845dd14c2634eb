/*
 * Mirrors the village profile's identifiers, facility, resource, area and status fields under
 * identical JSON keys, but without the two commodity lists. Gson can therefore read or write the
 * profile's scalar part on its own.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can call,
 * and keys missing from the JSON keep their null default. Because this is a plain class, equality
 * is by identity, not by field values.
 */
class VillageResources(
    @SerializedName("villageProfileId")
    var villageProfileId: Int? = null,

    @SerializedName("villageId")
    var villageId: Int? = null,

    @SerializedName("villageName")
    var villageName: String? = null,

    @SerializedName("voId")
    var voId: Int? = null,

    @SerializedName("gpId")
    var gpId: Int? = null,

    @SerializedName("storageFacility")
    var storageFacility: Int? = null,

    @SerializedName("cleaning")
    var cleaning: Int? = null,

    @SerializedName("sorting")
    var sorting: Int? = null,

    @SerializedName("grading")
    var grading: Int? = null,

    @SerializedName("packaging")
    var packaging: Int? = null,

    @SerializedName("milling")
    var milling: Int? = null,

    @SerializedName("threshing")
    var threshing: Int? = null,

    @SerializedName("agricultureApmc")
    var agricultureApmc: Int? = null,

    @SerializedName("weeklyMarket")
    var weeklyMarket: Int? = null,

    @SerializedName("chcToolBank")
    var chcToolBank: Int? = null,

    @SerializedName("forest")
    var forest: Int? = null,

    @SerializedName("land")
    var land: Int? = null,

    @SerializedName("water")
    var water: Int? = null,

    @SerializedName("totalArea")
    var totalArea: Double? = null,

    @SerializedName("conversionArea")
    var conversionArea: Double? = null,

    @SerializedName("status")
    var status: Int? = null
)

/*
 * Carries a village profile as one JSON object for Gson. It holds identifiers, integer-coded
 * facility, market and resource fields, the total and conversion areas, a status, and two lists of
 * commodity records. Each property maps to the JSON key named in its annotation, and an instance
 * can be built empty and filled in field by field.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so two instances are equal only when they are
 * the same object. Scalar fields default to null, while both lists default to empty ArrayLists.
 * With Gson's default settings, unset scalars are left out of the output, but the lists are always
 * written as arrays, even when empty.
 */
class SaveVillageProfile(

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
    var status: Int? = null,

    @SerializedName("collectedCommodities")
    var collectedCommodities: List<CollectedCommodities> = ArrayList(),

    @SerializedName("notCollectedCommodities")
    var notCollectedCommodities: List<NotCollectedCommodities> = ArrayList()

)

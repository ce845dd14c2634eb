/*
 * Holds a village's total area, conversion area and status under the same JSON keys the full
 * profile uses.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

class VillageArea(
    @SerializedName("totalArea")
    var totalArea: Double? = null,
    @SerializedName("conversionArea")
    var conversionArea: Double? = null,
    @SerializedName("status")
    var status: Int? = null
)

/*
 * Gson model for total cultivable and waste land, each left null when its key is absent.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

class LandResources(
    @SerializedName("totalCultivableLand")
    var totalCultivableLand: Double? = null,
    @SerializedName("totalWasteLand")
    var totalWasteLand: Double? = null
)

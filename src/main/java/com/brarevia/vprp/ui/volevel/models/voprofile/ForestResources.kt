/*
 * Gson model for forest resource details. Every constructor parameter defaults to null, so Kotlin
 * also emits a no-argument constructor that Gson can use.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

class ForestResources(
    @SerializedName("areaOfForest")
    var areaOfForest: Double? = null,
    @SerializedName("reason")
    var reason: String? = null,
    @SerializedName("livestocksInvolved")
    var livestocksInvolved: Int? = null,
    @SerializedName("committeeExists")
    var committeeExists: String? = null,
    @SerializedName("vandhanKendra")
    var vandhanKendra: String? = null
)

/*
 * Gson model for a JSON object whose keys are numeric strings. An identifier cannot start with a
 * digit, so each key maps to an underscore-prefixed property.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SocialCategory{
    @SerializedName("1")
    @Expose
    var _1: String? = null

    @SerializedName("2")
    @Expose
    var _2: String? = null

    @SerializedName("3")
    @Expose
    var _3: String? = null

    @SerializedName("4")
    @Expose
    var _4: String? = null

    @SerializedName("99")
    @Expose
    var _99: String? = null
}

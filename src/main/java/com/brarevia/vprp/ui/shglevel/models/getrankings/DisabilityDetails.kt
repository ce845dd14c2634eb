/*
 * Gson maps the JSON object keys "1" to "5" and "99" onto these properties, which carry an
 * underscore prefix because Kotlin names cannot begin with a digit. Any other key is skipped.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DisabilityDetails {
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

    @SerializedName("5")
    @Expose
    var _5: String? = null

    @SerializedName("99")
    @Expose
    var _99: String? = null

}

/*
 * Maps a JSON object keyed by the numbers 1 to 4 and 99 onto string fields; Gson ignores keys
 * outside these five.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SocialCategory {
    /**
     * Kotlin names cannot start with a digit, so each field carries an underscore and
     * SerializedName binds it to the bare numeric key.
     */
    @SerializedName("2")
    @Expose
    var _2: String? = null

    @SerializedName("1")
    @Expose
    var _1: String? = null

    @SerializedName("3")
    @Expose
    var _3: String? = null

    @SerializedName("99")
    @Expose
    var _99: String? = null

    @SerializedName("4")
    @Expose
    var _4: String? = null

}

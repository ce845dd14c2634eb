/*
 * Maps the numeric JSON keys "1" to "3" onto String properties named with a leading underscore.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson ignores keys other than the three listed here.
 */
class Gender {


    @SerializedName("1")
    @Expose
    var _1: String? = null

    @SerializedName("2")
    @Expose
    var _2: String? = null

    @SerializedName("3")
    @Expose
    var _3: String? = null

}

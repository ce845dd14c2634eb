/*
 * Maps the JSON keys "1", "2" and "3" onto underscored properties, since Kotlin names cannot start
 * with a digit.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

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

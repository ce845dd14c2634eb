/*
 * Maps JSON object keys that are bare numbers onto Kotlin properties.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DisabilityDetails {


    /**
     * A Kotlin name cannot start with a digit, so the underscore name is bound to the key "1"
     * through SerializedName. The other fields follow the same pattern.
     */
    @SerializedName("1")
    @Expose
    var _1: String?     = null

    @SerializedName("2")
    @Expose
    var _2: String?     = null

    @SerializedName("3")
    @Expose
    var _3: String?     = null

    @SerializedName("4")
    @Expose
    var _4: String?     = null

    @SerializedName("5")
    @Expose
    var _5: String?     = null

    /**
     * Key "99" is read like the others. The class has no field for any key outside the six listed,
     * so Gson drops such keys.
     */
    @SerializedName("99")
    @Expose
    var _99: String?    = null

}

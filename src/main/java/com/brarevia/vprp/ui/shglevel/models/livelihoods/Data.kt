/*
 * Gson model wrapping the livelihood entitlements object, where the JSON key "entitlements" maps
 * to a Livelihoods value.
 */
package com.brarevia.vprp.ui.shglevel.models.livelihoods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("entitlements")
    @Expose
    var entitlements: Livelihoods? = null
}

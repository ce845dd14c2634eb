/*
 * Top-level Gson model of the livelihoods reply, pairing this package's Response type with string
 * "ts" and "id" values.
 */
package com.brarevia.vprp.ui.shglevel.models.livelihoods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LivelihoodsResponse {
    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null
}

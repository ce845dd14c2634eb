/*
 * Wraps a details reply as id, ts and a same-package Response payload, each left null when its
 * JSON key is absent.
 */
package com.brarevia.vprp.ui.shglevel.models.shgdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgDetailsResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("response")
    @Expose
    var response: Response? = null

}

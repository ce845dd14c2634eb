/*
 * Gson reads the top-level entitlements reply here: "response" becomes a Response object, and the
 * "id", "ts" and "reqSessionId" values are kept as strings unchanged.
 */
package com.brarevia.vprp.ui.shglevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EntitlementsResponse {
    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("reqSessionId")
    @Expose
    var reqSessionId: String? = null

}

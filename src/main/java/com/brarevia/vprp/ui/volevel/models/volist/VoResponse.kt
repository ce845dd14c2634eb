/*
 * Gson model for the outer response envelope, carrying the payload under response beside the id,
 * reqSessionId and ts strings.
 */
package com.brarevia.vprp.ui.volevel.models.volist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("reqSessionId")
    @Expose
    var reqSessionId: String? = null

    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null
}

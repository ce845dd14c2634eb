/*
 * Envelope for the ranking-update reply, with the payload under the response key and id and ts
 * kept as plain strings.
 */
package com.brarevia.vprp.ui.shglevel.models.updaterankings.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateRankingResponse {
    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null
}

/*
 * Wraps the ranking submission reply as id, ts and a same-package Response, each null when its key
 * is absent.
 */
package com.brarevia.vprp.ui.shglevel.models.submitranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitRankingResponse {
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

/*
 * Outer JSON envelope that Gson fills with an id, a ts timestamp string and the nested response
 * object.
 */
package com.brarevia.vprp.ui.shglevel.models.submitrankinggroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitRankingGroupResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null
}

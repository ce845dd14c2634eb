/*
 * Outer reply envelope: Gson fills id, reqSessionId and ts as plain strings and parses the nested
 * response object into Response; any absent key leaves null.
 */
package com.brarevia.vprp.ui.volevel.models.shgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgSummaryResponse {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("reqSessionId")
    @Expose
    var reqSessionId: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("response")
    @Expose
    var response: Response? = null

}

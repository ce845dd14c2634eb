/*
 * Top-level Gson wrapper that pairs the id and ts strings with a nested Response object; each
 * stays null if its key is missing.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RankingResponse{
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

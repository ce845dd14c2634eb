/*
 * Wraps a Request under the request key, giving JSON shaped like {"request":{"rank":1,...}}.
 */
package com.brarevia.vprp.ui.shglevel.models.updaterankings.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateRankingRequest {
    @SerializedName("request")
    @Expose
    var request: Request? = null
}

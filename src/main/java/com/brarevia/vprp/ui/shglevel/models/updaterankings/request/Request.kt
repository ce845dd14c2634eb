/*
 * Holds the rank, reason and application status for a ranking update, which Gson writes under the
 * keys rank, reason and appl_status.
 */
package com.brarevia.vprp.ui.shglevel.models.updaterankings.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Request {
    @SerializedName("rank")
    @Expose
    var rank: Int? = null

    @SerializedName("reason")
    @Expose
    var reason: String? = null

    @SerializedName("appl_status")
    @Expose
    var appl_status: Int? = null
}

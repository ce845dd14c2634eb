/*
 * Top-level Gson envelope for the summary call: a nested response object plus id and ts strings,
 * each null when absent from the JSON.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NonShgSummaryResponse {
    /**
     * Expose only matters when the Gson instance excludes unannotated fields; SerializedName fixes
     * the JSON key either way.
     */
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

/*
 * Outer reply envelope: Gson reads id and ts as strings and parses the nested response object into
 * this package's Response type.
 */
package com.brarevia.vprp.ui.volevel.models.submittogp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitToGpResponse {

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

/*
 * Top-level reply envelope, with the payload under the response key beside the plain id and ts
 * strings.
 */
package com.brarevia.vprp.ui.shglevel.models.submittovo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitToVoResponse {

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

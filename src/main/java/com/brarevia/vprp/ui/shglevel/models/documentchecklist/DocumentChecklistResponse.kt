/*
 * Gson model for the checklist call's envelope, holding id, ts and a Response from this package.
 */
package com.brarevia.vprp.ui.shglevel.models.documentchecklist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocumentChecklistResponse {

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("response")
    var response: Response? = null

    @Expose
    @SerializedName("ts")
    var ts: String? = null
}

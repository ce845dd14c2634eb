/*
 * Gson model for the envelope returned when deleting a ranking, using the same id, response and ts
 * keys.
 */
package com.brarevia.vprp.ui.shglevel.models.deleteranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeleteBeneficiaryResponse {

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

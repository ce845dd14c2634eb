/*
 * Gson model for the envelope returned when adding a beneficiary, holding id, ts and a nested
 * Response.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddBeneficiaryResponse {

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

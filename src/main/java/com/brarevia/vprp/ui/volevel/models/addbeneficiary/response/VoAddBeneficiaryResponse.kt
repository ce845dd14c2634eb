/*
 * Gson model for a reply that holds a nested VoResponse plus top-level "id" and "ts" strings. Any
 * key missing from the JSON leaves its field null.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.response

import com.brarevia.vprp.ui.volevel.models.volist.VoResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoAddBeneficiaryResponse {

    @SerializedName("response")
    @Expose
     var response: VoResponse? = null

    @SerializedName("id")
    @Expose
     var id: String? = null

    @SerializedName("ts")
    @Expose
     var ts: String? = null

}

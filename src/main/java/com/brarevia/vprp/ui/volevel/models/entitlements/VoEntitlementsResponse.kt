/*
 * Gson model for the entitlements reply: a nested VoResponse plus "reqSessionId", "id" and "ts"
 * strings, each null when its key is missing.
 */
package com.brarevia.vprp.ui.volevel.models.entitlements

import com.brarevia.vprp.ui.volevel.models.volist.VoResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoEntitlementsResponse {

    @SerializedName("response")
    @Expose
     var response: VoResponse? = null

    @SerializedName("reqSessionId")
    @Expose
     var reqSessionId: String? = null

    @SerializedName("id")
    @Expose
     var id: String? = null

    @SerializedName("ts")
    @Expose
     var ts: String? = null

}

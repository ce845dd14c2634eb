/*
 * Wraps a VoRequest under the JSON key "request" as the outermost Gson body.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoAddBeneficiaryRequest(
    @SerializedName("request")
    @Expose
    var request: VoRequest? = null
)

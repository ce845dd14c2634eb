/*
 * Carries one optional flag, which Gson writes under the JSON key isVoRequest.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoBasicDetails(
    @SerializedName("isVoRequest")
    @Expose
    var isVoRequest: Boolean? = null
)

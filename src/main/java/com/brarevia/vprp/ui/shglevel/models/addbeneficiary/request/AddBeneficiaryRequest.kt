/*
 * Gson model for the outermost request body, which holds the whole payload under one "request"
 * key.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddBeneficiaryRequest {
    @SerializedName("request")
    @Expose
    var request: com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request? = null
}

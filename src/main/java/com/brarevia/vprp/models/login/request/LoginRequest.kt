/*
 * Login body that nests a Request object under the top-level "request" JSON key.
 */
package com.brarevia.vprp.models.login.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRequest {
    @Expose
    @SerializedName("request")
    var request: Request? = null
}

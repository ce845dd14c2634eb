/*
 * Carries login credentials as request JSON; Gson writes each property under its @SerializedName
 * key.
 */
package com.brarevia.vprp.models.login.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Login {
    @SerializedName("loginId")
    @Expose
    var loginId: String? = null

    @SerializedName("password")
    @Expose
    var password: String? = null
}

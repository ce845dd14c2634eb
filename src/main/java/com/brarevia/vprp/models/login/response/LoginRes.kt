/*
 * Receives the login response, including a status, a timestamp, the login data and a token. Gson
 * fills each property from its annotated key and leaves null any key the JSON lacks.
 */
package com.brarevia.vprp.models.login.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LoginRes {
    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("statusMessage")
    @Expose
    var statusMessage: String? = null

    @SerializedName("timeStamp")
    @Expose
    var timeStamp: Long? = null

    @SerializedName("data")
    @Expose
    var data: LoginData? = null

    /**
     * Untyped, so Gson keeps whatever the JSON holds; a number such as 5 arrives as the Double
     * 5.0.
     */
    @SerializedName("count")
    @Expose
    var count: Any? = null

    @SerializedName("token")
    @Expose
    var token: String? = null

    var languages: String? = null

}

/*
 * Holds a JSON response envelope that Gson fills by key name. Every field is nullable and stays
 * null when its key is absent.
 */
package com.brarevia.vprp.models.logout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LogoutResponse {
    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    @SerializedName("statusMessage")
    @Expose
    var statusMessage: String? = null

    @SerializedName("timeStamp")
    @Expose
    var timeStamp: Long? = null


    /**
     * Typed Any?, so Gson picks the shape from the JSON itself: objects become maps, arrays become
     * lists and numbers become Double.
     */
    @SerializedName("data")
    @Expose
    var data: Any? = null

    @SerializedName("count")
    @Expose
    var count: Any? = null

    @SerializedName("userInfo")
    @Expose
    var userInfo: Any? = null

    @SerializedName("cratedUser")
    @Expose
    var cratedUser: Any? = null

    @SerializedName("application")
    @Expose
    var application: Any? = null

    @SerializedName("token")
    @Expose
    var token: Any? = null
}

/*
 * User messages split into login and profile sections, each parsed by Gson; missing sections stay
 * null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgUser {
    @SerializedName("login")
    @Expose
    var login: MsgUserLogin? = null

    @SerializedName("profile")
    @Expose
    var profile: MsgUserProfile? = null

}

/*
 * Mutable holder for a user id and two preferred languages, each mapped by Gson to the JSON key of
 * the same name.
 */
package com.brarevia.vprp.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Preferences {
    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("prefLang1")
    @Expose
    var prefLang1: String? = null

    @SerializedName("prefLang2")
    @Expose
    var prefLang2: String? = null
}

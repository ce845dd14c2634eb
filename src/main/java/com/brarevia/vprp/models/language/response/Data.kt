/*
 * Gson-mapped result of a language save, echoing both preferences with a userId where the request
 * sent a userName.
 */
package com.brarevia.vprp.models.language.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @Expose
    @SerializedName("prefLang1")
    var prefLang1: String? = null
    @Expose
    @SerializedName("prefLang2")
    var prefLang2: String? = null
    @Expose
    @SerializedName("userId")
    var userId: String? = null
}

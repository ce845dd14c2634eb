/*
 * Gson-serialised body of a language-preference save: two preferred language values plus the user
 * name.
 */
package com.brarevia.vprp.models.language.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Request {
    @Expose
    @SerializedName("prefLang1")
    var prefLang1: String? = null
    @Expose
    @SerializedName("prefLang2")
    var prefLang2: String? = null
    @Expose
    @SerializedName("userName")
    var userName: String? = null
}

/*
 * Gson-mapped flag; isVoRequest stays null when the key is absent, so callers see three states.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasicDetailsResponse (
    @SerializedName("isVoRequest")
    @Expose
    var isVoRequest: Boolean? = null
)

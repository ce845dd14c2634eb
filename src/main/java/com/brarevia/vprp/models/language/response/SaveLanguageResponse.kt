/*
 * Gson-mapped reply envelope for a language save: id, reqSessionId, a nested Response and ts, all
 * nullable.
 */
package com.brarevia.vprp.models.language.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveLanguageResponse {
    @Expose
    @SerializedName("id")
    var id: String? = null
    /**
     * Only this shown envelope carries a session id; it is null when the server omits it.
     */
    @Expose
    @SerializedName("reqSessionId")
    var reqSessionId: String? = null
    @Expose
    @SerializedName("response")
    var response: Response? = null
    @Expose
    @SerializedName("ts")
    var ts: String? = null
}

/*
 * Gson envelope that nests its own type under response, carrying id, session id and ts strings at
 * each level.
 */
package com.brarevia.vprp.ui.volevel.models.ranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Response {
    /**
     * Declared as this same class, so Gson reads each nested response object with these four
     * fields again, as deep as the JSON goes; the chain ends where a level has no response key.
     */
    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("reqSessionId")
    @Expose
    var reqSessionId: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

}

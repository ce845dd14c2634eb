/*
 * Top-level Gson model of the members reply, pairing this package's Response type with string "ts"
 * and "id" values.
 */
package com.brarevia.vprp.ui.shglevel.models.memberslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembersResponse {
    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null
}

/*
 * Gson-mapped reply carrying id, ts and a nested Response; keys absent from the JSON leave
 * properties null.
 */
package com.brarevia.vprp.models.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ProfileResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("response")
    @Expose
    var response: Response? = null

}

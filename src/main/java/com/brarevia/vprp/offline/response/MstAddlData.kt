/*
 * Gson model holding two optional string values read from JSON.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MstAddlData {
    @SerializedName("people-affected")
    @Expose
    var peopleAffected: String? = null

    @SerializedName("goal")
    @Expose
    var goal: String? = null

}

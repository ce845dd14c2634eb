/*
 * Gson model for the state object nested in RoleGeos, with code, id and English name all nullable.
 */
package com.brarevia.vprp.offline.shgandvoresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StateData {

    @SerializedName("stateCode")
    @Expose
    var stateCode: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("stateNameEn")
    @Expose
    var stateNameEn: String? = null


}

/*
 * Master data message holder whose success string Gson reads; an absent key leaves null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgMasterSuccess {
    @SerializedName("success")
    @Expose
    var success: String? = null
}

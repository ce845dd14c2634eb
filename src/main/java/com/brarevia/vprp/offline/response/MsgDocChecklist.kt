/*
 * Document checklist message holder; Gson fills success from JSON, else it stays null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgDocChecklist {
    @SerializedName("success")
    @Expose
    var success: String? = null
}

/*
 * Success message for ranking submit, read from JSON; null when absent.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgRankingSubmit {
    @SerializedName("success")
    @Expose
    var success: String? = null
}

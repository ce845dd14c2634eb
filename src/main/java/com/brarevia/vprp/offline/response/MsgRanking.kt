/*
 * Ranking messages, with the submit section read from the submit JSON key.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgRanking {
    @SerializedName("submit")
    @Expose
    var submit: MsgRankingSubmit? = null
}

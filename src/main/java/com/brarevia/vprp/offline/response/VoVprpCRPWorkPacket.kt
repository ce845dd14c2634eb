/*
 * Top-level Gson response that pairs the gps list with the VOs read from the assignedVOs key into
 * voList.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoVprpCRPWorkPacket {
    @SerializedName("gps")
    @Expose
    var gps: List<Gp>? = null

    @SerializedName("assignedVOs")
    @Expose
    var voList: List<Volist>? = null
}

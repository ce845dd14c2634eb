/*
 * Bundles a work packet for Gson. It holds full member and SHG lists, SHG plan responses, and two
 * lists of integer entries.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgVprpCRPWorkPacket {
    @SerializedName("allMembers")
    @Expose
    var allMembers: MutableList<Members>? = null

    @SerializedName("allSHGs")
    @Expose
    var allSHGs: MutableList<Shglist>? = null

    /**
     * These lists hold plain integers rather than Shglist objects.
     */
    @SerializedName("assignedSHGs")
    @Expose
    var assignedSHGs: MutableList<Int>? = null

    @SerializedName("otherRequiredSHGs")
    @Expose
    var otherRequiredSHGs: MutableList<Int>? = null

    @SerializedName("shgPlans")
    @Expose
    var shgPlans: MutableList<SHGPlansResponse>? = null

}

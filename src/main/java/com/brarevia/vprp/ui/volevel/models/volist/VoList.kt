/*
 * Gson model for one VO entry, holding its gpId, voId and voName, each nullable.
 */
package com.brarevia.vprp.ui.volevel.models.volist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoList {
    @SerializedName("gpId")
    @Expose
    var gpId: Int? = null

    @SerializedName("voId")
    @Expose
    var voId: Int? = null

    @SerializedName("voName")
    @Expose
    var voName: String? = null
}

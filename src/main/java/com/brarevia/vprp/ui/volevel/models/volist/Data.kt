/*
 * Gson model holding the VO entries read from the JSON key voList.
 */
package com.brarevia.vprp.ui.volevel.models.volist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("voList")
    @Expose
    var voList: List<VoList>? = null
}

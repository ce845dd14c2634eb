/*
 * Gson reads the rankings payload here: the applications array into a list, and the memCountObj
 * and vulDetailsMap objects into their own types.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("applications")
    @Expose
    var applications: List<ApplicationsList>? = null

    @SerializedName("memCountObj")
    @Expose
    var memCountObj: MemCountObj? = null

    @SerializedName("vulDetailsMap")
    @Expose
    var vulDetailsMap: VulDetailsMap? = null

}

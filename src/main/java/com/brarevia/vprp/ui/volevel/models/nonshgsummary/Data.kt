/*
 * Top-level payload that Gson fills with the application list and two nested summary objects, each
 * left null when its key is missing.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {

    /**
     * A mutable list, so callers can add or remove records after parsing.
     */
    @SerializedName("applications")
    @Expose
    var applications: MutableList<ApplicationsList> ? =null


    @SerializedName("memCountObj")
    @Expose
    var memCountObj: MemCountObj?= null


    @SerializedName("vulDetailsMap")
    @Expose
    var vulDetailsMap: VulDetailsMap?= null

}

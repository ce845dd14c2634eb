/*
 * Optional extra attributes nested in a masterdata Data record.
 */
package com.brarevia.vprp.models.masterdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MstAddlData {
    @Expose
    @SerializedName("goal")
    var goal: String? = null
    /**
     * A Kotlin name cannot hold a hyphen, so SerializedName maps the "people-affected" key here.
     */
    @Expose
    @SerializedName("people-affected")
    var peopleAffected: String? = null
}

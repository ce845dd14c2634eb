/*
 * A Gson-mapped SHG list entry in which some JSON keys are stored under different property names.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Shglist {
    var dataStatus: String? = null

    /**
     * The JSON key panchayatId is read into gpId.
     */
    @SerializedName("panchayatId")
    @Expose
    var gpId: Int? = null

    @Expose
    @SerializedName("panchayatName")
    var gpName: String? = null

    @SerializedName("isAssigned")
    @Expose
    var isAssigned: Int? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null

    var stateId: Int? = null

    /**
     * The JSON key parentCBOId is read into voId.
     */
    @SerializedName("parentCBOId")
    @Expose
    var voId: Int? = null
}

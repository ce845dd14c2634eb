/*
 * Builds the JSON body that uploads one VO's village profile together with its location, survey
 * and revision fields; unlike the planning request, no field has a default.
 */
package com.brarevia.vprp.offline.voupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.volevel.models.voprofile.SaveVillageProfile

class VoLhVillageProfileUploadRequest {
    /**
     * Every property starts null, and Gson omits null fields unless serializeNulls is set, so any
     * value the caller does not assign is left out of the JSON.
     */
    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("voId")
    @Expose
    var voId: Long? = null

    /**
     * A single SaveVillageProfile object is sent per request, not a list.
     */
    @SerializedName("voLhVillageProfile")
    @Expose
    var voLhVillageProfile: SaveVillageProfile? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Long? = null

    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("parentCboid")
    @Expose
    var parentCboid: Long? = null

    @SerializedName("parentCbotype")
    @Expose
    var parentCbotype: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Long? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Long? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Long? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Long? = null

    @SerializedName("monthYear")
    @Expose
    var monthYear: Int? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("submissionStatus")
    @Expose
    var submissionStatus: Int? = null
}

/*
 * Builds the JSON body that uploads a VO's livelihood planning entries together with their
 * location and survey context; fields start with defaults, so a request the caller only partly
 * fills still serializes with values.
 */
package com.brarevia.vprp.offline.voupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import unnamed.AppConstants

class VoLhUploadRequest {
    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("voId")
    @Expose
    var voId: Long? = null

    /**
     * Starts as an empty list, so Gson writes [] instead of dropping the key when no entries are
     * added.
     */
    @SerializedName("voLhPlanning")
    @Expose
    var voLhPlanning: List<SaveLivelihoodPlanning>? = ArrayList()

    @SerializedName("villageId")
    @Expose
    var villageId: Long? = null

    /**
     * surveyYear and monthYear are read from AppConstants when the object is created, so a later
     * change to those constants does not alter requests that already exist.
     */
    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int = AppConstants.FY_YEAR

    @SerializedName("status")
    @Expose
    var status: String? = ""

    @SerializedName("parentCboid")
    @Expose
    var parentCboid: Long? = 0

    @SerializedName("parentCbotype")
    @Expose
    var parentCbotype: Int? = 2

    @SerializedName("stateId")
    @Expose
    var stateId: Long? = 1

    @SerializedName("districtId")
    @Expose
    var districtId: Long? = 1

    @SerializedName("blockId")
    @Expose
    var blockId: Long? = 1

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Long? = 1

    @SerializedName("monthYear")
    @Expose
    var monthYear: Int? = AppConstants.MONTH_YEAR_INT

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = 1

    @SerializedName("submissionStatus")
    @Expose
    var submissionStatus: Int? = 1
}

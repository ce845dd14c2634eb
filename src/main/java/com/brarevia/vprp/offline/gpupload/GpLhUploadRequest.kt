/*
 * Describes the JSON body for a GP livelihood planning upload, which Gson builds from the fields
 * marked @Expose and keys by @SerializedName. Every field is nullable, but many start with
 * defaults, so fields the caller never sets are still sent with those values.
 */
package com.brarevia.vprp.offline.gpupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import unnamed.AppConstants

class GpLhUploadRequest {

    @SerializedName("gpId")
    @Expose
    var gpId: Long? = null

    /**
     * The JSON key is "gpPlanning", so renaming this property does not change the wire format.
     */
    @SerializedName("gpPlanning")
    @Expose
    var gpLhPlanning: List<SaveLivelihoodPlanning>? = null

    @SerializedName("parentCboid")
    @Expose
    var parentCboid: Long? = null

    @SerializedName("parentCbotype")
    @Expose
    var parentCbotype: Int? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Long? = null

    /**
     * The survey year and monthYear are read from AppConstants each time an instance is created.
     */
    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int? = AppConstants.FY_YEAR

    @SerializedName("status")
    @Expose
    var status: String? = ""

    /**
     * The state, district, block and panchayat ids all default to 1 until the caller assigns real
     * values.
     */
    @SerializedName("stateId")
    @Expose
    var stateId: Long? = 1

    @SerializedName("districtId")
    @Expose
    var districtId: Long? = 1

    @SerializedName("blockId")
    @Expose
    var blockId: Long? =  1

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

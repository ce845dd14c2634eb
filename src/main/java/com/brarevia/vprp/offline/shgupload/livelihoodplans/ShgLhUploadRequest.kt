/*
 * Holds the JSON body for uploading one SHG's livelihood planning rows with its members'
 * livelihood profiles, with each field bound to a JSON key by @SerializedName. Unlike the
 * entitlement upload request, only surveyYear, the two lists and emptyShgReason get starting
 * values. The ids, monthYear, revisionNumber and submissionStatus stay null unless the caller sets
 * them.
 */
package com.brarevia.vprp.offline.shgupload.livelihoodplans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.livelihoodprofile.models.SaveLivelihoodProfile
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import unnamed.AppConstants

class ShgLhUploadRequest {
    @SerializedName("shgId")
    @Expose
    var shgId: Long? = null

    @SerializedName("shgLhPlanning")
    @Expose
    var shgLhPlanning: List<SaveLivelihoodPlanning>? = ArrayList()

    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int? = AppConstants.FY_YEAR

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("shgMemberLhProfile")
    @Expose
    var shgMemberLhProfile: List<SaveLivelihoodProfile>? = ArrayList()

    @SerializedName("parentCboid")
    @Expose
    var parentCboid: Long? = null

    @SerializedName("parentCbotype")
    @Expose
    var parentCbotype: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Long? = null

    @SerializedName("monthYear")
    @Expose
    var monthYear: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Long? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Long? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Long? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Long? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("submissionStatus")
    @Expose
    var submissionStatus: Int? = null

    @SerializedName("emptyShgReason")
    @Expose
    var emptyShgReason: String = ""

    /**
     * Includes every field, and renders both lists through their own toString.
     */
    override fun toString(): String {
        return "ShgLhUploadRequest(shgId=$shgId, shgLhPlanning=$shgLhPlanning, surveyYear=$surveyYear, userId=$userId, status=$status, shgMemberLhProfile=$shgMemberLhProfile, parentCboid=$parentCboid, parentCbotype=$parentCbotype, stateId=$stateId, districtId=$districtId, blockId=$blockId, panchayatId=$panchayatId, villageId=$villageId, monthYear=$monthYear, revisionNumber=$revisionNumber, submissionStatus=$submissionStatus, emptyShgReason=$emptyShgReason)"
    }


}

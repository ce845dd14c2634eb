/*
 * Holds the JSON body for uploading one SHG's entitlement plan together with its members' basic
 * profiles, with each field tied to a fixed JSON key by @SerializedName. The caller sets these
 * mutable properties before serialization, and any it leaves unset keep the defaults declared
 * here.
 */
package com.brarevia.vprp.offline.shgupload.entitlementplans

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.models.logout.models.UploadBasicProfile
import com.brarevia.vprp.offline.models.EntitlementApplication
import unnamed.AppConstants

class ShgEntUploadRequest {
    @SerializedName("shgId")
    @Expose
    var shgId: Long? = null

    @SerializedName("shgEntitlementPlan")
    @Expose
    var shgEntitlementPlan: List<EntitlementApplication>? = null

    @SerializedName("surveyYear")
    @Expose
    var surveyYear = AppConstants.FY_YEAR

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = ""

    @SerializedName("shgMemberBasicProfile")
    @Expose
    var shgMemberBasicProfile: List<UploadBasicProfile>? = null

    @SerializedName("parentCboid")
    @Expose
    var parentCboid: Long? = null

    @SerializedName("parentCbotype")
    @Expose
    var parentCbotype: Int? = null

    /**
     * The four location ids from here through panchayatId default to 1, while villageId defaults
     * to null.
     */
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

    @SerializedName("villageId")
    @Expose
    var villageId: Long? = null

    @SerializedName("monthYear")
    @Expose
    var monthYear: Int = AppConstants.MONTH_YEAR_INT

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = 0

    @SerializedName("submissionStatus")
    @Expose
    var submissionStatus: Int? = 1

    @SerializedName("emptyShgReason")
    @Expose
    var emptyShgReason: String? = "SHG Profile And "

    /**
     * Prints every field, and renders both lists through their own toString.
     */
    override fun toString(): String {
        return "ShgEntUploadRequest(shgId=$shgId, shgEntitlementPlan=$shgEntitlementPlan, surveyYear=$surveyYear, userId=$userId, status=$status, shgMemberBasicProfile=$shgMemberBasicProfile, parentCboid=$parentCboid, parentCbotype=$parentCbotype, stateId=$stateId, districtId=$districtId, blockId=$blockId, panchayatId=$panchayatId, villageId=$villageId, monthYear=$monthYear, revisionNumber=$revisionNumber, submissionStatus=$submissionStatus, emptyShgReason=$emptyShgReason)"
    }
}

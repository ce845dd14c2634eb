/*
 * Holds one upload record for Gson. Each property has @Expose and a @SerializedName key equal to
 * its own name, so the JSON keys stay fixed if a property is renamed. Several ids and counters
 * start at fixed values instead of null.
 */
package com.brarevia.vprp.offline.shgupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import unnamed.AppConstants

class ShgDataUpload {
    @Expose
    @SerializedName("jsonString")
    var jsonString: String? = null

    /**
     * Starts at 1, as do villageId and blockId, so these are sent as 1 unless a caller overwrites
     * them.
     */
    @Expose
    @SerializedName("panchayatId")
    var panchayatId: Long? = 1L

    @Expose
    @SerializedName("villageId")
    var villageId: Long? =1L

    @Expose
    @SerializedName("gpId")
    var gpId: Long? =null

    @Expose
    @SerializedName("status")
    var status: String? = ""
        get() = field ?: ""
        set(value) {
            // A null assignment stores an empty string instead. The getter repeats the fallback
            // because Gson fills fields by reflection and skips this setter.
            field = value ?: ""
        }

    @Expose
    @SerializedName("voId")
    var voId: Long? =null

    @Expose
    @SerializedName("shgId")
    var shgId: Long? = null

    @Expose
    @SerializedName("blockId")
    var blockId: Long? = 1L

    @Expose
    @SerializedName("stateId")
    var stateId: Long? = null

    @Expose
    @SerializedName("districtId")
    var districtId: Long? = null

    @Expose
    @SerializedName("surveyYear")
    var surveyYear: Int? = AppConstants.FY_YEAR
        get() = field ?: AppConstants.FY_YEAR
        set(value) {
            // Same pattern as status: a null falls back to AppConstants.FY_YEAR on write and on
            // read.
            field = value ?: AppConstants.FY_YEAR
        }

    @Expose
    @SerializedName("userId")
    var userId: String? = null

    // CBO hierarchy fields
    @Expose
    @SerializedName("parentCboid")
    var parentCboid: Long? = null

    @Expose
    @SerializedName("parentCbotype")
    var parentCbotype: Int? = null

    @Expose
    @SerializedName("additionalData")
    var additionalData: String? = null

    /**
     * Unlike surveyYear, no accessor guards this constant default, so it can be set to null.
     */
    @Expose
    @SerializedName("monthYear")
    var monthYear : Int? = AppConstants.MONTH_YEAR_INT
    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber : Int ? = 1
    @Expose
    @SerializedName("submissionStatus")
    var submissionStatus : Int ? = 1

}

/*
 * Gson-mapped application record for an SHG, with the same location, survey, revision, status and
 * audit fields as ShgApplications but no nested lists. It adds an emptyShgreason text field. Every
 * property is a nullable var that starts null, so keys missing from the payload stay null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgLhApplications {
    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Int? = null

    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Int? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Int? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("shgSurveyStatus")
    @Expose
    var shgSurveyStatus: Int? = null

    /**
     * The wire key is emptyShgreason with a lowercase r; the payload must match the key in the
     * annotation, not the property name.
     */
    @SerializedName("emptyShgreason")
    @Expose
    var emptyShgreason: String? = null

    @SerializedName("applicationDataJson")
    @Expose
    var applicationDataJson: String? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null
}

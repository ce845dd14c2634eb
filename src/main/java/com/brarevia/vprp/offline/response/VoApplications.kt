/*
 * Describes one VO application as Gson reads it from JSON. Each property is bound to the key in
 * its @SerializedName, so renaming a property is safe but changing the key string breaks the
 * mapping. It holds location ids, audit fields, and revision and survey numbers, plus four nested
 * lists that Gson fills with their own model types. Volist carries a list of these records.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.models.EntitlementApplication

class VoApplications {
    /**
     * Kept as a raw string, so Gson does not parse any JSON held inside it. The same holds for
     * applicationDataJson.
     */
    @SerializedName("additionalData")
    @Expose
    var additionalData: String? = null

    /**
     * Null when the key is missing, and an empty list when the JSON has [].
     */
    @SerializedName("applBeneficiary")
    @Expose
    var applBeneficiary: List<ApplicationBeneficiary>? = null

    @SerializedName("applDocChecklist")
    @Expose
    var applDocChecklist: List<ApplicationDocCheckList>? = null

    @SerializedName("applMetadata")
    @Expose
    var applMetadata: List<ApplicationMetadata>? = null

    @SerializedName("applicationDataJson")
    @Expose
    var applicationDataJson: String? = null

    /**
     * Boxed as Int? so a missing key stays null instead of becoming 0.
     */
    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: Int? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("entApplications")
    @Expose
    var entApplications: List<EntitlementApplication>? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Int? = null

    /**
     * Typed Int here, while Volist reads the same key as Any?.
     */
    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Int? = null

    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Int? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("shgSurveyStatus")
    @Expose
    var shgSurveyStatus: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Int? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Int? = null

    @SerializedName("voId")
    @Expose
    var voId: Int? = null
}

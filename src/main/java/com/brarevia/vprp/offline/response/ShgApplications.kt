/*
 * Gson-mapped record of one SHG's applications. It holds location ids, survey year, revision,
 * status and audit fields, plus nested lists of beneficiaries, document checklists, metadata and
 * entitlement applications. Every property is a nullable var that starts null, so keys absent from
 * the JSON stay null and callers must null-check. Each SerializedName pins the wire key, so
 * renaming a Kotlin property leaves the format unchanged.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.models.EntitlementApplication

class ShgApplications {
    @SerializedName("applBeneficiary")
    @Expose
    var applBeneficiary: List<ApplicationBeneficiary>? = null

    @SerializedName("applDocChecklist")
    @Expose
    var applDocChecklist: List<ApplicationDocCheckList>? = null

    @SerializedName("applMetadata")
    @Expose
    var applMetadata: List<ApplicationMetadata>? = null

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
     * Kept as raw text: Gson maps the JSON string as it stands and does not parse what it holds,
     * so reading structure out of it needs a separate decoding step.
     */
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

    /**
     * The wire key is updateDate, not the updatedBy pattern, so a payload spelling it any other
     * way leaves this null.
     */
    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null
    /**
     * Each element maps to an EntitlementApplication; null means the key was absent, which callers
     * must tell apart from an empty list.
     */
    @SerializedName("entApplications")
    @Expose
    var entApplications: List<EntitlementApplication>? = null
}

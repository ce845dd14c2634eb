/*
 * Maps a VO application record read by Gson, like VoApplications but without nested lists and with
 * an added emptyVoreason string.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoLhApplications {
    /**
     * Gson matches keys case-sensitively. This class reads applicationDatajson, parentCboid and
     * parentCbotype, so JSON using the VoApplications spellings leaves these properties null.
     */
    @SerializedName("applicationDatajson")
    @Expose
    var applicationDataJson: String? = null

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

    /**
     * A plain string taken from the emptyVoreason key, and null when that key is absent.
     */
    @SerializedName("emptyVoreason")
    @Expose
    var emptyVoreason: String? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Int? = null

    /**
     * The property name differs from its key: code uses parentCBOId while the JSON carries
     * parentCboid.
     */
    @SerializedName("parentCboid")
    @Expose
    var parentCBOId: Int? = null

    @SerializedName("parentCbotype")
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

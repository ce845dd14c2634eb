/*
 * Gson model of a federation record under a panchayat, with its nested SHG profile and application
 * lists; JSON keys such as federationId, federationName and panchayatId land in voId, voName and
 * gpId.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GpVolist {
    /**
     * Typed Any, so Gson fills it with whatever the JSON holds, for example a number becomes a
     * Double and an object a map.
     */
    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Any? = null

    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Any? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("federationCodeNo")
    @Expose
    var federationCodeNo: String? = null

    @SerializedName("geoEntityCode")
    @Expose
    var geoEntityCode: String? = null

    @SerializedName("federationId")
    @Expose
    var voId: Int? = null

    @SerializedName("federationName")
    @Expose
    var voName: String? = null

    @SerializedName("panchayatId")
    @Expose
    var gpId: Int? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    // Read as nullable, but only a non-null value can be set.
    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null
        private set

    /**
     * Public setter that takes a non-null Int; Gson writes the backing field by reflection, so a
     * parsed object can still hold null.
     */
    fun setStateId(stateId: Int) {
        this.stateId = stateId
    }

    @SerializedName("federationCode")
    @Expose
    var federationCode: String? = null

    /**
     * Bound to its own JSON key, so it is filled independently of geoEntityCode.
     */
    @SerializedName("geoEndityCode")
    @Expose
    var geoEndityCode: String? = null

    /**
     * Stays null, not empty, when the key is missing from the JSON.
     */
    @SerializedName("voLhApplicationsList")
    @Expose
    var voLhApplications: List<VoLhApplications>? = null

    @SerializedName("shgProfilesList")
    @Expose
    var shgProfilesList: List<ShgProfiles>? = null

    @SerializedName("voApplicationsList")
    @Expose
    var voApplications: List<VoApplications>? = null

    @SerializedName("cboType")
    @Expose
    var cboType: Int? = null

    @SerializedName("dataSource")
    @Expose
    var dataSource: String? = null

    var surveyStatus: Int? = null
    var dataStatus: String? = null
}

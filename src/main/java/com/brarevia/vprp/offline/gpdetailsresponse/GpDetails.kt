/*
 * Holds one GP details record that Gson reads from or writes to JSON, together with its nested
 * ShgProfiles list. Annotations map JSON keys onto fields, and some keys differ from the field
 * names. A Gson built with excludeFieldsWithoutExposeAnnotation skips fields that lack @Expose.
 */
package com.brarevia.vprp.offline.gpdetailsresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.response.ShgProfiles

class GpDetails {

    @Expose
    @SerializedName("assigned")
    var assigned: String? = null

    @Expose
    @SerializedName("blockId")
    var blockId: Int? = null

    @Expose
    @SerializedName("cboType")
    var cboType: Int? = null

    @Expose
    @SerializedName("createdBy")
    var createdBy: String? = null

    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null

    @Expose
    @SerializedName("dataSource")
    var dataSource: String? = null

    /**
     * Has no annotations, so exposed-only Gson never reads or writes it; surveyStatus is the same.
     */
    var dataStatus: String? = null

    @Expose
    @SerializedName("districtId")
    var districtId: Int? = null

    @Expose
    @SerializedName("federationCode")
    var federationCode: String? = null

    @Expose
    @SerializedName("federationCodeNo")
    var federationCodeNo: String? = null

    @Expose
    @SerializedName("geoEndityCode")
    var geoEndityCode: String? = null

    @Expose
    @SerializedName("geoEntityCode")
    var geoEntityCode: String? = null

    /**
     * The JSON key panchayatId lands here.
     */
    @Expose
    @SerializedName("panchayatId")
    var gpId: Int? = null

    /**
     * Typed Any, so Gson stores whatever JSON value arrives, such as a Double for a number.
     */
    @Expose
    @SerializedName("parentCBOId")
    var parentCBOId: Any? = null

    @Expose
    @SerializedName("parentCBOType")
    var parentCBOType: Any? = null

    @SerializedName("shgProfilesList")
    @Expose
    var shgProfilesList: List<ShgProfiles>? = null

    var surveyStatus: Int? = null

    /**
     * Gson reaches this private field by reflection, so the accessors below are not involved.
     */
    @Expose
    @SerializedName("stateId")
    private var stateId: Int? = null

    fun getStateId(): Int? = stateId

    // The setter takes a primitive while the getter returns a nullable value
    fun setStateId(stateId: Int) {
        this.stateId = stateId
    }

    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null

    @Expose
    @SerializedName("updatedBy")
    var updatedBy: String? = null

    /**
     * federationId and federationName map to voId and voName.
     */
    @Expose
    @SerializedName("federationId")
    var voId: Int? = null

    @Expose
    @SerializedName("federationName")
    var voName: String? = null
}

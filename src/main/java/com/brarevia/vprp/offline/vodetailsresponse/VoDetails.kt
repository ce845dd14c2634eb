/*
 * Holds one federation record parsed by Gson, including its list of SHG profiles, with several
 * JSON keys mapped to differently named properties; every property is nullable, so a key missing
 * from the response leaves its property null.
 */
package com.brarevia.vprp.offline.vodetailsresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.response.ShgProfiles

class VoDetails() {
    var surveyStatus: Int? = null

    var dataStatus: String? = null

    @SerializedName("federationId")
    @Expose
    var voId: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var gpId: Int? = null

    @SerializedName("federationName")
    @Expose
     var voName: String? = null

    @SerializedName("shgProfilesList")
    @Expose
    var shgProfilesList: List<ShgProfiles>? = null

    @SerializedName("cboType")
    @Expose
    var cboType: Int? = null

    /**
     * Typed Any?, so Gson fills it with whatever JSON type arrives; for example, a number becomes
     * a Double.
     */
    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Any? = null

    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Any? = null

    @SerializedName("federationCode")
    @Expose
    var federationCode: String? = null

    @SerializedName("federationCodeNo")
    @Expose
    var federationCodeNo: String? = null

    @SerializedName("assigned")
    @Expose
    var assigned: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @Expose
    @SerializedName("dataSource")
    var dataSource: String? = null

    @Expose
    @SerializedName("geoEntityCode")
    var geoEntityCode: String? = null

    /**
     * The geoEntityCode and geoEndityCode keys are mapped separately, each to its own property.
     */
    @Expose
    @SerializedName("geoEndityCode")
    var geoEndityCode: String? = null
}

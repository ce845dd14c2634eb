/*
 * Represents one VO as Gson maps it, with location ids, federation codes and name, SHG profiles
 * and VoApplications. Several properties read keys with other names, such as gpId from panchayatId
 * and voId from federationId.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Volist {
    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("cboType")
    @Expose
    var cboType: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("dataSource")
    @Expose
    var dataSource: String? = null
    var dataStatus: String? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("federationCode")
    @Expose
    var federationCode: String? = null

    @SerializedName("federationCodeNo")
    @Expose
    var federationCodeNo: String? = null

    /**
     * Both the geoEndityCode and geoEntityCode keys are read into separate properties.
     */
    @SerializedName("geoEndityCode")
    @Expose
    var geoEndityCode: String? = null

    @SerializedName("geoEntityCode")
    @Expose
    var geoEntityCode: String? = null

    @SerializedName("panchayatId")
    @Expose
    var gpId: Int? = null

    /**
     * Typed Any?, so Gson stores a JSON number as a Double (12 becomes 12.0), a string as a
     * String, and an object as a map.
     */
    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Any? = null

    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Any? = null

    @SerializedName("shgProfilesList")
    @Expose
    var shgProfilesList1: List<ShgProfiles>? = null

    /**
     * A computed getter with no backing field, so Gson neither reads nor writes it. It returns the
     * same list as shgProfilesList1.
     */
    val shgProfilesList: List<ShgProfiles>?
        get() = shgProfilesList1

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null
        /**
         * Gson sets the field through reflection despite the private setter. Other code must go
         * through setStateId, which takes no null.
         */
        private set

    // The setter accepts a non-null value while the getter may return null
    fun setStateId(stateId: Int) {
        this.stateId = stateId
    }

    var surveyStatus: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("voApplicationsList")
    @Expose
    var voApplications: List<VoApplications>? = null

    @SerializedName("federationId")
    @Expose
    var voId: Int? = null

    @SerializedName("federationName")
    @Expose
    var voName: String? = null
}

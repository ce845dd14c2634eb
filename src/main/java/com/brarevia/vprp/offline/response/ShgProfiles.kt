/*
 * Holds a Gson-mapped SHG profile record. It carries location and parent ids, audit fields and
 * nested application lists, each bound to a JSON key by @SerializedName. Several properties are
 * alias accessors with no storage of their own: they read and write another field. Because they
 * have no backing field, Gson's field-based mapping never sees them, so only the underlying fields
 * appear in JSON.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgProfiles {
    @Expose
    @SerializedName("assigned")
    var assigned: String? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("dataSource")
    @Expose
    var dataSource: String? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    /**
     * Both "geoEndityCode" and "geoEntityCode" map to separate fields, so JSON carrying only one
     * key leaves the other null.
     */
    @SerializedName("geoEndityCode")
    @Expose
    var geoEndityCode: String? = null

    @SerializedName("geoEntityCode")
    @Expose
    var geoEntityCode: String? = null


    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Int? = null

    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Int? = null

    /**
     * Alias for parentCBOId: setting voId to 12 stores 12 in parentCBOId, and that value is what
     * serializes under "parentCBOId".
     */
    var voId: Int?
        get() = this.parentCBOId
        set(value) {
            this.parentCBOId = value
        }
    /**
     * Alias for panchayatId, so both names always return the same value.
     */
    var gpId: Int?
        get() = this.panchayatId
        set(value) {
            this.panchayatId = value
        }

    @SerializedName("shgApplications")
    @Expose
    var shgApplications: List<ShgApplications>? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgCode")
    @Expose
    var shgCode: String? = null

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null

    @SerializedName("shgLhApplications")
    @Expose
    var shgLhApplications: List<ShgLhApplications>? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Int? = null
    /**
     * Alias for villageId, with no separate storage or JSON key.
     */
    var villageId1: Int?
        get() = this.villageId
        set(value) {
            this.villageId = value
        }

    @SerializedName("villageName")
    @Expose
    var villageName: String? = null
    /**
     * Alias for villageName, changed in lockstep with it.
     */
    var villageName1: String?
        get() = this.villageName
        set(value) {
            this.villageName = value
        }
}

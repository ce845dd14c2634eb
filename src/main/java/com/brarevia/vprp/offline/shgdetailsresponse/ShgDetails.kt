/*
 * Holds one SHG record as Gson binds it from JSON. Each @SerializedName gives the exact response
 * key, and @Expose marks the property for Gson setups that skip unannotated fields. Every property
 * is a nullable var starting at null, so keys missing from the payload stay null.
 */
package com.brarevia.vprp.offline.shgdetailsresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgDetails {
    /**
     * Typed Any?, so Gson fills it with whatever JSON value arrives, such as a String, Double,
     * Boolean or map.
     */
    @SerializedName("assigned")
    @Expose
    var assigned: Any? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("geoEntityCode")
    @Expose
    var geoEntityCode: String? = null

    @SerializedName("parentCBOType")
    @Expose
    var parentCBOType: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: Int? = null

    @SerializedName("parentCBOId")
    @Expose
    var parentCBOId: Int? = null

    /**
     * The elements are untyped, so Gson yields generic objects such as maps rather than a specific
     * application class.
     */
    @SerializedName("shgApplications")
    @Expose
    var shgApplications: List<Any>? = null

    @SerializedName("shgCode")
    @Expose
    var shgCode: String? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("villageId")
    @Expose
    var villageId: Int? = null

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

    @SerializedName("dataSource")
    @Expose
    var dataSource: String? = null

    /**
     * Read from its own key, separately from geoEntityCode.
     */
    @SerializedName("geoEndityCode")
    @Expose
    var geoEndityCode: String? = null

}

/*
 * Describes one master-list record read from JSON by Gson, with every property nullable so that
 * absent keys stay null. Parent links come through mstParentId and the parentMaps list.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MasterList {
    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("departmentMapping")
    @Expose
    var departmentMapping: Int? = null

    /**
     * Typed as Any?, so Gson fills it with whatever JSON shape arrives, such as a map, list,
     * string or Double, and readers must check its type.
     */
    @SerializedName("mstAddlData")
    @Expose
    var mstAddlData: Any? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null
    var langTextName: String? = null

    @SerializedName("parentMaps")
    @Expose
    var parentMaps: List<MasterParentMap>? = ArrayList()

    @SerializedName("mstCode")
    @Expose
    var mstCode: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("mainCategory")
    @Expose
    var mainCategory: Int? = null

    @SerializedName("schemeMapping")
    @Expose
    var schemeMapping: Int? = null

    @SerializedName("mstParentId")
    @Expose
    var mstParentId: String? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("mstName")
    @Expose
    var mstName: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("mstShortName")
    @Expose
    var mstShortName: String? = null

    @SerializedName("mstStatus")
    @Expose
    var mstStatus: Int? = null

    @SerializedName("mstDesc")
    @Expose
    var mstDesc: String? = null

    @SerializedName("mstExtId")
    @Expose
    var mstExtId: Any? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("mstType")
    @Expose
    var mstType: String? = null


}

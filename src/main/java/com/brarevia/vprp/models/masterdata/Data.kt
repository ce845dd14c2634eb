/*
 * Gson-mapped master record with code, names, type, status, audit stamps and revision, plus nested
 * extra attributes and parent links.
 */
package com.brarevia.vprp.models.masterdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @Expose
    @SerializedName("createdBy")
    var createdBy: String? = null
    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null
    @Expose
    @SerializedName("id")
    var id: String? = null
    /**
     * Nested object of extra attributes; null when the record carries none.
     */
    @Expose
    @SerializedName("mstAddlData")
    var mstAddlData: MstAddlData? = null
    @Expose
    @SerializedName("mstCode")
    var mstCode: String? = null
    @Expose
    @SerializedName("mstDesc")
    var mstDesc: String? = null
    @Expose
    @SerializedName("mstExtId")
    var mstExtId: String? = null
    @Expose
    @SerializedName("mstName")
    var mstName: String? = null
    /**
     * A single parent id, while parentMaps can list several parent links for the same record.
     */
    @Expose
    @SerializedName("mstParentId")
    var mstParentId: String? = null
    @Expose
    @SerializedName("mstShortName")
    var mstShortName: String? = null
    /**
     * Typed Int rather than String, so a non-numeric JSON value makes Gson parsing fail.
     */
    @Expose
    @SerializedName("mstStatus")
    var mstStatus: Int? = null
    @Expose
    @SerializedName("mstType")
    var mstType: String? = null
    /**
     * Null rather than empty when the key is missing; check before iterating.
     */
    @Expose
    @SerializedName("parentMaps")
    var parentMaps: List<ParentMap>? = null
    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null
    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null
    @Expose
    @SerializedName("updatedBy")
    var updatedBy: String? = null
}

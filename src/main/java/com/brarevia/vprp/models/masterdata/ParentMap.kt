/*
 * One link from a record (mstId) to a parent (mstParentId), with its own audit stamps and revision
 * number.
 */
package com.brarevia.vprp.models.masterdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ParentMap {
    /**
     * Typed Any?, so Gson yields whatever JSON arrives (a String, a Double or a map) and callers
     * must cast it.
     */
    @Expose
    @SerializedName("createdBy")
    var createdBy: Any? = null
    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null
    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("mstId")
    var mstId: String? = null
    @Expose
    @SerializedName("mstParentId")
    var mstParentId: String? = null
    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null
    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null
    /**
     * Also Any?, unlike the String updateDate beside it, so it needs the same casting as
     * createdBy.
     */
    @Expose
    @SerializedName("updatedBy")
    var updatedBy: Any? = null
}

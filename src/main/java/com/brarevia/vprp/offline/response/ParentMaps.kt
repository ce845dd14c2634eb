/*
 * Pairs an mstParentId with an mstId, plus audit fields and a revision number; Gson fills each
 * from its same-named JSON key.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ParentMaps {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("mstParentId")
    @Expose
    var mstParentId: String? = null

    @SerializedName("mstId")
    @Expose
    var mstId: String? = null

    /**
     * Typed Any, so Gson keeps whatever JSON value arrives, such as a string, number, map or null.
     */
    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

}

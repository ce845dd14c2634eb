/*
 * Gson model of one metadata key record. Unlike the Data classes in the other packages, it is a
 * flat record rather than a wrapper, and all of its fields are nullable and default to null.
 */
package com.brarevia.vprp.ui.shglevel.models.metadata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("mdKeyName")
    @Expose
    var mdKeyName: String? = null

    @SerializedName("mdKeyDescription")
    @Expose
    var mdKeyDescription: String? = null

    /**
     * mdKeyStatus and revisionNumber are Ints, so non-numeric JSON text in either makes Gson throw
     * during deserialization.
     */
    @SerializedName("mdKeyStatus")
    @Expose
    var mdKeyStatus: Int? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null
}

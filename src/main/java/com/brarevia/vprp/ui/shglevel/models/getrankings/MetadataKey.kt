/*
 * Gson model for one metadata key record, with each property bound to its JSON key. A key absent
 * from the payload leaves its property null.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetadataKey{
    /**
     * Any? keeps the raw decoded JSON value, so callers must check its runtime type before use.
     */
    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("mdKeyDescription")
    @Expose
    var mdKeyDescription: String? = null

    @SerializedName("mdKeyName")
    @Expose
    var mdKeyName: String? = null

    /**
     * Read as an integer, so a non-numeric value fails the whole parse.
     */
    @SerializedName("mdKeyStatus")
    @Expose
    var mdKeyStatus: Int? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null
}

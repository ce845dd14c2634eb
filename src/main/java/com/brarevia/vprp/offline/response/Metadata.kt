/*
 * Mutable Gson model for one metadata key record. Each property carries @SerializedName, matching
 * its own name, and @Expose. A property stays null when the JSON omits its key.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Metadata {
    /**
     * Typed Any?, so Gson picks the runtime type from the JSON: a number comes back as Double, and
     * an object comes back as a map.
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

/*
 * Maps one metadata key definition from JSON via Gson, carrying an entId string along with the
 * key's name, description and status. Any property left out of the JSON stays null.
 */
package com.brarevia.vprp.ui.shglevel.models.submitrankinggroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetadataKey {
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
     * mdKeyStatus must be a whole number in the JSON. A fractional or boolean value makes Gson
     * reject the whole parse.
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

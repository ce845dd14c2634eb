/*
 * Holds one metadata key record parsed by Gson: a name, a description, a status code and audit
 * fields. Each property is nullable and null by default.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetadataKey {


    /**
     * Typed Any, so callers must check the runtime type before using it as text.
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
     * Raw integer status from the JSON, with no meaning given to it in this class.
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

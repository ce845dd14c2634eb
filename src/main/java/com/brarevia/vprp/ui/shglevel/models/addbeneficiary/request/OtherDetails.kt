/*
 * Gson model for one row of extra details, pairing key ids with string values.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.response.entiltment.MetadataKey

class OtherDetails {
    @SerializedName("applMdKeyId")
    @Expose
    var applMdKeyId: Int? = null
    var applMdRefId: Int? = null
    @SerializedName("applySupportKeyId")
    @Expose
    var applySupportKeyId: Int? = null
    @SerializedName("applMdValue")
    @Expose
    var applMdValue: String? = null
    @SerializedName("applySupportValue")
    @Expose
    var applySupportValue: String? = null
    var metadataKey:MetadataKey?=null

    var applId: String? = null

    var createdDate: String? = null

    var revisionNumber: Int? = null

    var updateDate: String? = null
}

/*
 * Gson model for one entry in Request's otherDetails list: a key id, a reference id and a string
 * value.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OtherDetails {

    @Expose
    @SerializedName("applMdKeyId")
    var applMdKeyId: Int? = null

    @Expose
    @SerializedName("applMdRefId")
    var applMdRefId: Int? = null

    @Expose
    @SerializedName("applMdValue")
    var applMdValue: String? = null
}

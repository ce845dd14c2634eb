/*
 * Top-level Gson model of the metadata reply, whose field order differs from the other responses,
 * which is harmless because Gson matches fields by key.
 */
package com.brarevia.vprp.ui.shglevel.models.metadata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MetaDataResponse {
    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

}

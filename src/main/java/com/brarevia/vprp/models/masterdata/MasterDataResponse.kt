/*
 * Gson-mapped master data reply envelope: id, a nested Response body and a ts string, each
 * nullable.
 */
package com.brarevia.vprp.models.masterdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MasterDataResponse {
    @Expose
    @SerializedName("id")
    var id: String? = null
    @Expose
    @SerializedName("response")
    var response: Response? = null
    @Expose
    @SerializedName("ts")
    var ts: String? = null
}

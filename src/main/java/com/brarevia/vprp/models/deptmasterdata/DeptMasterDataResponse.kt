/*
 * Gson-mapped reply envelope holding an id, a nested Response body and a ts string.
 */
package com.brarevia.vprp.models.deptmasterdata

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeptMasterDataResponse {
    @Expose
    @SerializedName("id")
    var id: String? = null

    /**
     * Stays null when the JSON has no "response" key, so callers must null-check before reading
     * it.
     */
    @Expose
    @SerializedName("response")
    var response: Response? = null

    @Expose
    @SerializedName("ts")
    var ts: String? = null
}

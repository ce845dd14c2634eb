/*
 * Gson fills one per-SHG upload result from JSON; keys missing in the response leave their field
 * null.
 */
package com.brarevia.vprp.offline.shgupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseArray {
    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("error")
    @Expose
    var error: String? = null
}

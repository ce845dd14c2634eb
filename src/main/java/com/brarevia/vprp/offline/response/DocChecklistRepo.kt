/*
 * Gson model pairing a checklist id with its check status and a verified flag; a missing key
 * leaves its field null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocChecklistRepo(
    @SerializedName("ckId")
    @Expose
    var ckId: Int? = null,

    @SerializedName("ckCheckStatus")
    @Expose
    var ckCheckStatus: Int? = null,

    @SerializedName("isVerified")
    @Expose
    var isVerified: Boolean? = null
) {

}

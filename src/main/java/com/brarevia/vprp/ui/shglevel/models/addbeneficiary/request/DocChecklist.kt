/*
 * Gson model for one document-checklist entry: a checklist id, a nullable verified flag and an
 * integer check status.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocChecklist {
    @SerializedName("ckId")
    @Expose
    var ckId: Int? = null
    @SerializedName("isVerified")
    @Expose
    var isVerified: Boolean? = null
    @SerializedName("ckCheckStatus")
    @Expose
    var ckCheckStatus: Int? = null
}

/*
 * Gson model for one item in Request's docCheckList, pairing a checklist id with its check status
 * and verification flag.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocChecklist {

    @Expose
    @SerializedName("ckCheckStatus")
    var ckCheckStatus: Int? = null

    @Expose
    @SerializedName("ckId")
    var ckId: Int? = null

    @Expose
    @SerializedName("isVerified")
    var isVerified: Boolean? = null
}

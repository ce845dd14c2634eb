/*
 * Holds one document checklist entry sent in VoRequest.docCheckList: an id, a verified flag and a
 * numeric status, all optional.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoDocChecklist(
    @SerializedName("ckId")
    @Expose
    var ckId: Int? = null,

    @SerializedName("isVerified")
    @Expose
    var isVerified: Boolean? = null,

    @SerializedName("ckCheckStatus")
    @Expose
    var ckCheckStatus: Int? = null
)

/*
 * Top-level body of the edit-and-update ranking call; its only key, request, wraps the Request
 * payload.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditBeneficiaryRequest {

    @Expose
    @SerializedName("request")
    var request: Request? = null
}

/*
 * Flag block that Request sends under the basicDetails key.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasicDetails {

    @Expose
    @SerializedName("isVoRequest")
    var isVoRequest: Boolean? = null
}

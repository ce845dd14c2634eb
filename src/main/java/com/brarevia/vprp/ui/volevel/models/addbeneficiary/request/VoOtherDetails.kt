/*
 * Key–value pair for VoRequest.otherDetails: an integer key id and a string value, both optional.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoOtherDetails (

    @SerializedName("applMdKeyId")
    @Expose
    var applMdKeyId: Int? = null,

    @SerializedName("applMdValue")
    @Expose
    var applMdValue: String? = null

)

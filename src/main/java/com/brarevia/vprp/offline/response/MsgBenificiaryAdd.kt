package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds the beneficiary add success and error texts; null if absent.
 */
class MsgBenificiaryAdd {
    /**
     * SerializedName fixes the JSON key, so renaming the property does not change parsing.
     */
    @SerializedName("success")
    @Expose
    var success: String? = null

    @SerializedName("error")
    @Expose
    var error: String? = null
}

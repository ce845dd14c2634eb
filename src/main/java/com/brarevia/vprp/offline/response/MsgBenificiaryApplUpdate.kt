package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Holds the application update success text; null if absent.
 */
class MsgBenificiaryApplUpdate {
    /**
     * Expose only counts for a Gson built with excludeFieldsWithoutExposeAnnotation.
     */
    @SerializedName("success")
    @Expose
    var success: String? = null
}

/*
 * Holds an error reply decoded by Gson, where each field maps to the JSON key of the same name.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ErrorLogResponse(
    @SerializedName("timeStamp") @Expose
    var timeStamp                             : Long?   = null,
    @SerializedName("statusCode") @Expose
    var statusCode                            : Int?    = null,
    @SerializedName("statusMessage") @Expose
    var statusMessage                         : String? = null
)

/*
 * Gson model holding one optional flag, left null when absent.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

data class DataNew(
    @SerializedName("toggle")
    var toggle: Boolean? = null
)

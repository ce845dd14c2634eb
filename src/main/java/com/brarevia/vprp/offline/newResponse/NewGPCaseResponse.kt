package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

/**
 * Reply of NetworkService.checkGPCase.
 */
data class NewGPCaseResponse(

    @SerializedName("statusCode")
    var statusCode: Int? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null

)

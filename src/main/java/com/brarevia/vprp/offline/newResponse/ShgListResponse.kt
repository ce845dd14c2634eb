package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

/**
 * Reply of the SHG list calls: data holds the ids of the SHGs.
 */
data class ShgListResponse(

    @SerializedName("timeStamp")
    var timeStamp: Long? = null,

    @SerializedName("statusCode")
    var statusCode: Int? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("count")
    var count: String? = null,

    @SerializedName("data")
    var data: List<Int>? = null

)

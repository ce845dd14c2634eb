/*
 * Gson maps the response's JSON keys onto these fields; each scalar stays null when its key is
 * absent, and data starts as an empty list.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

data class SubmissionCountResponse(

    @SerializedName("timeStamp")
    var timeStamp: Long? = null,

    @SerializedName("statusCode")
    var statusCode: Int? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("count")
    var count: String? = null,

    @SerializedName("data")
    var data: ArrayList<SubmissionCountData> = arrayListOf()

)

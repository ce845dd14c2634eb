package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

/**
 * Reply of the resubmit status calls: data is the latest resubmit request of the SHG.
 */
data class ReopenStatus(

    @SerializedName("statusCode")
    var statusCode: Int? = null,

    @SerializedName("statusMessage")
    var statusMessage: String? = null,

    @SerializedName("data")
    var data: ReopenStatusData? = null

) {
    /**
     * status 2 means the request was approved and the SHG's data reopened, 3 that it was rejected.
     */
    data class ReopenStatusData(

        @SerializedName("shgId")
        var shgId: Int? = null,

        @SerializedName("status")
        var status: Int? = null

    )
}

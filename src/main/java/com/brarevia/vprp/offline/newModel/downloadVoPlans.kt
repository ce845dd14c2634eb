/*
 * Describes a download response with status fields and a cboPlans list, readable by Gson or
 * kotlinx.serialization.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Defaults let missing keys yield null status fields and an empty cboPlans list.
 */
@Serializable
data class downloadVoPlans (


    @SerializedName("timeStamp")
    var timeStamp :Long?=null,
    @SerializedName("statusCode")
    var statusCode :Int?=null,
    @SerializedName("statusMessage")
    var statusMessage :String?=null,
    @SerializedName("count")
    var count :String?=null,
    @SerializedName("cboPlans")
    var cboPlans :ArrayList<CboPlans> = arrayListOf()
)

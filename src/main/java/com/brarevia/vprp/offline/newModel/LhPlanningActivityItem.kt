/*
 * Maps a JSON object with one optional "id" key, through Gson or kotlinx.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LhPlanningActivityItem (

    @SerializedName("id") var id    : Int? = null

)

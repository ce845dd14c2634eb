/*
 * Maps a JSON object with one optional "applId" key; absent means null.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Member (

    @SerializedName("applId") var applId : Int? = null

)

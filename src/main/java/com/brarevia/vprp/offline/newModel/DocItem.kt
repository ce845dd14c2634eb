/*
 * Wraps a single nullable id for Gson or kotlinx.serialization.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class DocItem(
    @SerializedName("id")
    var id: Int? = null
)

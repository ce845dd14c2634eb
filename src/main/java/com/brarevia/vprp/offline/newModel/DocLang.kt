/*
 * Holds one language record tied to a document, with audit fields and a revision number, readable
 * by both Gson and kotlinx.serialization, whose JSON keys match here.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so JSON lacking any key still deserializes,
 * leaving that property null.
 */
@Serializable
data class DocLang(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("docId")
    var docId: Int? = null,
    @SerializedName("docLangTextName")
    var docLangTextName: String? = null,
    @SerializedName("docLangCode")
    var docLangCode: String? = null,
    @SerializedName("createdBy")
    var createdBy: String? = null,
    @SerializedName("updatedBy")
    var updatedBy: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("updateDate")
    var updateDate: String? = null,
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null

)

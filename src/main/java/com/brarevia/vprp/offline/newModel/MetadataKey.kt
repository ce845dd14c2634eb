/*
 * Carries the fields of a metadata key, the object nested inside Metadata, as nullable JSON-mapped
 * properties.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * All ten properties default to null, so MetadataKey() is the all-null key Metadata uses by
 * default, and an object lacking any of these keys still decodes.
 */
@Serializable
data class MetadataKey(
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("entId") var entId: String? = null,
    @SerializedName("id") var id: Int? = null,
    @SerializedName("mdKeyDescription") var mdKeyDescription: String? = null,
    @SerializedName("mdKeyName") var mdKeyName: String? = null,
    @SerializedName("mdKeyStatus") var mdKeyStatus: Int? = null,
    @SerializedName("revisionNumber") var revisionNumber: Int? = null,
    @SerializedName("updateDate") var updateDate: String? = null,
    @SerializedName("updatedBy") var updatedBy: String? = null,
)

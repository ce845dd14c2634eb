/*
 * Holds one metadata record and its nested key as mutable nullable fields; each SerializedName
 * matches its property name, so Gson and kotlinx.serialization read and write the same JSON keys.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * An absent JSON key keeps its default, which is null for every field except metadataKey, which
 * starts as an empty MetadataKey.
 */
@Serializable
data class Metadata(
    @SerializedName("applId")
    var applId: String? = null,

    @SerializedName("applMdKeyId")
    var applMdKeyId: Int? = null,

    @SerializedName("applMdRefId")
    var applMdRefId: Int? = null,

    @SerializedName("applMdValue")
    var applMdValue: String? = null,

    @SerializedName("createdDate")
    var createdDate: String? = null,

    @SerializedName("metadataKey")
    var metadataKey: MetadataKey? = MetadataKey(),

    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null,

    @SerializedName("updateDate")
    var updateDate: String? = null,

    @SerializedName("applSupportKeyId")
    var applSupportKeyId: Int? = null,

    @SerializedName("applSupportValue")
    var applSupportValue: String? = null
)

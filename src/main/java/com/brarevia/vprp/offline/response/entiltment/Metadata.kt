/*
 * Serializable metadata value record that nests its MetadataKey.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts objects missing any field.
 */
@Serializable
data class Metadata(
    var applId: String? = null,
    var applMdKeyId: Int? = null,
    var applMdRefId: Int? = null,
    var applMdValue: String? = null,
    var createdDate: String?= null,
    var metadataKey: MetadataKey? = null,
    var revisionNumber: Int? = null,
    var updateDate: String?= null
)

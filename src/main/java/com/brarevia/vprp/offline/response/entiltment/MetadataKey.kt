/*
 * Serializable metadata key definition, nested inside Metadata.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Serializable

/**
 * Properties have no defaults, so decoding fails if any field is missing.
 */
@Serializable
data class MetadataKey(
    val createdBy: String,
    val createdDate: String,
    val entId: String,
    val id: Int,
    val mdKeyDescription: String,
    val mdKeyName: String,
    val mdKeyStatus: Int,
    val revisionNumber: Int,
    val updateDate: String,
    val updatedBy: String
)

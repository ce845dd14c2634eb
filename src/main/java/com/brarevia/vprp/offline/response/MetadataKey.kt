/*
 * Immutable kotlinx.serialization counterpart of Metadata, with id typed as Int and createdBy and
 * updatedBy typed as String.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class MetadataKey(
    val createdBy: String?,
    val createdDate: String?,
    val entId: String?,
    val id: Int?,
    val mdKeyDescription: String?,
    val mdKeyName: String?,
    val mdKeyStatus: Int?,
    val revisionNumber: Int?,
    val updateDate: String?,
    val updatedBy: String?
)

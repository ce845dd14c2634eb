/*
 * Immutable metadata-key record; data-class equals, hashCode and copy use all ten properties, and
 * createdBy and updatedBy accept Any.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

data class ApplicationMetadataKey(
    val createdBy: Any,
    val createdDate: String,
    val entId: Int,
    val id: Int,
    val mdKeyDescription: String,
    val mdKeyName: String,
    val mdKeyStatus: Int,
    val revisionNumber: Int,
    val updateDate: String,
    val updatedBy: Any
)

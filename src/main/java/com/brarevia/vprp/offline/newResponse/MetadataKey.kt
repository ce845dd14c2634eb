/*
 * Describes the key object nested inside each Metadata entry; kotlinx.serialization generates its
 * serializer, and all fields accept null.
 */
package com.brarevia.vprp.offline.newResponse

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

/*
 * Serializable metadata entry that nests a MetadataKey object; its nullable fields accept explicit
 * JSON nulls.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Serializable

@Serializable
data class Metadata(
   val applId: String?,
   val applMdKeyId: Int?,
   val applMdRefId: Int?,
   val applMdValue: String?,
   val createdDate: String?,
   val metadataKey: MetadataKey?,
   val revisionNumber: Int?,
   val updateDate: String?
)

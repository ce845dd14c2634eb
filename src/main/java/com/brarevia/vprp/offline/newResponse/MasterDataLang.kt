/*
 * Maps one JSON record for kotlinx.serialization; no field has a default, so every key must be
 * present, and stateId needs a contextual serializer.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MasterDataLang(
    val createdBy: String?,
    val createdDate: String?,
    val id: String?,
    val mstId: Int?,
    val mstLangCode: String?,
    val mstLangTextName: String?,
    val revisionNumber: Int?,
    @Contextual val stateId: Any?,
    val updateDate: String?,
    val updatedBy: String?
)

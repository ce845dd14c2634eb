/*
 * Immutable per-language document text record; data-class equality compares all nine properties,
 * including audit fields.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

data class DocLang(
    val createdBy: String,
    val createdDate: String,
    val docId: Int,
    val docLangCode: String,
    val docLangTextName: String,
    val id: Int,
    val revisionNumber: Int,
    val updateDate: String,
    val updatedBy: String
)

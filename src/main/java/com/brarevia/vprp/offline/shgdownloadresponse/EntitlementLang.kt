/*
 * Immutable ten-value record with no logic of its own.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

/**
 * Generated equals, hashCode and copy cover all ten properties, not id alone.
 */
data class EntitlementLang(
    val createdBy: String,
    val createdDate: String,
    val entId: Int,
    val entLangCode: String,
    val entLangTextName: String,
    val id: Int,
    val revisionNumber: Int,
    val status: String,
    val updateDate: String,
    val updatedBy: String
)

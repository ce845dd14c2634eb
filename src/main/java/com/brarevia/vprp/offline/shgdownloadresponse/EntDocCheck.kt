/*
 * Immutable twelve-value record with no logic of its own.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

/**
 * Generated equals and hashCode compare all twelve properties, not id alone.
 */
data class EntDocCheck(
    val ckDocExtId: String,
    val ckDocName: String,
    val ckDocReq: Boolean,
    val createdBy: Any,
    val createdDate: String,
    val entId: Int,
    val id: Int,
    val revisionNumber: Int,
    val stateId: Int,
    val status: String,
    val updateDate: String,
    val updatedBy: Any
)

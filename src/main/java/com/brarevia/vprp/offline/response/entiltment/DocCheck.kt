/*
 * Holds one document check for an application: its check status, verification flag and revision
 * timestamps.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Serializable

@Serializable
data class DocCheck(
    val applId: String,
    val ckCheckStatus: Int,
    val ckId: String,
    val ckIsVerified: Int,
    val createdDate: String,
    val revisionNumber: Int,
    val status: Int,
    val updateDate: String
)

/*
 * Holds one document check; with no defaults, kotlinx's default Json rejects input missing any of
 * these keys, even nullable ones.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class DocCheck(
    val applId: String?,
    val ckCheckStatus: Int?,
    val ckId: String?,
    val ckIsVerified: Int?,
    val createdDate: String?,
    val revisionNumber: Int?,
    val status: Int?,
    val updateDate: String?
)

/*
 * Holds one serializable record of ids, integer status flags, a revision number and date strings.
 */
package com.brarevia.vprp.offline.newResponse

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

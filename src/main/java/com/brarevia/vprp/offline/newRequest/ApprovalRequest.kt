/*
 * Immutable request value carrying an id, application role, reason, remark and status.
 */
package com.brarevia.vprp.offline.newRequest

data class ApprovalRequest(
    val id: Int,
    val application_role: String,
    val reason: String,
    val remark: String,
    val status: String
)

/*
 * Immutable record assigning a user's application role to CBO ids at one level, with start and end
 * dates.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class RolesCBO(
    val applicationRoleId: Int,
    val cboDetails: List<Any>,
    val cboId: List<Int>,
    val cboLevel: String,
    val fromDate: String,
    val id: Int,
    val toDate: Any,
    val userId: String
)

/*
 * Immutable record assigning a user's role to CBO ids at one level, with status and date range.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class UserCBO(
    val applicationRoleId: Int,
    val applicationRolesDto: Any,
    val cboId: List<Int>,
    val cboLevel: String,
    val fromDate: String,
    val id: Int,
    val status: String,
    val toDate: Any,
    val userId: String
)

/*
 * Bundles the new-login payload: applications, role name, CBOs and role geographies; two fields
 * stay untyped.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class Data(
    val applicationName: Any,
    val applications: List<Application>,
    val roleName: String,
    val userAppRoles: Any,
    val userCBOs: List<UserCBO>,
    val userRoleGeographies: List<UserRoleGeography>
)

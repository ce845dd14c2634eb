/*
 * Describes one application and the roles it offers, as an immutable value with generated
 * equality.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class Application(
    val applicationCode: String,
    val applicationDescription: String,
    val applicationName: String,
    val id: Int,
    val roles: List<Role>,
    val status: String
)

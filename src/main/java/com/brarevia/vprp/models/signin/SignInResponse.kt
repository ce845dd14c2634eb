/*
 * Every field defaults to null; sessionId (typed Any) and session_Id (typed Int) are two separate
 * properties that differ only by an underscore.
 */
package com.brarevia.vprp.models.signin

data class SignInResponse(
    val channel: Int? = null,
    val exp: Int? = null,
    val iat: Int? = null,
    val loginId: String? = null,
    val roles: String? = null,
    val sessionId: Any? = null,
    val session_Id: Int? = null,
    val sub: String? = null,
    val userId: Int? = null,
    val userName: String? = null,
    val userRoles: List<UserRole?>? = null
)

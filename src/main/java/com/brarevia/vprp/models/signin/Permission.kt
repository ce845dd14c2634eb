/*
 * Named permission with an id, its permitted actions held as one string.
 */
package com.brarevia.vprp.models.signin

data class Permission(
	val actionsPermitted: String? = null,
	val id: Int? = null,
	val permissionName: String? = null
)

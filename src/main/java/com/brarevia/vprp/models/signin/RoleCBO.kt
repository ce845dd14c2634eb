/*
 * Immutable holder whose every property is optional, defaulting to null when absent.
 */
package com.brarevia.vprp.models.signin

data class RoleCBO(
    val cboDetails: List<CboDetail?>? = null,
    val cboLevel: String? = null,
    val fromDate: Long? = null,
    val id: Int? = null,
    val toDate: Any? = null
)

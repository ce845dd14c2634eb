/*
 * Immutable record of one state's numeric id, code and English name.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class StateData(
    val stateCode: String,
    val stateId: Int,
    val stateNameEn: String
)

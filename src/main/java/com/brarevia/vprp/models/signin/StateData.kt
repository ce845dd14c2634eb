/*
 * All fields default to null; lgdCode and stateName are untyped Any, unlike the String fields
 * beside them.
 */
package com.brarevia.vprp.models.signin

data class StateData(
    val lgdCode: Any? = null,
    val stateCode: String? = null,
    val stateId: Int? = null,
    val stateName: Any? = null,
    val stateNameEn: String? = null
)

/*
 * All fields default to null; panchayatData may itself be null and may also hold null entries.
 */
package com.brarevia.vprp.models.signin

data class RoleGeo(
    val blockData: BlockData? = null,
    val districtData: DistrictData? = null,
    val id: Int? = null,
    val nationalLevel: Boolean? = null,
    val panchayatData: List<PanchayatData?>? = null,
    val stateData: StateData? = null,
    val status: String? = null,
    val village: Any? = null
)

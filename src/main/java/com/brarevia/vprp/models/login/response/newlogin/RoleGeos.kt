/*
 * Immutable record binding a user's application role to a state, district and block, with
 * panchayat and village id lists.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class RoleGeos(
    val applicationRoleId: Int,
    val block: Int,
    val blockCode: Any,
    val blockData: BlockData,
    val district: Int,
    val districtCode: Any,
    val districtData: DistrictData,
    val grampPanchayat: List<Int>,
    val id: Int,
    val nationalLevel: Boolean,
    val state: Int,
    val stateCode: Any,
    val stateData: StateData,
    val status: String,
    val userId: String,
    val village: List<Any>
)

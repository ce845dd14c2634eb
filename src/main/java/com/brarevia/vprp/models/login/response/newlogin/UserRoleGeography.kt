/*
 * Holds one user's role and geography assignment as read-only values, pairing state, district and
 * block ids with their detail objects.
 */
package com.brarevia.vprp.models.login.response.newlogin

/**
 * Code fields and village entries are typed Any, so callers must check their runtime type before
 * using them.
 */
data class UserRoleGeography(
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

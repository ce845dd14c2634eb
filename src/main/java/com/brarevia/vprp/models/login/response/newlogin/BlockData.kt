/*
 * Immutable block record with its code, English name and parent district and state ids.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class BlockData(
    val blockCode: String,
    val blockId: Int,
    val blockNameEn: String,
    val district_id: Int,
    val stateId: Int
)

/*
 * Immutable district record that pairs its id and code with the English name.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class DistrictData(
    val districtCode: String,
    val districtId: Int,
    val districtNameEn: String
)

/*
 * District record with all fields nullable; districtName and lgdCode are typed Any, unlike
 * districtNameEn.
 */
package com.brarevia.vprp.models.signin

data class DistrictData(
	val districtCode: String? = null,
	val districtId: Int? = null,
	val districtName: Any? = null,
	val districtNameEn: String? = null,
	val lgdCode: Any? = null,
	val stateId: Int? = null
)

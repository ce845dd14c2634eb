/*
 * Block record with all fields nullable; blocktName and lgdCode are typed Any, so any value fits.
 */
package com.brarevia.vprp.models.signin

data class BlockData(
	val blockCode: String? = null,
	val blockNameEn: String? = null,
	val blocktId: Int? = null,
	val blocktName: Any? = null,
	val districtId: Int? = null,
	val lgdCode: Any? = null,
	val stateId: Int? = null
)

/*
 * Panchayat record; here lgdCode is a String, and every field defaults to null.
 */
package com.brarevia.vprp.models.signin

data class PanchayatData(
	val lgdCode: String? = null,
	val panchayatCode: String? = null,
	val panchayatId: Int? = null,
	val panchayatName: String? = null
)

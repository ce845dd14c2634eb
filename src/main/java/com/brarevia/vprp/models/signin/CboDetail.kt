/*
 * Federation record whose four fields default to null, so partial data still constructs.
 */
package com.brarevia.vprp.models.signin

data class CboDetail(
	val federationCode: String? = null,
	val federationCodeNo: String? = null,
	val federationId: Int? = null,
	val federationName: String? = null
)

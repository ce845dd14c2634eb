/*
 * Holds four nullable Ints, and kotlinx.serialization requires every key, though null is allowed.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class MemAvailedActivityOfBusOrg(
	val actTypeCredit: Int?,
	val actTypeInputs: Int?,
	val actTypeMarketing: Int?,
	val actTypeOthers: Int?
)

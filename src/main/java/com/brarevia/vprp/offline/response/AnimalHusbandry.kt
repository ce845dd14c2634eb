/*
 * kotlinx.serialization model; each of the four keys is required by default but may hold null.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class AnimalHusbandry(
    val ahAssetCondition:  String?,
    val ahMedSupAvl: String?,
    val ahSupInfraAvl: String?,
    val ahSuppFeedAvl: String?

)

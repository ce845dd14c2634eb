/*
 * Holds one support entry tied to a profile detail through lhProfileDetailId and lhProfileId. It
 * names a category and a support, each with its id.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so kotlinx.serialization accepts a JSON null for each one.
 */
@Serializable
data class ProfileDetailSupport(
    val category: String?,
    val categoryId: Int?,
    val domainId: Int?,
    val lhProfileDetailId: Int?,
    val lhProfileDetailSupportId: Int?,
    val lhProfileId: Int?,
    val support: String?,
    val supportId: Int?
)

/*
 * Holds one beneficiary record decoded by kotlinx.serialization, with a nested Member; every field
 * is nullable, so JSON nulls decode.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Serializable

/**
 * No property has a default, so each key stays required unless the Json instance relaxes that.
 */
@Serializable
data class Beneficiary(
    val applId: Int?,
    val bfyAge: Int?,
    val bfyHhHead: String?,
    val bfyIsAMember: Int?,
    val bfyIsReferingMember: Int?,
    val bfyName: String?,
    val bfyWardName: String?,
    val bfyWardNo: String?,
    val createdDate: String?,
    val id: Int?,
    val memId: Int?,
    val member: Member?,
    val perId: Int?,
    val revisionNumber: Int?,
    val shgId: Int?,
    val updateDate: String?
)

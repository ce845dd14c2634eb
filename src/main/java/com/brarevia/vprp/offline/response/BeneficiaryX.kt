/*
 * Holds one beneficiary record decoded by kotlinx.serialization, with scalar fields plus an
 * optional nested Member object.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a null value in the data decodes without error.
 */
@Serializable
data class BeneficiaryX(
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

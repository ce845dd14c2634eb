/*
 * Holds one beneficiary record with its nested Member, ward details, ids and revision data, all
 * read-only once built.
 */
package com.brarevia.vprp.offline.response.entiltment

import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization decoding fails when any key is absent.
 */
@Serializable
data class Beneficiary(
    val applId: Int,
    val bfyAge: Int,
    val bfyHhHead: String,
    val bfyIsAMember: Int,
    val bfyIsReferingMember: Int,
    val bfyName: String,
    val bfyWardName: String,
    val bfyWardNo: String,
    val createdDate: String,
    val id: Int,
    val memId: Int,
    val member: Member,
    val perId: Int,
    val revisionNumber: Int,
    val shgId: Int,
    val updateDate: String
)

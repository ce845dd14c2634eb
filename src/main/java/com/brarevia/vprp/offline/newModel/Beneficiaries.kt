/*
 * Holds one beneficiary record as a mutable data class that Gson and kotlinx.serialization can
 * both read and write, with JSON keys matching the property names. Every field is nullable with a
 * default, so keys missing from the input fall back to those defaults.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Unlike the other fields, member defaults to a new Member rather than null, so a record built
 * without arguments already has a nested member.
 */
@Serializable
data class Beneficiaries(
    @SerializedName("applId")
    var applId: Int? = null,
    @SerializedName("bfyAge")
    var bfyAge: Int? = null,
    @SerializedName("bfyIsAMember")
    var bfyIsAMember: Int? = null,
    @SerializedName("bfyIsReferingMember")
    var bfyIsReferingMember: Int? = null,
    @SerializedName("bfyName")
    var bfyName: String? = null,
    @SerializedName("bfyWardNo")
    var bfyWardNo: Int? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("memId")
    var memId: Int? = null,
    @SerializedName("member")
    var member: Member? = Member(),
    @SerializedName("perId")
    var perId: Int? = null,
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null,
    @SerializedName("shgId")
    var shgId: Int? = null,
    @SerializedName("updateDate")
    var updateDate: String? = null
)

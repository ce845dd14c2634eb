/*
 * Carries one beneficiary record as Gson maps it: the person's own details, the group member
 * linked to them and the group they belong to. Each value sits under the JSON key named in its
 * @SerializedName. Every field is a nullable var, so any of them can be changed after decoding.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor, which
 * Gson uses. Keys absent from the JSON then keep their defaults: null for most fields and false
 * for the last four flags. An explicit JSON null still overwrites a false default. The flag read
 * from bfyIsSelf is stored as isForSelf, so the property name and the JSON key differ.
 */
class BeneficiaryResponse (

    @SerializedName("memId")
    @Expose
    var memId: Int? = null,

    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Boolean? = null,

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Boolean? = null,

    @SerializedName("perTitle")
    @Expose
    var perTitle: String? = null,

    @SerializedName("perFirstName")
    @Expose
    var perFirstName: String? = null,

    @SerializedName("perLastName")
    @Expose
    var perLastName: String? = null,

    @SerializedName("perAddress1")
    @Expose
    var perAddress1: String? = null,

    @SerializedName("perAddress2")
    @Expose
    var perAddress2: String? = null,

    @SerializedName("perCity")
    @Expose
    var perCity: String? = null,

    @SerializedName("perState")
    @Expose
    var perState: String? = null,

    @SerializedName("perPincode")
    @Expose
    var perPincode: String? = null,

    @SerializedName("perFullname")
    @Expose
    var perFullname: String? = null,

    @SerializedName("perGender")
    @Expose
    var perGender: String? = null,

    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null,

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null,

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null,

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null,

    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Int? = null,

    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int? = null,

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null,

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null,

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("bfyIsSelf")
    @Expose
    var isForSelf: Boolean? = false,

    @SerializedName("isExisting")
    @Expose
    var isExisting: Boolean? = false,

    @SerializedName("stateScheme")
    @Expose
    var stateScheme: Boolean? = false,

    @SerializedName("isEdit")
    @Expose
    var isEdit: Boolean? = false,

)

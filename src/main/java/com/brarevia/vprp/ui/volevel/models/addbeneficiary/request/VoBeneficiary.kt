/*
 * Describes one beneficiary for Gson to write into the beneficiaries list of VoRequest. Every
 * property is mutable and optional, and each maps to a JSON key through @SerializedName. The key
 * matches the property name for every field except isForSelf, which travels as bfyIsSelf.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoBeneficiary(
    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int? = null,

    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null,

    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Int? = null,

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null,

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Boolean? = null,

    @SerializedName("bfyIsSelf")
    @Expose
    var isForSelf: Boolean? = false,

    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Boolean? = null,

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null,

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null,

    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("memId")
    @Expose
    var memId: Int? = null,

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null,

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null,

    @SerializedName("perTitle")
    @Expose
    var perTitle: String? = null,

    @SerializedName("perFirstName")
    @Expose
    var perFirstName: String? = null,

    @SerializedName("perLastName")
    @Expose
    var perLastName: String? = null,

    @SerializedName("perFullname")
    @Expose
    var perFullname: String? = null,

    @SerializedName("perGender")
    @Expose
    var perGender: String? = null,

    @SerializedName("perAddress1")
    @Expose
    var perAddress1: String? = null,

    @SerializedName("perAddress2")
    @Expose
    var perAddress2: String? = null,

    @SerializedName("perState")
    @Expose
    var perState: String? = null,

    @SerializedName("perCity")
    @Expose
    var perCity: String? = null,

    @SerializedName("perPincode")
    @Expose
    var perPincode: String? = null,
)

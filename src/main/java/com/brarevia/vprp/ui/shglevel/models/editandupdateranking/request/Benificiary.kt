/*
 * Gson model for one beneficiary in Request's beneficiaries list; with Gson's default settings,
 * fields left null are omitted from the JSON rather than sent as null.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {

    /**
     * bfyAge, bfyWardNo, id, memId and shgId are Int and go out as JSON numbers, while perPincode
     * is a String and keeps any leading zeros.
     */
    @Expose
    @SerializedName("bfyAge")
    var bfyAge: Int? = null

    @Expose
    @SerializedName("bfyHhHead")
    var bfyHhHead: String? = null

    @Expose
    @SerializedName("bfyIsAMember")
    var bfyIsAMember: Boolean? = null

    @Expose
    @SerializedName("bfyIsReferingMember")
    var bfyIsReferingMember: Boolean? = null

    @Expose
    @SerializedName("bfyName")
    var bfyName: String? = null

    @Expose
    @SerializedName("bfyWardName")
    var bfyWardName: String? = null

    @Expose
    @SerializedName("bfyWardNo")
    var bfyWardNo: Int? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("memId")
    var memId: Int? = null

    @Expose
    @SerializedName("memberName")
    var memberName: String? = null

    @Expose
    @SerializedName("perAddress1")
    var perAddress1: String? = null

    @Expose
    @SerializedName("perAddress2")
    var perAddress2: String? = null

    @Expose
    @SerializedName("perCity")
    var perCity: String? = null

    @Expose
    @SerializedName("perFirstName")
    var perFirstName: String? = null

    @Expose
    @SerializedName("perFullname")
    var perFullname: String? = null

    @Expose
    @SerializedName("perGender")
    var perGender: String? = null

    @Expose
    @SerializedName("perLastName")
    var perLastName: String? = null

    @Expose
    @SerializedName("perPincode")
    var perPincode: String? = null

    @Expose
    @SerializedName("perState")
    var perState: String? = null

    @Expose
    @SerializedName("perTitle")
    var perTitle: String? = null

    @Expose
    @SerializedName("shgId")
    var shgId: Int? = null

    @Expose
    @SerializedName("shgName")
    var shgName: String? = null

    /**
     * Unlike the other fields, this one starts as false rather than null, so it is always sent
     * unless set to null. It is written under the key bfyIsSelf, and renaming the property leaves
     * that key unchanged.
     */
    @Expose
    @SerializedName("bfyIsSelf")
    var isForSelf: Boolean?=false
}

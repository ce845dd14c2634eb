/*
 * Gson model for one beneficiary record, as listed under VoData.benificiaries. Every field is
 * nullable and starts as null, so readers must handle keys the JSON omits.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoBeneficiary {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("applId")
    @Expose
    var applId: String? = null

    @SerializedName("memId")
    @Expose
    var memId: String? = null

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null

    @SerializedName("perId")
    @Expose
    var perId: String? = null

    /**
     * Boolean? keeps three states: true, false, or null when the key is missing. A null check is
     * therefore not the same as a false check.
     */
    @SerializedName("bfyIsSelf")
    @Expose
    var bfyIsSelf: Boolean? = null

    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Boolean? = null

    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null

    /**
     * Age and ward number parse as Int?, so a non-integer value here makes parsing fail rather
     * than yield null.
     */
    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int? = null

    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Int? = null

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Boolean? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

}

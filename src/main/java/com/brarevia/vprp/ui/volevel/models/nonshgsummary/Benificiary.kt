/*
 * Holds one beneficiary entry that Gson parses from an application's benificiaries list. Scalar
 * fields come straight from the JSON, and member and person hold nested objects when the JSON
 * includes them. All properties default to null.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {

    /**
     * The key name suggests a link to an application id, but nothing in this class checks it.
     */
    @SerializedName("applId")
    @Expose
    var applId: String? = null


    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null


    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null

    /**
     * Parsed as Int, so a ward number sent as a quoted string with digits is converted by Gson,
     * but a non-numeric string fails the parse.
     */
    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("memId")
    @Expose
    var memId: Int? = null

    @SerializedName("perId")
    @Expose
    var perId: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null

    /**
     * A nullable Boolean, so it has three states: null when the key is missing, true or false
     * otherwise.
     */
    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Boolean?=null

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Boolean?=null

    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int?=null

    /**
     * Filled only when the JSON has a "member" object; a JSON null or a missing key leaves it
     * null.
     */
    @SerializedName("member")
    @Expose
    var member: Member?=null


    @SerializedName("person")
    @Expose
    var person: Person?=null


}

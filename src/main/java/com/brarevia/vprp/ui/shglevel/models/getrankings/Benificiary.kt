/*
 * Gson fills one beneficiary for each JSON object in an application's benificiaries list, reading
 * the nested member and person objects into Member and Person. The JSON keys, including the
 * spellings benificiaries and bfyIsReferingMember, must stay exactly as written because Gson
 * matches keys exactly.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {
    @SerializedName("applId")
    @Expose
    var applId: String? = null

    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int? = null

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null

    /**
     * Boolean? keeps three states: true, false, or null when the key is missing or the value is
     * JSON null. Testing it in an if therefore needs an explicit comparison such as == true.
     */
    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Boolean? = null

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Boolean? = null

    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null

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

    /**
     * memId is a plain Int while member holds a full object, so both can be present, and nothing
     * here checks that they agree.
     */
    @SerializedName("memId")
    @Expose
    var memId: Int? = null

    @SerializedName("member")
    @Expose
    var member: Member? = null

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null

    @SerializedName("perId")
    @Expose
    var perId: String? = null

    @SerializedName("person")
    @Expose
    var person: Person? = null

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

}

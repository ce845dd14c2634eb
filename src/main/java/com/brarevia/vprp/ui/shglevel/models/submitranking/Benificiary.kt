/*
 * Describes one beneficiary inside a ranking submission reply: name, age, ward, household head,
 * the linked member and group, the nested Person record and audit fields. All are nullable and
 * stay null when absent.
 */
package com.brarevia.vprp.ui.shglevel.models.submitranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {
    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("perId")
    @Expose
    var perId: String? = null

    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null

    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int? = null

    @SerializedName("person")
    @Expose
    var person: Person? = null

    @SerializedName("memId")
    @Expose
    var memId: String? = null

    /**
     * Typed Any, so Gson's default picks the shape from the JSON: a number such as 12 arrives as
     * the Double 12.0, and text arrives as a String.
     */
    @SerializedName("shgId")
    @Expose
    var shgId: Any? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Int? = null

    /**
     * Untyped like bfyIsReferingMember; a JSON true stays a Boolean, but callers must cast before
     * use.
     */
    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Any? = null

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Any? = null

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("applId")
    @Expose
    var applId: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

}

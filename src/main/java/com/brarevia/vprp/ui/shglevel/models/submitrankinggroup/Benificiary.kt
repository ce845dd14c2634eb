/*
 * Holds one beneficiary entry as Gson reads it from JSON. Each property is filled from the key
 * named in its @SerializedName, and a key missing from the JSON leaves the property at its null
 * default. @Expose matters only when the Gson instance is built to exclude fields that lack it.
 * The nested member and person objects sit beside the flat memId, perId and memberName strings,
 * and nothing here keeps the two forms in step.
 */
package com.brarevia.vprp.ui.shglevel.models.submitrankinggroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {
    @SerializedName("applId")
    @Expose
    var applId: String? = null

    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Any? = null

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: Any? = null

    /**
     * A Boolean? field is null when the key is absent or JSON null, so checking it with == true
     * treats both of those cases as false.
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
    var bfyWardNo: Any? = null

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
    var memId: String? = null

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

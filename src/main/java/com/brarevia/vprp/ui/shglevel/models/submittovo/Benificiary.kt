/*
 * Holds one beneficiary entry that Gson fills from JSON. Each property is bound to the key in its
 * SerializedName annotation, and a key missing from the payload leaves its property at the null
 * default.
 */
package com.brarevia.vprp.ui.shglevel.models.submittovo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {
    @SerializedName("memId")
    @Expose
    var memId: String? = null

    @SerializedName("applId")
    @Expose
    var applId: String? = null

    /**
     * Typed as Any?, so Gson keeps whatever JSON value arrives: a number becomes a Double, a
     * string a String and an object a map. Callers must check the runtime type, since an age of 42
     * reads back as 42.0.
     */
    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Any? = null

    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: Any? = null

    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Any? = null

    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Any? = null

    @SerializedName("bfyName")
    @Expose
    var bfyName: Any? = null

    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null

    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Any? = null

    /**
     * Declared as Int?, so a fractional number under this key makes the whole parse fail.
     */
    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("perId")
    @Expose
    var perId: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null
}

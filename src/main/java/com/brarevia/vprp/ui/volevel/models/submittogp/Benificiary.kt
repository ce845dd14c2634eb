/*
 * Gson model for one element of the benificiaries list in Data. Fields typed String or Int take
 * those JSON types directly. The Any? fields accept whatever JSON value arrives, so callers must
 * check its runtime type before use. Every field starts null and stays null when its key is
 * absent.
 */
package com.brarevia.vprp.ui.volevel.models.submittogp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Benificiary {

    @SerializedName("applId")
    @Expose
    var applId: String? = null

    /**
     * Typed Any?, so Gson gives a Double for a JSON number here (30 becomes 30.0), a String for
     * text, or null.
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

}

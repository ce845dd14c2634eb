/*
 * Holds one checklist entry that Gson parses from an application's checklist list. It carries a
 * status code, a verified flag and audit fields, all nullable and null by default.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Checklist {

    @SerializedName("applId")
    @Expose
    var applId: String? = null

    /**
     * Raw integer code from the JSON; this class gives it no meaning.
     */
    @SerializedName("ckCheckStatus")
    @Expose
    var ckCheckStatus: Int? = null

    @SerializedName("ckId")
    @Expose
    var ckId: String? = null

    /**
     * Can be null as well as true or false, so a test like == true treats a missing key as false.
     */
    @SerializedName("ckIsVerified")
    @Expose
    var ckIsVerified: Boolean? = null

    /**
     * Typed Any here, while ApplicationsList uses String, so its runtime type depends on the JSON.
     */
    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null


}

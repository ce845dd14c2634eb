/*
 * Gson fills one checklist entry for each JSON object in an application's checklist list.
 * createdBy and updatedBy are Any?, so they accept a string, number or object as whatever type
 * Gson picks, while the other fields fail parsing on a mistyped value.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Checklist {
    @SerializedName("applId")
    @Expose
    var applId: String? = null

    @SerializedName("ckCheckStatus")
    @Expose
    var ckCheckStatus: Int? = null

    @SerializedName("ckId")
    @Expose
    var ckId: String? = null

    @SerializedName("ckIsVerified")
    @Expose
    var ckIsVerified: Boolean? = null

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

/*
 * Holds the record returned after a ranking update, with entApplRank and entApplStatus read as
 * integers and the audit fields as plain strings.
 */
package com.brarevia.vprp.ui.shglevel.models.updaterankings.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("entApplStatus")
    @Expose
    var entApplStatus: Int? = null

    /**
     * orgId is Any? here, unlike the String? in the submittovo Data, so a string id arrives as a
     * String but a numeric one as a Double.
     */
    @SerializedName("orgId")
    @Expose
    var orgId: Any? = null

    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

    /**
     * Declared as Int?, so a fractional rank makes parsing fail.
     */
    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

    @SerializedName("entApplReferredMemId")
    @Expose
    var entApplReferredMemId: Any? = null

    @SerializedName("entApplyFy")
    @Expose
    var entApplyFy: String? = null

    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null
}

/*
 * Carries the data of a ranking submission as Gson reads it. The beneficiary and metadata entries
 * arrive as typed lists, while checklist and several entAppl fields are Any? and keep whatever raw
 * JSON shape is sent. Every property starts at null, so a missing key and a JSON null look the
 * same, and callers must check for null before use.
 */
package com.brarevia.vprp.ui.shglevel.models.submitrankinggroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<Benificiary>? = null

    @SerializedName("checklist")
    @Expose
    var checklist: List<Any?>? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

    /**
     * An Int? field makes Gson throw a JsonSyntaxException if the value is fractional, such as
     * 2.5, or non-numeric text. A numeric string such as "3" still parses to 3.
     */
    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

    @SerializedName("entApplRankReason")
    @Expose
    var entApplRankReason: Any? = null

    @SerializedName("entApplReferredMemId")
    @Expose
    var entApplReferredMemId: Any? = null

    @SerializedName("entApplStatus")
    @Expose
    var entApplStatus: Int? = null

    @SerializedName("entApplyFy")
    @Expose
    var entApplyFy: String? = null

    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("memId")
    @Expose
    var memId: String? = null

    @SerializedName("metadata")
    @Expose
    var metadata: List<Metadata>? = null

    @SerializedName("orgId")
    @Expose
    var orgId: String? = null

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
    var updatedBy: String? = null
}

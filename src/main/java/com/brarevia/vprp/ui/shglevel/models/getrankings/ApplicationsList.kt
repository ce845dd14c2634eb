/*
 * Gson fills one application for each JSON object in the applications list of the rankings Data,
 * including its nested beneficiaries, checklist entries and metadata as typed lists. Each nested
 * list is null when its key is absent and empty for an empty JSON array.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationsList {
    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<Benificiary>? = null

    @SerializedName("checklist")
    @Expose
    var checklist: List<Checklist>? = null

    @SerializedName("count")
    @Expose
    var count: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    /**
     * Typed as Any?, so Gson picks the Kotlin type from the JSON: a number becomes a Double (5
     * reads as 5.0), a string a String, and an object a map.
     */
    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

    @SerializedName("entApplRankReason")
    @Expose
    var entApplRankReason: String? = null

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
    var memId: Int? = null

    @SerializedName("metadata")
    @Expose
    var metadata: List<Metadata>? = null

    /**
     * orgId is Any? here while the edit-ranking Data reads orgId as a String, so code passing
     * values between them has to check the runtime type first.
     */
    @SerializedName("orgId")
    @Expose
    var orgId: Any? = null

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

/*
 * Carries the data block of a submit-to-VO reply, read by Gson key by key, with its beneficiary
 * entries nested as a list of Benificiary objects.
 */
package com.brarevia.vprp.ui.shglevel.models.submittovo

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("entApplStatus")
    @Expose
    var entApplStatus: Int? = null

    @SerializedName("orgId")
    @Expose
    var orgId: String? = null

    /**
     * Any? keeps the raw JSON value, so a JSON object here arrives as a map and a number as a
     * Double.
     */
    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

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

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    /**
     * Stays null when the key is missing, while an empty JSON array yields an empty list.
     */
    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<Benificiary>? = null
}

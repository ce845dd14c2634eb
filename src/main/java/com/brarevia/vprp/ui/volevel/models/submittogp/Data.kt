/*
 * Gson model holding a benificiaries list together with entApplStatus, entApplRank, revisionNumber
 * and audit fields. Counters parse as Int, while the Any? fields keep whatever JSON type was sent,
 * so numbers there arrive as Double. A missing key leaves its field null.
 */
package com.brarevia.vprp.ui.volevel.models.submittogp

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {

    /**
     * Each JSON element becomes a Benificiary. A JSON null or an absent key leaves the list null,
     * not empty.
     */
    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<Benificiary>? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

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

/*
 * Holds the payload of a ranking submission reply: the entry's ids, entApplStatus, entApplRank,
 * entApplyFy, audit fields and its list of Benificiary objects, each with its own Person.
 */
package com.brarevia.vprp.ui.shglevel.models.submitranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("orgId")
    @Expose
    var orgId: String? = null

    @SerializedName("memId")
    @Expose
    var memId: String? = null

    @SerializedName("entApplStatus")
    @Expose
    var entApplStatus: Int? = null

    /**
     * Elements have no declared type, so Gson builds maps, lists, strings, booleans or Doubles
     * from whatever the JSON holds.
     */
    @SerializedName("metadata")
    @Expose
    var metadata: List<Any>? = null

    @SerializedName("entApplyFy")
    @Expose
    var entApplyFy: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    /**
     * Untyped like entApplMultiBenificiary; numeric ids arrive as Double, so 5 reads back as 5.0.
     */
    @SerializedName("entApplReferredMemId")
    @Expose
    var entApplReferredMemId: Any? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<Benificiary>? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

}

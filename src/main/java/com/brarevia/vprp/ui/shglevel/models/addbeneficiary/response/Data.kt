/*
 * Gson model for one record in the add-beneficiary response; every field is nullable, so a key
 * missing from the JSON leaves its field null.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {

    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null

    /**
     * Rank and status are Int, so a non-integer JSON value here makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("entApplRank")
    var entApplRank: Int? = null

    @Expose
    @SerializedName("entApplStatus")
    var entApplStatus: Int? = null

    @Expose
    @SerializedName("entApplyFy")
    var entApplyFy: String? = null

    @Expose
    @SerializedName("entId")
    var entId: String? = null

    @Expose
    @SerializedName("id")
    var id: String? = null

    @Expose
    @SerializedName("orgId")
    var orgId: String? = null

    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null

    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null
}

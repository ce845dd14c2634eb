/*
 * Gson maps a JSON object onto these nullable properties by the key named in each @SerializedName.
 * A key missing from the JSON leaves its property null, and a mistyped value, such as text in an
 * Int field, makes parsing fail.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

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

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null
}

/*
 * Gson model for one entitlement entry. Each field starts null and stays null when its key is
 * absent.
 */
package com.brarevia.vprp.ui.volevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoEntitlementsList {


    /**
     * Property names differ from the JSON keys here: "id" fills entlId and "entName" fills
     * entlName. Renaming the property keeps parsing intact, but editing the annotation string
     * breaks the mapping.
     */
    @SerializedName("id")
    @Expose
     var entlId: String? = null

    @SerializedName("entName")
    @Expose
     var entlName: String? = null

    @SerializedName("planType")
    @Expose
     var planType: String? = null

    @SerializedName("createdBy")
    @Expose
     var createdBy: String? = null

    @SerializedName("updatedBy")
    @Expose
     var updatedBy: String? = null

    @SerializedName("applCount")
    @Expose
     var applCount: Int? = null

    @SerializedName("gpCount")
    @Expose
     var gpCount: Int? = null

    @SerializedName("stateId")
    @Expose
     var stateId: Int? = null

    /**
     * These flag-like values arrive as Int?, not Boolean, so callers compare them against numbers.
     * A JSON true or false here fails to parse.
     */
    @SerializedName("isRankingEnabled")
    @Expose
     var isRankingEnabled: Int? = null

    @SerializedName("isGroup")
    @Expose
     var isGroup: Int? = null

    @SerializedName("createdDate")
    @Expose
     var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
     var updateDate: String? = null

    @SerializedName("revisionNumber")
    @Expose
     var revisionNumber: Int? = null
}

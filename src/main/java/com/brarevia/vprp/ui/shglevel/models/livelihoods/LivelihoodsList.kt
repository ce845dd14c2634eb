/*
 * Gson model for one livelihood entitlement row, in which every property is nullable and stays
 * null when its key is absent or null in the JSON.
 */
package com.brarevia.vprp.ui.shglevel.models.livelihoods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LivelihoodsList {
    /**
     * JSON keys differ from property names here ("id" to entlId, "entName" to entlName,
     * "applCount" to applcount), so renaming a property is harmless but each SerializedName value
     * must match the payload key.
     */
    @SerializedName("id")
    @Expose
    var entlId: String? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("isGroup")
    @Expose
    var isGroup: Int? = null

    @SerializedName("voCount")
    @Expose
    var voCount: String? = null

    @SerializedName("entName")
    @Expose
    var entlName: String? = null

    @SerializedName("planType")
    @Expose
    var planType: String? = null

    @SerializedName("applCount")
    @Expose
    var applcount: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    /**
     * Typed Any?, so Gson yields a String, Double or map depending on the JSON value, and callers
     * must check the type.
     */
    @SerializedName("createdDate")
    @Expose
    var createdDate: Any? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: Any? = null


}

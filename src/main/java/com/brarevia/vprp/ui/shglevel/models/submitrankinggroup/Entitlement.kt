/*
 * Maps an entitlement record from JSON through Gson. Each property is bound to the key in its
 * @SerializedName and stays null when that key is absent.
 */
package com.brarevia.vprp.ui.shglevel.models.submitrankinggroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Entitlement {
    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("entName")
    @Expose
    var entName: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * isGroup is read as a number, so a JSON true or false here makes Gson fail instead of
     * converting it.
     */
    @SerializedName("isGroup")
    @Expose
    var isGroup: Int? = null

    @SerializedName("planType")
    @Expose
    var planType: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null
}

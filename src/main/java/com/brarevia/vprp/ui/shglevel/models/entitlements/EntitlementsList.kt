/*
 * Gson fills one entitlement entry for each JSON object in the list held by Entitlements. Several
 * Kotlin names differ from their JSON keys, so the annotation, not the property name, decides
 * which key is read.
 */
package com.brarevia.vprp.ui.shglevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EntitlementsList {
    /**
     * applcount and voCount are typed as String, so a JSON number here is read as its text and
     * must be converted before any arithmetic.
     */
    @SerializedName("applCount")
    @Expose
    var applcount: String? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    /**
     * Any? lets Gson pick the type from the JSON: a string gives a String, a number a Double, and
     * an object a map.
     */
    @SerializedName("createdDate")
    @Expose
    var createdDate: Any? = null

    @SerializedName("entName")
    @Expose
    var entlName: String? = null

    @SerializedName("id")
    @Expose
    var entlId: String? = null

    @SerializedName("isGroup")
    @Expose
    var isGroup: Int? = null

    @SerializedName("isrankingenabled")
    @Expose
    var isrankingenabled: Int? = null

    @SerializedName("planType")
    @Expose
    var planType: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: Any? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

    @SerializedName("voCount")
    @Expose
    var voCount: String? = null

}

/*
 * Gson model for one document-checklist entry; every field is nullable and stays null when its key
 * is absent.
 */
package com.brarevia.vprp.ui.shglevel.models.documentchecklist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {

    @Expose
    @SerializedName("ckDocExtId")
    var ckDocExtId: String? = null

    @Expose
    @SerializedName("ckDocName")
    var ckDocName: String? = null

    @Expose
    @SerializedName("ckDocReq")
    var ckDocReq: Boolean? = null

    /**
     * createdBy and updatedBy are typed Any, so Gson fills them with whatever JSON arrives:
     * numbers become Double, objects become maps and arrays become lists.
     */
    @Expose
    @SerializedName("createdBy")
    var createdBy: Any? = null

    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null

    @Expose
    @SerializedName("entId")
    var entId: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null

    @Expose
    @SerializedName("stateId")
    var stateId: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null

    @Expose
    @SerializedName("updatedBy")
    var updatedBy: Any? = null
}

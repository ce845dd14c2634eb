/*
 * Receives document checklist entries through Gson: @SerializedName ties each lowercase property
 * to its camelCase JSON key, and @Expose on every field keeps all of them when Gson excludes
 * unannotated fields.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DocCheckList {
    @Expose
    @SerializedName("ckDocName")
    var ckDocName: String? = null

    @Expose
    @SerializedName("ckDocExtId")
    var ckdocextid: String? = null

    /**
     * Typed Any, so Gson fills it with whatever the key holds, such as a String, a Double for any
     * number, or a map.
     */
    @Expose
    @SerializedName("ckDocReq")
    var ckdocreq: Any? = null

    @Expose
    @SerializedName("createdBy")
    var createdby: Any? = null

    @Expose
    @SerializedName("createdDate")
    var createddate: String? = null

    @Expose
    @SerializedName("entId")
    var entid: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("revisionNumber")
    var revisionnumber: Int? = null

    @Expose
    @SerializedName("stateId")
    var stateid: String? = null

    @Expose
    @SerializedName("status")
    var status: Int? = null

    @Expose
    @SerializedName("updateDate")
    var updatedate: String? = null

    @Expose
    @SerializedName("updatedBy")
    var updatedby: Any? = null
}

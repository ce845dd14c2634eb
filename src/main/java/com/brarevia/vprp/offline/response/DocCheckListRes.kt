/*
 * Gson model for one document checklist row. Each JSON key is bound by @SerializedName, and every
 * property defaults to null, so keys missing from the JSON stay null. ckDocReq, createdBy and
 * updatedBy are typed Any, so Gson fills them with whatever JSON type arrives, such as a String,
 * Double, map or list.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Most Kotlin names lower-case their JSON keys (entId becomes entid), so code uses the Kotlin
 * names while the JSON keeps camelCase.
 */
class DocCheckListRes (

    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("entId")
    var entid: String? = null,

    @Expose
    @SerializedName("stateId")
    var stateid: String? = null,

    @Expose
    @SerializedName("ckDocExtId")
    var ckdocextid: String? = null,

    @Expose
    @SerializedName("ckDocName")
    var ckDocName: String? = null,

    @Expose
    @SerializedName("ckDocReq")
    var ckdocreq: Any? = null,

    @Expose
    @SerializedName("status")
    var status: Int? = null,

    @Expose
    @SerializedName("createdBy")
    var createdby: Any? = null,

    @Expose
    @SerializedName("updatedBy")
    var updatedby: Any? = null,

    @Expose
    @SerializedName("createdDate")
    var createddate: String? = null,

    @Expose
    @SerializedName("updateDate")
    var updatedate: String? = null,

    @Expose
    @SerializedName("revisionNumber")
    var revisionnumber: Int? = null
)

/*
 * Gson model for one document language row, tied to a document by docId and to a language by
 * docLangCode.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class it gets equals, hashCode and copy over all nine properties, so two rows are
 * equal only when every field matches, timestamps and revisionNumber included.
 */
data class DocLangDataNew(
    @Expose
    @SerializedName("id")
    var id: Int? = null,

    @Expose
    @SerializedName("docId")
    var docId: Int? = null,

    @Expose
    @SerializedName("docLangTextName")
    var docLangTextName: String? = null,

    @Expose
    @SerializedName("docLangCode")
    var docLangCode: String? = null,

    @Expose
    @SerializedName("createdBy")
    var createdBy: String? = null,

    @Expose
    @SerializedName("updatedBy")
    var updatedBy: String? = null,

    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null,

    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null,

    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null,
)

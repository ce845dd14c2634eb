/*
 * Holds one text entry with its entLangCode, tied to an entitlement through entId; every property
 * is a nullable var defaulting to null, so partial JSON still loads.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * As in Entitlement, each SerializedName key equals its property name, so Gson and
 * kotlinx.serialization use the same JSON keys.
 */
@Serializable
data class EntitlementLang(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("entId") var entId: Int? = null,
    @SerializedName("entLangTextName") var entLangTextName: String? = null,
    @SerializedName("entLangCode") var entLangCode: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("updatedBy") var updatedBy: String? = null,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("updateDate") var updateDate: String? = null,
    @SerializedName("revisionNumber") var revisionNumber: Int? = null
)

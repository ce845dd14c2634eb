/*
 * Describes a download response with status fields and lists of entitlements, metadata keys,
 * document checklists and language rows; Gson maps it through @SerializedName and
 * kotlinx.serialization through @Serializable.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class download (
    @SerializedName("timeStamp")
    var timeStamp :Long?=null,
    @SerializedName("statusCode")
    var statusCode :Int?=null,
    @SerializedName("statusMessage")
    var statusMessage :String?=null,
    @SerializedName("count")
    var count :String?=null,
    @SerializedName("entitlement")
    var entitlement :ArrayList<Entitlement> = arrayListOf(),
    @SerializedName("applicationMetadataKey")
    var applicationMetadataKey :ArrayList<ApplicationMetadataKey> = arrayListOf(),
    @SerializedName("entDocCheckList")
    var entDocCheckList :ArrayList<@Contextual EntDocCheckList> = arrayListOf(),
    @SerializedName("entitlementLang")
    var entitlementLang :ArrayList<EntitlementLang> = arrayListOf(),
    @SerializedName("docLang")
    var docLang :ArrayList<DocLang> = arrayListOf()
)

/*
 * Holds one entitlement application record as a mutable data class that both Gson and
 * kotlinx.serialization can map to and from JSON. Gson takes each key from @SerializedName, while
 * kotlinx uses the property name instead. Every key here matches its property name exactly, so
 * both libraries read and write the same JSON shape. A renamed property must keep its key, or the
 * two libraries will disagree.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMetadata
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class EntitlementPlans (

    @SerializedName("beneficiaries") var beneficiaries     : ArrayList<@Contextual ApplicationBeneficiary> = arrayListOf(),
    @SerializedName("createdDate") var createdDate    : String? = null,
    @SerializedName("docCheckList") var docCheckList   : ArrayList<@Contextual ApplicationDocCheckList> = arrayListOf(),
    @SerializedName("entApplMultiBenificiary") var entApplMultiBenificiary      : Int?              = null,
    @SerializedName("entApplRank"      ) var entApplRank       : Int?    = null,
    @SerializedName("entApplRankReason") var entApplRankReason : String? = null,
    @SerializedName("entApplReferredMemId") var entApplReferredMemId: Int? = null,
    @SerializedName("entApplStatus"    ) var entApplStatus     : Int?    = null,
    @SerializedName("entApplVoRank") var entApplVoRank: Int? = null,
    @SerializedName("entApplyFy"       ) var entApplyFy        : String? = null,
    @SerializedName("entId"            ) var entId             : Int?    = null,
    @SerializedName("id"               ) var id                : Int?    = null,
    @SerializedName("memId"            ) var memId             : Int?    = null,
    @SerializedName("metadata") var metadata : ArrayList<@Contextual ApplicationMetadata> = arrayListOf(),
    @SerializedName("orgId"            ) var orgId             : Int?    = null,
    @SerializedName("orgLevel"         ) var orgLevel          : Int?    = null,
    @SerializedName("planType"         ) var planType          : Int?    = null,
    @SerializedName("requestCount") var requestCount: Int? = null,
    @SerializedName("revisionNumber"   ) var revisionNumber    : Int?    = null,
    @SerializedName("status"           ) var status            : Int?    = null,
    @SerializedName("updateDate"       ) var updateDate        : String? = null

)

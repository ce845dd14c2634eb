/*
 * Holds one entitlement record as a data class whose properties are all nullable vars defaulting
 * to null, so a JSON object with any subset of these keys still loads and absent keys stay null.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Gson reads the SerializedName keys while kotlinx.serialization uses property names; here they
 * match, so both libraries use the same JSON keys. The count fields are strings, so numeric use
 * needs parsing.
 */
@Serializable
data class Entitlement(

    @SerializedName("id") var id: Int? = null,
    @SerializedName("entName") var entName: String? = null,
    @SerializedName("isGroup") var isGroup: String? = null,
    @SerializedName("planType") var planType: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("createdBy") var createdBy: String? = null,
    @SerializedName("updatedBy") var updatedBy: String? = null,
    @SerializedName("createdDate") var createdDate: String? = null,
    @SerializedName("updateDate") var updateDate: String? = null,
    @SerializedName("revisionNumber") var revisionNumber: Int? = null,
    @SerializedName("stateId") var stateId: Int? = null,
    @SerializedName("isRankingEnabled") var isRankingEnabled: Int? = null,
    @SerializedName("entShortname") var entShortname: String? = null,
    @SerializedName("order") var order : String? = null,
    @SerializedName("rankingType") var rankingType : String? = null,
    @SerializedName("sno") var sno : Int? = null,
    @SerializedName("applCount") var applCount : String? = null,
    @SerializedName("rankCount") var rankCount : String? = null,
    @SerializedName("voCount") var voCount : String? = null,
    @SerializedName("gpCount") var gpCount : String? = null
)

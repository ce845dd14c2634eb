/*
 * Repeats the entitlement fields as constructor parameters under the same JSON keys, including
 * "displayDisplay" for order and "rankingType" for ranking_type.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor. Gson can use it, which
 * leaves the counters at 0 when their keys are absent. Unlike Entitlements, isGroup and
 * isRankingEnabled carry no JvmName, so Java callers see isGroup() and setGroup() style accessors.
 */
class EntitlementsRes(
    @SerializedName("isGroup")
    @Expose
    var isGroup: Int? = null,

    @SerializedName("planType")
    @Expose
    var planType: String? = null,

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null,

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null,

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null,

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null,

    @SerializedName("isRankingEnabled")
    @Expose
    var isRankingEnabled: Int? = null,

    @SerializedName("id")
    @Expose
    var id: String? = null,

    @SerializedName("entName")
    @Expose
    var entName: String? = null,

    @SerializedName("displayDisplay")
    @Expose
    var order: String? = null,

    @SerializedName("sno")
    @Expose
    var sno: String? = null,

    @SerializedName("rankingType")
    @Expose
    var ranking_type: String? = null,

    @SerializedName("entShortname")
    @Expose
    var entShortName: String? = null,

    var applCount: Int? = 0,

    var voCount: Int? = 0,

    var gpCount: Int? = 0,

    var mcCount: Int? = 0,

    var noOfRequestsInGp: Int? = 0,

    var noOfRequestsInVo: Int? = 0

) {
}

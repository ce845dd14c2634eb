/*
 * Describes one entitlement record. Gson fills the annotated properties from the JSON.
 * entitlementLang and the six counters carry no @SerializedName or @Expose, so a Gson instance
 * that requires @Expose skips them and they keep their initial values.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.offline.newModel.EntitlementLang
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Entitlements {
    /**
     * Without these JvmName overrides, Kotlin would name the Java accessors isGroup() and
     * setGroup(). The overrides force getIsGroup() and setIsGroup() instead.
     */
    @SerializedName("isGroup")
    @Expose
    @get:JvmName("getIsGroup")
    @set:JvmName("setIsGroup")
    var isGroup: Int? = null

    @SerializedName("planType")
    @Expose
    var planType: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("isRankingEnabled")
    @Expose
    @get:JvmName("getIsRankingEnabled")
    @set:JvmName("setIsRankingEnabled")
    var isRankingEnabled: Int? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("entName")
    @Expose
    var entName: String? = null

    /**
     * The JSON key "displayDisplay" binds to order, so keep the annotation string unchanged for
     * the payload to map.
     */
    @SerializedName("displayDisplay")
    @Expose
    var order: String? = null

    @SerializedName("sno")
    @Expose
    var sno: String? = null

    @SerializedName("rankingType")
    @Expose
    var ranking_type: String? = null

    @SerializedName("entShortname")
    @Expose
    var entShortName: String? = null

    // used to set the language translated values.
    var entitlementLang: EntitlementLang? = null

    /**
     * The counters start at 0, not null, because Gson builds this class through its no-arg
     * constructor, which runs these initializers.
     */
    var applCount: Int? = 0

    var voCount: Int? = 0

    var gpCount: Int? = 0

    var mcCount: Int? = 0

    var noOfRequestsInGp: Int? = 0

    var noOfRequestsInVo: Int? = 0
}

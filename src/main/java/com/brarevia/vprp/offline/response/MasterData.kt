/*
 * Holds the master-data payload as Gson reads it. Each JSON array key maps to a nullable list, so
 * a key missing from the response leaves that property null rather than empty, and callers must
 * null-check each list before using it.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.offline.newResponse.MasterDataLang
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MasterData {
    @SerializedName("entitlements")
    @Expose
    var entitlements: List<Entitlements>? = null

    @SerializedName("masterParentMap")
    @Expose
    var masterParentMap: List<MasterParentMap>? = null

    @SerializedName("masterDataLang")
    @Expose
    var masterDataLang: List<MasterDataLang>? = null

    @SerializedName("masterList")
    @Expose
    var masterList: List<MasterList>? = null

    @SerializedName("metadata")
    @Expose
    var metadata: List<Metadata>? = null

    @SerializedName("docCheckList")
    @Expose
    var docCheckList: List<DocCheckList>? = null
}

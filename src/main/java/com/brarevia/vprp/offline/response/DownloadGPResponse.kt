/*
 * Top-level Gson model for a download response that bundles master data, language tables,
 * checklists, entitlements, GP and VO lists and two CRP work packets, alongside status fields.
 * Every field starts as null and stays null when its key is absent, so callers must null-check
 * each list.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.offline.newModel.DocLang
import com.brarevia.vprp.offline.newModel.EntitlementLang
import com.brarevia.vprp.offline.newResponse.MasterDataLang
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadGPResponse {
    @Expose
    @SerializedName("applicationMetadataKey")
    var applicationMetadataKey: List<Metadata>? = null

    /**
     * Typed Any, so the runtime type follows the JSON value; a plain number arrives as a Double.
     */
    @Expose
    @SerializedName("count")
    var count: Any? = null

    @Expose
    @SerializedName("docLang")
    var docLang: List<DocLang>? = null

    @Expose
    @SerializedName("entDocCheckList")
    var entDocCheckList: List<DocCheckList>? = null

    @Expose
    @SerializedName("entitlementLang")
    var entitlementLang: List<EntitlementLang>? = null

    /**
     * The property name is plural, but Gson binds it to the singular key entitlement.
     */
    @Expose
    @SerializedName("entitlement")
    var entitlements: List<Entitlements>? = null

    @Expose
    @SerializedName("gpList")
    var gpList: List<Gp>? = null

    @Expose
    @SerializedName("masterData")
    var masterData: List<MasterList>? = null

    @Expose
    @SerializedName("masterDataLang")
    var masterDataLang: List<MasterDataLang>? = null

    /**
     * msgBundleData and parentMaps are read from the differently named keys messageBundle and
     * masterDataParentMap.
     */
    @Expose
    @SerializedName("messageBundle")
    var msgBundleData: List<MsgBundleData>? = null

    @Expose
    @SerializedName("masterDataParentMap")
    var parentMaps: List<MasterParentMap>? = null

    @Expose
    @SerializedName("shgVprpCRPWorkPacket")
    var shgVprpCRPWorkPacket: ShgVprpCRPWorkPacket? = null

    @Expose
    @SerializedName("statusCode")
    var statusCode: Int? = null

    @Expose
    @SerializedName("statusMessage")
    var statusMessage: Any? = null

    @Expose
    @SerializedName("timeStamp")
    var timeStamp: Long? = null

    @Expose
    @SerializedName("voList")
    var voList: List<GpVolist>? = null

    @Expose
    @SerializedName("voVprpCRPWorkPacket")
    var voVprpCRPWorkPacket: VoVprpCRPWorkPacket? = null
}

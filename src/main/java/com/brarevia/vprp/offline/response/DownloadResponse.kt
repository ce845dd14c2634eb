/*
 * Holds the body of the offline download reply as Gson binds it. Each property takes the JSON key
 * named in its @SerializedName. Every property is nullable, so a key missing from the payload
 * leaves it null instead of failing. List fields carry the tables, the two work-packet fields each
 * hold a single object, and the rest are scalar values.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.offline.newModel.DocLang
import com.brarevia.vprp.offline.newModel.EntitlementLang
import com.brarevia.vprp.offline.newResponse.MasterDataLang
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadResponse {
    @SerializedName("gpList")
    @Expose
    var gpList: List<Gp>? = null

    @SerializedName("voList")
    @Expose
    var voList: List<GpVolist>? = null

    @SerializedName("masterData")
    @Expose
    var masterData: List<MasterList>? = null

    /**
     * Here the Kotlin name differs from the JSON key "masterDataParentMap". Renaming the property
     * is harmless, but changing the annotation string stops it from binding.
     */
    @SerializedName("masterDataParentMap")
    @Expose
    var parentMaps: List<MasterParentMap>? = null

    @SerializedName("entitlement")
    @Expose
    var entitlements: List<Entitlements>? = null

    @SerializedName("entDocCheckList")
    @Expose
    var entDocCheckList: List<DocCheckList>? = null

    @SerializedName("masterDataLang")
    @Expose
    var masterDataLang: List<MasterDataLang>? = null

    @SerializedName("statusCode")
    @Expose
    var statusCode: Int? = null

    /**
     * Because this is typed Any, Gson picks the runtime type from the JSON value: a string stays a
     * String, a number becomes a Double and an object becomes a map. Callers must check the type
     * before casting.
     */
    @SerializedName("statusMessage")
    @Expose
    var statusMessage: Any? = null

    @SerializedName("docLang")
    @Expose
    var docLang: List<DocLang>? = null

    @SerializedName("activityTypeSupportMappinglang")
    @Expose
    var supportTypeMappingLang: List<SupportTypeMapping>? = null

    @SerializedName("activityTypeSupportMapping")
    @Expose
    var supportTypeMapping: List<SupportTypeMapping>? = null

    @SerializedName("entitlementLang")
    @Expose
    var entitlementLang: List<EntitlementLang>? = null

    @SerializedName("messageBundle")
    @Expose
    var msgBundleData: List<MsgBundleData>? = null

    @SerializedName("shgVprpCRPWorkPacket")
    @Expose
    var shgVprpCRPWorkPacket: ShgVprpCRPWorkPacket? = null

    @SerializedName("voVprpCRPWorkPacket")
    @Expose
    var voVprpCRPWorkPacket: VoVprpCRPWorkPacket? = null

    /**
     * Like statusMessage, this is typed Any, so a JSON number arrives as a Double rather than an
     * Int.
     */
    @SerializedName("count")
    @Expose
    var count: Any? = null

    @SerializedName("timeStamp")
    @Expose
    var timeStamp: Long? = null

    @SerializedName("applicationMetadataKey")
    @Expose
    var applicationMetadataKey: List<Metadata>? = null
}

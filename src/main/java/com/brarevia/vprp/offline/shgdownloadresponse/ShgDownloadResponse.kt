/*
 * Gathers one download response: metadata keys, status code and message, a timestamp, and lists of
 * documents, entitlements, master data, language texts and message bundles.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

/**
 * Fields typed Any carry no static type, so readers must check or cast them, and the nullable
 * lists and work packet must be null-checked before use.
 */
data class ShgDownloadResponse(
    val applicationMetadataKey: List<ApplicationMetadataKey>,
    val count: Any,
    val departmentSchemeMaster: Any,
    val docLang: List<DocLang>?,
    val entDocCheckList: List<EntDocCheck>?,
    val entitlement: List<Entitlement>?,
    val entitlementLang: List<EntitlementLang>?,
    val masterData: List<MasterData>?,
    val masterDataLang: List<MasterDataLang>?,
    val messageBundle: List<MessageBundle>?,
    val shgVprpCRPWorkPacket: ShgVprpCRPWorkPacket?,
    val statusCode: Int,
    val statusMessage: Any,
    val timeStamp: Long,
    val voVprpCRPWorkPacket: Any
)

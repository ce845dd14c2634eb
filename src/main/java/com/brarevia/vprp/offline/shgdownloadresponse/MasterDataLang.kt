/*
 * Holds one language code and its text name for the record identified by mstId, plus audit fields.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

data class MasterDataLang(
    val createdBy: String,
    val createdDate: String,
    val mstId: Int,
    val mstLangCode: String,
    val mstLangTextName: String,
    val id: Int,
    val revisionNumber: Int,
    val updateDate: String,
    val updatedBy: String
)

/*
 * Holds one master record read from JSON, annotated for both kotlinx.serialization and Gson, with
 * every field nullable.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class MasterData(
    val createdBy: Int?,
    val createdDate: String?,
    @Contextual val departmentMapping: Any?,
    val id: Int?,
    val mainCategory: Int?,
    val mstAddlData: String?,
    @SerializedName(value = "mstExtId")
    @Contextual val mstExtId: Any? = null,
    @SerializedName(value = "mstCode")
    var mstCode: String? = null,
    @SerializedName(value = "revisionNumber")
    val revisionNumber: Int?=null,
    @SerializedName(value = "stateId")
    val stateId: Int?=null,
    val mstDesc: String?,
    val mstName: String?,
    val mstParentId: Int?,
    val mstShortName: String?,
    val mstStatus: Int?,
    val mstType: Int?,
    @Contextual val schemeMapping: Any?,
    val updateDate: String?,
    val updatedBy: Int?
)

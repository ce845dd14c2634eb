/*
 * Models one self-help group record with its location ids and names, creation and update details
 * and an assignment flag; only isAssigned can change after construction, and it starts as null.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Any? id is marked Contextual, so kotlinx.serialization needs a serializer for it supplied at
 * runtime.
 */
@Serializable
data class AssignedSHG (
    val blockId: Int?,
    val createdBy: String?,
    val createdDate: String?,
    val dataSource: String?,
    val districtId: Int?,
    val geoEndityCode: String?,
    val geoEntityCode: String?,
    @Contextual val id: Any?,
    val panchayatId: Int?,
    val panchayatName: String?,
    val parentCBOId: Int?,
    val parentCBOType: Int?,
    val shgCode: String?,
    val shgId: Int?,
    val shgName: String?,
    val stateId: Int?,
    val updateDate: String?,
    val updatedBy: String?,
    val villageId: Int?,
    val villageName: String?,
    @SerializedName("isAssigned")
    var isAssigned: Int? = null
)

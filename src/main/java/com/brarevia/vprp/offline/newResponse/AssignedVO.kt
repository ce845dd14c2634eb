/*
 * Holds one federation record and its nested self-help-group profile and application lists,
 * readable by both Gson and kotlinx.serialization. Every property defaults to null, so any key
 * missing from the input leaves that property null.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.response.ShgProfiles
import com.brarevia.vprp.offline.response.VoApplications

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class AssignedVO(
    @SerializedName("federationId")
    @Expose
    var voId: Int?=null,
    @SerializedName("federationName")
    @Expose
    var voName: String?=null,
    @SerializedName("panchayatId")
    @Expose
    var gpId: Int?=null,
    @SerializedName("stateId")
    @Expose
    var stateId: Int?=null,
    @SerializedName("districtId")
    @Expose
    var districtId:Int?=null,
    @SerializedName("blockId")
    @Expose
    var blockId:Int?=null,
    @SerializedName("geoEntityCode")
    @Expose
    var geoEntityCode:String?=null,
    @SerializedName("federationCode")
    @Expose
    var federationCode:String?=null,
    @SerializedName("federationCodeNo")
    @Expose
    var federationCodeNo:String?=null,
    @SerializedName("cboType")
    @Expose
    var cboType:Int?=null,
    @SerializedName("parentCBOId")
    @Expose
    @Contextual var parentCBOId:Any?=null,
    @SerializedName("parentCBOType")
    @Expose
    @Contextual var parentCBOType:Any?=null,
    @SerializedName("dataSource")
    @Expose
    var dataSource:String?=null,
    @SerializedName("createdBy")
    @Expose
    var createdBy:String?=null,
    @SerializedName("updatedBy")
    @Expose
    var updatedBy:String?=null,
    @SerializedName("createdDate")
    @Expose
    var createdDate:String?=null,
    @SerializedName("updateDate")
    @Expose
    var updateDate:String?=null,
    @SerializedName("shgProfilesList")
    @Expose
    var shgProfilesList1: List<@Contextual ShgProfiles>? = null,
    @SerializedName("voApplicationsList")
    @Expose
    var voApplications: List<@Contextual VoApplications>? = null,
    @SerializedName("geoEndityCode")
    @Expose
    var geoEndityCode:String?=null,
)

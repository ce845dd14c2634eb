/*
 * Gson model of a role's geography, with single state, district and block ids, lists of village
 * and grampPanchayat ids, and nested StateData, DistrictData and BlockData objects.
 */
package com.brarevia.vprp.offline.shgandvoresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RoleGeos {

    @SerializedName("state")
    @Expose
    var state: Int? = null

    @SerializedName("district")
    @Expose
    var district: Int? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("block")
    @Expose
    var block: Int? = null

    /**
     * Unlike state, district and block, this takes a JSON array of ids.
     */
    @SerializedName("village")
    @Expose
    var village: List<Int>? = null

    @SerializedName("applicationRoleId")
    @Expose
    var applicationRoleId: Int? = null

    @SerializedName("id")
    @Expose
    var id: Int? = null

    /**
     * Untyped, so Gson picks the type from the JSON value, and numbers become Double.
     */
    @SerializedName("nationalLevel")
    @Expose
    var nationalLevel: Any? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("grampPanchayat")
    @Expose
    var grampPanchayat: List<Int>? = null

    @SerializedName("stateData")
    @Expose
    var stateData: StateData? = null

    @SerializedName("districtData")
    @Expose
    var districtData: DistrictData? = null

    @SerializedName("blockData")
    @Expose
    var blockData: BlockData? = null

}

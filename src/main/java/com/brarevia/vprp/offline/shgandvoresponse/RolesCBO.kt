/*
 * Gson model of one CBO mapping for a role, carrying applicationRoleId and userId, a list of CBO
 * ids and a from and to date.
 */
package com.brarevia.vprp.offline.shgandvoresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RolesCBO {

    @SerializedName("id")
    @Expose
    var id: Int? = null

    @SerializedName("cboLevel")
    @Expose
    var cboLevel: String? = null

    @SerializedName("cboId")
    @Expose
    var cboId: List<Int>? = null

    @SerializedName("fromDate")
    @Expose
    var fromDate: String? = null

    /**
     * Untyped, unlike the String fromDate, so Gson keeps whatever JSON type arrives.
     */
    @SerializedName("toDate")
    @Expose
    var toDate: Any? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("applicationRoleId")
    @Expose
    var applicationRoleId: Int? = null


}

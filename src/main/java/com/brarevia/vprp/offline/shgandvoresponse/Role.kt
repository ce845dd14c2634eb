/*
 * Gson model of one role, carrying its permissions plus a nested RoleGeos object and a RolesCBO
 * list; every field is nullable and stays null when its key is absent.
 */
package com.brarevia.vprp.offline.shgandvoresponse

import com.brarevia.vprp.models.signin.Permission
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Role {

    @SerializedName("roleId")
    @Expose
    var roleId: Int? = null

    @SerializedName("roleName")
    @Expose
    var roleName: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("geoLevelPermitted")
    @Expose
    var geoLevelPermitted: String? = null

    /**
     * Filled only from its own key geoLevelPermittd; geoLevelPermitted above is read separately
     * from its own key.
     */
    @SerializedName("geoLevelPermittd")
    @Expose
    var geoLevelPermittd: String? = null

    /**
     * Untyped, so Gson yields a map, list, string, Boolean or Double here; a JSON 3 arrives as
     * 3.0.
     */
    @SerializedName("mapToCbos")
    @Expose
    var mapToCbos: Any? = null

    @SerializedName("mapToGeographics")
    @Expose
    var mapToGeographics: Boolean? = null

    @SerializedName("cbosLevelsPermitted")
    @Expose
    var cbosLevelsPermitted: List<Int>? = null

    @SerializedName("applicationId")
    @Expose
    var applicationId: Int? = null

    @SerializedName("permissions")
    @Expose
    var permissions: List<Permission>? = null

    @SerializedName("roleGeos")
    @Expose
    var roleGeos: RoleGeos? = null

    @SerializedName("rolesCBO")
    @Expose
    var rolesCBO: List<RolesCBO>? = null

}

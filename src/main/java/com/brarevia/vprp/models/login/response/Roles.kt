/*
 * Models one role from the login response: its identity, its permitted geographic and CBO levels,
 * its permissions and its mapped geographies. Every property is nullable, and Gson fills each one
 * from its annotated key.
 */
package com.brarevia.vprp.models.login.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.models.signin.Permission
import com.brarevia.vprp.offline.shgandvoresponse.RolesCBO

class Roles {


    @SerializedName("roleId")
    @Expose
    var roleId: Int? = null

    @SerializedName("roleName")
    @Expose
    var roleName: String? = null

    @SerializedName("applicationId")
    @Expose
    var applicationId: Int? = null


    /**
     * Read from the key "geoLevelPermittd", separately from geoLevelPermitted below; each is null
     * when its own key is absent.
     */
    @SerializedName("geoLevelPermittd")
    @Expose
    var geoLevelPermittd: String? = null

    @SerializedName("geoLevelPermitted")
    @Expose
    var geoLevelPermitted: String? = null

    @SerializedName("cbosLevelsPermitted")
    @Expose
    var cbosLevelsPermitted: List<Int?>? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    /**
     * Untyped like mapToCbos, so nested JSON objects arrive as maps and lists rather than typed
     * models.
     */
    @SerializedName("userRoleGeographiesDto")
    @Expose
    var userRoleGeographiesDto: Any? = null

    @SerializedName("mapToCbos")
    @Expose
    var mapToCbos: Any? = null

    /**
     * The JSON key "roleGeos" maps to this property, and the two methods below expose it under
     * that name too.
     */
    @SerializedName("roleGeos")
    @Expose
    var roleGeographics: RoleGeographics? = null

    fun getRoleGeos(): RoleGeographics? {
        return roleGeographics
    }

    fun setRoleGeos(roleGeographics: RoleGeographics?) {
        this.roleGeographics = roleGeographics
    }

    @SerializedName("permissions")
    @Expose
    var permissions: List<Permission?>? = null

    @SerializedName("rolesCBO")
    @Expose
    var rolesCBO: List<RolesCBO>? = null

    /**
     * Nullable, so an absent key gives null rather than false.
     */
    @SerializedName("mapToGeographics")
    @Expose
    var mapToGeographics: Boolean? = null

}

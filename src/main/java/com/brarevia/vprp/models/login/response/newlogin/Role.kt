/*
 * Describes one role by its id, name and application id; most other fields are typed Any, so only
 * roleGeos and the rolesCBO list have a known structure.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class Role(
        val applicationCode: Any,
        val applicationId: Int,
        val applicationName: Any,
        val applicationRoleChannel: Any,
        val cbosLevelsPermitted: Any,
        val geoLevelPermittd: Any,
        val geoLevelPermitted: Any,
        val mapToCbos: Any,
        val mapToGeographics: Any,
        val permissions: Any,
        val roleGeos: RoleGeos,
        val roleId: Int,
        val roleName: String,
        val rolesCBO: List<RolesCBO>,
        val status: Any
)

/*
 * Holds one role from sign-in data: its application, role id, name and status, permissions, and
 * the CBO and geographic scope lists.
 */
package com.brarevia.vprp.models.signin

/**
 * Every field is nullable with a null default, so a record with only some fields still builds.
 */
data class UserRole(
    val applicationCode: String? = null,
    val applicationId: Int? = null,
    val applicationName: String? = null,
    val cbosLevelsPermitted: List<Int>? = null,
    val channelData: List<ChannelData>? = null,
    val geoLevelPermitted: String? = null,
    val mapToCbos: Boolean? = null,
    val mapToGeographics: Boolean? = null,
    val permissions: List<com.brarevia.vprp.models.signin.Permission>? = null,
    val roleCBOs: List<RoleCBO>? = null,
    val roleGeos: List<RoleGeo>? = null,
    val roleId: Int? = null,
    val roleName: String? = null,
    val status: String? = null
)

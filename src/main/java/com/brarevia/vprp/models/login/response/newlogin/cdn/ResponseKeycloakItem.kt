/*
 * Read-only record of one role entry, with equality, copy and toString generated over all thirteen
 * constructor properties.
 */
package com.brarevia.vprp.models.login.response.newlogin.cdn

/**
 * applicationRoleId is typed Any here but Int in UserRoleGeography, so matching the two needs a
 * type check first.
 */
data class ResponseKeycloakItem(
    val applicationId: Int,
    val applicationRoleId: Any,
    val cboAssignmentRule: Int,
    val cbosLevelsPermitted: String,
    val geoAssigmentRule: Int,
    val geoLevelPermitted: String,
    val id: Int,
    val mapToCbos: Boolean,
    val mapToGeographics: Boolean,
    val roleDescription: String,
    val roleName: String,
    val status: String,
    val channelAppId: Int
)

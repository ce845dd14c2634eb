/*
 * Groups business organization membership data for Gson: a nullable integer plus three nested
 * objects, each defaulting to a new empty instance.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Because the nested defaults are never null, callers can set their fields directly without first
 * creating the objects.
 */
data class BusinessOrganization(
    @SerializedName("memOfBusOrg")
    var memOfBusOrg: Int? = null,
    @SerializedName("memInTypeOfBusOrg")
    var memInTypeOfBusOrg: MemInTypeOFBusOrg = MemInTypeOFBusOrg(),
    @SerializedName("memAvailedActivityOfBusOrg")
    var memAvailedActivityOfBusOrg: MemAvailedActivityOfBusOrg = MemAvailedActivityOfBusOrg(),
    @SerializedName("membershipNeeedInBusOrg")
    var membershipNeeedInBusOrg: MembershipNeedInBusOrg = MembershipNeedInBusOrg(),
)

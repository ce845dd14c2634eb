/*
 * Carries business-organization data decoded by kotlinx.serialization: one nullable integer
 * alongside three nullable nested objects.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class BusinessOrganization(
    val memAvailedActivityOfBusOrg: MemAvailedActivityOfBusOrg?,
    val memInTypeOfBusOrg: MemInTypeOfBusOrg?,
    val memOfBusOrg: Int?,
    val membershipNeeedInBusOrg: MembershipNeeedInBusOrg?
)

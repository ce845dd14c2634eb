/*
 * Links a member to an SHG; both Any-typed codes need contextual serializers registered for Any.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class GroupActivityPlanningRes(
    @Contextual
    val memberCode: Any?,
    val memberId: Int?,
    @Contextual
    val shgCode: Any?,
    val shgId: Int?
)

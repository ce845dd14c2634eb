/*
 * Links an activity and its activity type to a support category and support type, keeping numeric
 * ids and names side by side.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ActivityTypeSupportMapping(
    var activityId: Int?,
    @Contextual val activityName: Any?,
    @Contextual val activityTypeName: Any?,
    val activityTypeid: Int?,
    val id: Int?,
    @Contextual val langCode: Any?,
    @Contextual val supportCategoryName: Any?,
    val supportCategoryid: Int?,
    @Contextual val supportTypeName: Any?,
    val typeOfsupportId: Int?
)

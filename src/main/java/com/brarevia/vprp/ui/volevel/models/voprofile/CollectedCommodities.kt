/*
 * Gson model for one collected commodity entry, linked to a domain, activity and village by ids.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

/**
 * The JSON key id is read into collectedCMDId.
 */
data class CollectedCommodities(
    @SerializedName("id")
    var collectedCMDId: Int? = null,
    @SerializedName("domainId")
    var domainId: Int? = null,
    @SerializedName("activityId")
    var activityId: Int? = null,
    @SerializedName("activity")
    var activity: String? = null,
    @SerializedName("villageId")
    var villageId: Int? = null
)

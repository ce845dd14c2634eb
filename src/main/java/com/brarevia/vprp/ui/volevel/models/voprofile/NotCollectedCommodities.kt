/*
 * Holds one record that Gson reads and writes, linking an activity to a domain and a village.
 */
package com.brarevia.vprp.ui.volevel.models.voprofile

import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality and hashCode compare all five fields. The notCollectedCMDId property
 * is carried under the JSON key "id".
 */
data class NotCollectedCommodities(
    @SerializedName("id")
    var notCollectedCMDId: Int? = null,
    @SerializedName("domainId")
    var domainId: Int? = null,
    @SerializedName("activityId")
    var activityId: Int? = null,
    @SerializedName("activity")
    var activity: String? = null,
    @SerializedName("villageId")
    var villageId: Int? = null
)

/*
 * Groups three nested Gson objects under their JSON keys. Any object missing from the payload
 * leaves its property null.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VulDetailsMap{
    @SerializedName("disabilityDetails")
    @Expose
    var disabilityDetails: DisabilityDetails? = null

    @SerializedName("gender")
    @Expose
    var gender: Gender? = null

    @SerializedName("socialCategory")
    @Expose
    var socialCategory: SocialCategory? = null
}

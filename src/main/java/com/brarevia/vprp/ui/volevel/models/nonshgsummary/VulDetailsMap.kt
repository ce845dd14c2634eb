/*
 * Groups three nested Gson objects, social category, disability details and gender, under one map;
 * any block missing from the JSON stays null.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VulDetailsMap {

    @SerializedName("socialCategory")
    @Expose
    var socialCategory: SocialCategory? = null

    @SerializedName("disabilityDetails")
    @Expose
    var disabilityDetails: DisabilityDetails? = null

    @SerializedName("gender")
    @Expose
    var gender: Gender? = null

}

/*
 * Holds integer fields of a member that Gson maps by the annotated keys. Since every parameter has
 * a default, any missing key keeps 0.
 */
package com.brarevia.vprp.models.logout.models

import com.google.gson.annotations.SerializedName

data class Demography(
    @SerializedName("memberId")
    var memberId: Int = 0,

    @SerializedName("forestRightsAct")
    var forestRightsAct: Int = 0,

    @SerializedName("socialCategory")
    var socialCategory: Int = 0,

    @SerializedName("tribalCategory")
    var tribalCategory: Int = 0,

    @SerializedName("otherCategory")
    var otherCategory: Int = 0
)

/*
 * Maps a non-member's name, household head and ward from JSON; absent keys keep the "" or 0
 * defaults, while explicit JSON nulls become null.
 */
package com.brarevia.vprp.ui.shglevel.models.planning

import com.google.gson.annotations.SerializedName

data class NonMemberDetails(
    @SerializedName("memberName")
    var memberName: String? = "",
    @SerializedName("headOfHousehold")
    var headOfHousehold: String? = "",
    @SerializedName("wardName")
    var wardName: String? = "",
    @SerializedName("wardNumber")
    var wardNumber: Int? = 0
)

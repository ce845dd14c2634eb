/*
 * Holds five nullable integer fields whose Gson keys equal their property names, annotated for
 * both Gson and kotlinx serialization.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MembershipNeeedInBusOrg(
    @SerializedName("needMemOfAgriCoOp") val needMemOfAgriCoOp: Int?,
    @SerializedName("needMemOfFig") val needMemOfFig: Int?,
    @SerializedName("needMemOfLocalGrp") val needMemOfLocalGrp: Int?,
    @SerializedName("needMemOfPeFpo") val needMemOfPeFpo: Int?,
    @SerializedName("needMemOfPg") val needMemOfPg: Int?
)

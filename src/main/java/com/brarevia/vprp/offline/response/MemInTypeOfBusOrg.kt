/*
 * Holds six nullable integer counts whose Gson keys match their property names; the class also
 * carries the kotlinx serialization annotation, so either library can read it.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class MemInTypeOfBusOrg(
    @SerializedName("memOfAgriCoOp") val memOfAgriCoOp: Int?,
    @SerializedName("memOfFig") val memOfFig: Int?,
    @SerializedName("memOfLocalGrp") val memOfLocalGrp: Int?,
    @SerializedName("memOfOthers") val memOfOthers: Int?,
    @SerializedName("memOfPeFpo") val memOfPeFpo: Int?,
    @SerializedName("memOfPg") val memOfPg: Int?
)

/*
 * Groups, under one cboId, the plans and SHG member profiles that Gson maps from the keys named in
 * @SerializedName.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three fields are nullable, so a missing key or a JSON null leaves a field null instead of
 * failing.
 */
data class SHGLivelihoodLastYearData(
    @SerializedName("cboId")
    @Expose
    val cboId:Int?,
    @SerializedName("plans")
    @Expose
    val plans:List<Plan>?,
    @SerializedName("shgMemberProfile")
    @Expose
    val shgMemberProfile:List<SHGMemberProfileModel>?
)

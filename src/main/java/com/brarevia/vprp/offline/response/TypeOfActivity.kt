/*
 * Holds loan counts for five numbered activities and an "other" activity, plus free text for the
 * "other" one.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * The six Int fields have no defaults, so callers must supply them.
 */
@Serializable
data class TypeOfActivity(
    var loansAvailedForLhActivity1:Int?,
    var loansAvailedForLhActivity2:Int?,
    var loansAvailedForLhActivity3:Int?,
    var loansAvailedForLhActivity4:Int?,
    var loansAvailedForLhActivity5:Int?,
    var loansAvailedForLhActivityOther:Int?,
    @SerializedName("loansAvailedForLhActivityOtherEdit") var loansAvailedForLhActivityOtherEdit :  String?=null
)

/*
 * Gson-mapped survey status holder for one voId, where each property reads and writes the JSON key
 * of the same name.
 */
package com.brarevia.vprp.ui.gplevel.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoSurvey {
    @Expose
    @SerializedName("voId")
    var voId: Int? = null

    @Expose
    @SerializedName("voLhSurveyStatus")
    var voLhSurveyStatus: Int? = null

    @Expose
    @SerializedName("voSurveyStatus")
    var voSurveyStatus: Int? = null
}

/*
 * Gson model pairing shgId with two integer status codes read from the JSON; a missing key leaves
 * its field null.
 */
package com.brarevia.vprp.ui.volevel.models.shgsurvey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgSurvey {

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgLhsurveyStatus")
    @Expose
    var shgLhsurveyStatus: Int? = null

    @SerializedName("shgSurveyStatus")
    @Expose
    var shgSurveyStatus: Int? = null
}

/*
 * Gson fills an SHG id and its survey status; absent JSON keys leave them null.
 */
package com.brarevia.vprp.offline.surveyresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SurveyStatus {

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgSurveyStatus")
    @Expose
    var shgSurveyStatus: Int? = null

}

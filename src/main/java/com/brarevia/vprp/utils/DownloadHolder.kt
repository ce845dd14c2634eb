/*
 * Process-wide holder for the most recently downloaded responses, survey JSON and user details,
 * shared by any code that reads or sets these fields; each starts null and keeps whatever was last
 * assigned.
 */
package com.brarevia.vprp.utils

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.newResponse.ShgListResponse
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.response.DownloadResponse
import org.json.JSONObject

object DownloadHolder {
    @JvmField var downloadResponse : DownloadResponse? = null
    @JvmField var downloadGPResponse : DownloadGPResponse? = null
    var downloadShgListRes : ShgListResponse? = null
    var downloadProfilePlanResponse : ShgProfilePlanResponse? = null
    var downloadVoResponse : DownloadVoDetails? = null
    var downloadResponseSHG : DownloadShgDetails? = null
    var downloadGpsResponse : GpsResponse? = null
    var userData : UserDetails? = null
    var downloadVoPlans : downloadVoPlans? = null
    @JvmField var downloadGpSurvey: JSONObject? = null
    @JvmField var downloadServy: JSONObject? = null

    fun getDownloadResponse(): DownloadResponse? = downloadResponse

    fun getDownloadGPResponse(): DownloadGPResponse? = downloadGPResponse

    fun setDownloadGpSurvey(survey: JSONObject?) {
        downloadGpSurvey = survey
    }

    fun setDownloadServy(survey: JSONObject?) {
        downloadServy = survey
    }
}

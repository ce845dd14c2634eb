/*
 * Request body for an offline data download, built by setting properties after construction and
 * serialized with Gson under the JSON keys named in each @SerializedName.
 */
package com.brarevia.vprp.offline.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DownloadRequest {
    @SerializedName("dataset")
    @Expose
    var dataset: List<String>?=null

    @SerializedName("userId")
    @Expose
    var userId: String?=null

    @SerializedName("langCodes")
    @Expose
    var langCodes: List<String>?=null

    @SerializedName("surveyYear")
    @Expose
    var surveyYear: Int?=null

    /**
     * Non-null, unlike the other fields, so Gson always writes it, as false unless set.
     */
    @SerializedName("includeSurveyData")
    @Expose
    var includeSurveyData: Boolean = false

    @SerializedName("shgIdsToDownload")
    @Expose
    var shgIdsToDownload: List<Int>?=null

    @SerializedName("gpIdsToDownload")
    @Expose
    var gpIdsToDownload: List<Int>?=null

}

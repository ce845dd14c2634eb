/*
 * Carries one request's data as Gson reads it: basic details, a ranking string, and lists of
 * beneficiaries, other details and document checklist entries.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestResponse(
    @SerializedName("basicDetails")
    @Expose
    var basicDetails: BasicDetailsResponse? = null,

    @SerializedName("ranking")
    @Expose
    var ranking: String? = null,

    @SerializedName("beneficiaries")
    @Expose
    var beneficiaries: List<BeneficiaryResponse>? = null,

    @SerializedName("otherDetails")
    @Expose
    var otherDetails: List<OtherDetailsResponse>? = null,

    @SerializedName("docCheckList")
    @Expose
    var docCheckList: List<DocChecklistRepo>? = null
)

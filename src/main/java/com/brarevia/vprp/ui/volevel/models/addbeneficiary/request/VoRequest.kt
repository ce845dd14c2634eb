/*
 * Body nested inside VoAddBeneficiaryRequest, holding the ranking string, basic details and three
 * lists: beneficiaries, other details and document checklist entries.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Under Gson's defaults, lists left null are left out of the JSON rather than sent as empty
 * arrays.
 */
class VoRequest(
    @SerializedName("ranking")
    @Expose
    var ranking: String? = null,

    @SerializedName("basicDetails")
    @Expose
    var basicDetails: VoBasicDetails? = null,

    @SerializedName("beneficiaries")
    @Expose
    var beneficiaries: List<VoBeneficiary>? = null,

    @SerializedName("otherDetails")
    @Expose
    var otherDetails: List<VoOtherDetails>? = null,

    @SerializedName("docCheckList")
    @Expose
    var docCheckList: List<VoDocChecklist>? = null
)

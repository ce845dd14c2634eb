/*
 * Gson model for the payload inside AddBeneficiaryRequest. It groups basic details with lists of
 * beneficiaries, document checks, other details and metadata, plus a ranking string.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.response.entiltment.Metadata

class Request {
    @SerializedName("basicDetails")
    @Expose
    var basicDetails: BasicDetails? = null
    @SerializedName("beneficiaries")
    @Expose
    var beneficiaries: List<Beneficiary>? = null
    @SerializedName("docCheckList")
    @Expose
    var docCheckList: List<DocChecklist>? = null
    @SerializedName("otherDetails")
    @Expose
    var otherDetails: List<OtherDetails>? = null

    /**
     * This field is sent under the capitalised key "MetaData", unlike the camel-case keys around
     * it.
     */
    @SerializedName("MetaData")
    @Expose
    var metaDeta: List<Metadata>? = null

    @SerializedName("ranking")
    @Expose
    var ranking: String? = null
}

/*
 * Inner payload of EditBeneficiaryRequest, gathering flags, beneficiaries, checklist items, other
 * details and a ranking string into one JSON object.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Request {

    @Expose
    @SerializedName("basicDetails")
    var basicDetails: BasicDetails? = null

    /**
     * The property name differs from the JSON key beneficiaries; only the annotation decides what
     * is sent.
     */
    @Expose
    @SerializedName("beneficiaries")
    var benificiaries: List<Benificiary>? = null

    @Expose
    @SerializedName("docCheckList")
    var docCheckList: List<DocChecklist>? = null

    @Expose
    @SerializedName("otherDetails")
    var otherDetails: List<OtherDetails>? = null

    @Expose
    @SerializedName("ranking")
    var ranking: String? = null
}

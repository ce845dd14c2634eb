/*
 * Gson model for an application record that carries its beneficiaries as a nested list. A class
 * with the same name exists in the entitlements package, so code importing both must qualify one.
 */
package com.brarevia.vprp.ui.volevel.models.addbeneficiary.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoData {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("orgId")
    @Expose
    var orgId: String? = null

    @SerializedName("entApplyFy")
    @Expose
    var entApplyFy: String? = null

    @SerializedName("entApplStatus")
    @Expose
    var entApplStatus: Int? = null

    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    /**
     * Gson matches this key literally, so the string must stay spelled as the JSON sends it. A
     * missing key leaves the list null, not empty.
     */
    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<VoBeneficiary>? = null

}

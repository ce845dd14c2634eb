/*
 * Holds a household's paired hhDoes* and hhAmt* integers for five activities (Farming, Other, AH,
 * NTFP and MENonFarm), plus hhExistingTotalIncome, with Gson mapping each JSON key onto the
 * same-named property.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null; nothing here checks
 * that hhExistingTotalIncome equals the hhAmt* values added up.
 */
data class HhInvolved(
    @SerializedName("hhDoesFarming") var hhDoesFarming: Int? = null,
    @SerializedName("hhDoesOther") var hhDoesOther: Int? = null,
    @SerializedName("hhDoesAH") var hhDoesAH: Int? = null,
    @SerializedName("hhDoesNTFP") var hhDoesNTFP: Int? = null,
    @SerializedName("hhDoesMENonFarm") var hhDoesMENonFarm: Int? = null,
    @SerializedName("hhAmtFarming") var hhAmtFarming: Int? = null,
    @SerializedName("hhAmtOther") var hhAmtOther: Int? = null,
    @SerializedName("hhAmtAH") var hhAmtAH: Int? = null,
    @SerializedName("hhAmtNTFP") var hhAmtNTFP: Int? = null,
    @SerializedName("hhAmtMENonFarm") var hhAmtMENonFarm: Int? = null,
    @SerializedName("hhExistingTotalIncome") var hhExistingTotalIncome: Int? = null
)

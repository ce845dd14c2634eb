/*
 * Holds Int values for loan activities 1 to 5 and Other, plus a String for Other, mapped to JSON
 * by Gson via SerializedName keys.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * The six Int fields default to 0 and cannot be null; only the String starts null.
 */
data class TypeOfActivity(
    @SerializedName("loansAvailedForLhActivity1")
    var loansAvailedForLhActivity1: Int = 0,

    @SerializedName("loansAvailedForLhActivity2")
    var loansAvailedForLhActivity2: Int = 0,

    @SerializedName("loansAvailedForLhActivity3")
    var loansAvailedForLhActivity3: Int = 0,

    @SerializedName("loansAvailedForLhActivity4")
    var loansAvailedForLhActivity4: Int = 0,

    @SerializedName("loansAvailedForLhActivity5")
    var loansAvailedForLhActivity5: Int = 0,

    @SerializedName("loansAvailedForLhActivityOther")
    var loansAvailedForLhActivityOther: Int = 0,

    @SerializedName("loansAvailedForLhActivityOtherEdit")
    var loansAvailedForLhActivityOtherEdit: String? = null

)

/*
 * Holds four animal husbandry answers as nullable strings that Gson maps to JSON keys of the same
 * names, each starting empty.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

data class AnimalHusbandry(
    @SerializedName( "ahAssetCondition")
    var ahAssetCondition: String? = "",
    @SerializedName( "ahMedSupAvl")
    var ahMedSupAvl: String? = "",
    @SerializedName("ahSupInfraAvl")
    var ahSupInfraAvl: String? = "",
    @SerializedName("ahSuppFeedAvl")
    var ahSuppFeedAvl: String? = ""
)

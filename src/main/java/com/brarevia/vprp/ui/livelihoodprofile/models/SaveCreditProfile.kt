/*
 * Pairs a household livelihood profile with a credit profile for Gson serialization.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Both parts default to new instances rather than null.
 */
data class SaveCreditProfile(
        @SerializedName("hhLivelihoodProfile")
        val hhLivelihoodProfile: HhLivelihoodProfile = HhLivelihoodProfile(),
        @SerializedName("creditProfile")
        val creditProfile: CreditProfile = CreditProfile()
)

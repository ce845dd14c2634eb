/*
 * Carries one credit profile that both kotlinx.serialization and Gson can map; the two @Contextual
 * model fields need serializers registered in the Json instance's serializers module, or kotlinx
 * encoding and decoding throws.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.livelihoodprofile.models.SourceOfCredit
import com.brarevia.vprp.ui.livelihoodprofile.models.TypeOfActivity
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CreditProfile(
    var availedCreditRange: Int? = null,
    var avgAnnualIntRate: Float? = null,
    var loansAvailed: Int? = null,
    var numLoansAvailed: Int? = null,
    @Contextual var sourceOfCredit: SourceOfCredit? = null,
    @Contextual var typeOfActivity: TypeOfActivity? = null,
    @SerializedName("socShg")
    var socShg: Int = 0,
    @SerializedName("socShgBankingLinkage")
    var socShgBankingLinkage: Int = 0,
    @SerializedName("socOtherNbfcMicro")
    var socOtherNbfcMicro: Int = 0,
    @SerializedName("socAgriPacs")
    var socAgriPacs: Int = 0,
    @SerializedName("socInformalSources")
    var socInformalSources: Int = 0,
)

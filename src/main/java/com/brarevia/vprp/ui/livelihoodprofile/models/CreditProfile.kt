/*
 * Holds credit answers for Gson serialization: counts, a float rate and several integer values
 * default to zero, while two nested objects default to empty instances.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an instance can be created with no arguments and filled in
 * field by field.
 */
data class CreditProfile(
    @SerializedName("availedCreditRange")
    var availedCreditRange: Int = 0,
    @SerializedName("avgAnnualIntRate")
    var avgAnnualIntRate: Float = 0f,
    @SerializedName("loansAvailed")
    var loansAvailed: Int = 0,
    @SerializedName("numLoansAvailed")
    var numLoansAvailed: Int = 0,
    @SerializedName("sourceOfCredit")
    var sourceOfCredit: SourceOfCredit = SourceOfCredit(),
    @SerializedName("typeOfActivity")
    var typeOfActivity: TypeOfActivity = TypeOfActivity(),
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

/*
 * Five Int values, one per credit source, mapped by Gson through the SerializedName keys.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null and start at 0 unless a value is assigned.
 */
data class SourceOfCredit(
    @SerializedName("sourceOfCreditFi")
    var sourceOfCreditFi: Int = 0,

    @SerializedName("sourceOfCreditInformalSources")
    var sourceOfCreditInformalSources: Int = 0,

    @SerializedName("sourceOfCreditPacs")
    var sourceOfCreditPacs: Int = 0,

    @SerializedName("sourceOfCreditShg")
    var sourceOfCreditShg: Int = 0,

    @SerializedName("sourceOfCreditShgBankLinkage")
    var sourceOfCreditShgBankLinkage: Int = 0

)

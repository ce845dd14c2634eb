/*
 * Holds one nullable integer per credit source; with no defaults, kotlinx requires all five keys
 * in its input.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class SourceOfCredit(
    var sourceOfCreditFi: Int?,
    var sourceOfCreditInformalSources: Int?,
    var sourceOfCreditPacs: Int?,
    var sourceOfCreditShg: Int?,
    var sourceOfCreditShgBankLinkage: Int?
)

/*
 * A Gson-mapped summary of one member's submissions in an SHG. Each instance gets its own empty
 * details list. As a data class, equals compares all four properties, and copy shares the same
 * list.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

data class EntSubmissionSummary(
    @SerializedName("memberId")
    var memberId: Int? =null,

    @SerializedName("shgId")
    var shgId: Int? =null,

    @SerializedName("memberName")
    var memberName: String? = null,

    @SerializedName("summaryDetailsList")
    var summaryDetailsList: MutableList<EntSubmissionSummaryDetails> = mutableListOf()
)

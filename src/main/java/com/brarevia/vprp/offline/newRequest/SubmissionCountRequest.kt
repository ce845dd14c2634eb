/*
 * Count query by year and GP ids, with JSON keys fixed by SerializedName.
 */
package com.brarevia.vprp.offline.newRequest

import com.google.gson.annotations.SerializedName

data class SubmissionCountRequest(
    @SerializedName("year")
    var year : Int? = null,

    @SerializedName("gpIds")
    var gpIds : ArrayList<Int> = arrayListOf()
)

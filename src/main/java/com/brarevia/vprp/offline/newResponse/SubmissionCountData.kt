/*
 * Holds submission counts read by Gson; every field defaults to null when its key is absent, and
 * gpid comes from the gpId key.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName

data class SubmissionCountData(
    @SerializedName("gpId")
    var gpid: Int? = null,
    @SerializedName("shgLhApplicationCount")
    var shgLhApplicationCount: Int? = null,
    @SerializedName("shgApplicationCount")
    var shgApplicationCount: Int? = null,
    @SerializedName("totalShg")
    var totalShg: Int? = null
)

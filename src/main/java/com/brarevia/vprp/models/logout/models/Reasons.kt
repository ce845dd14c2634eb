/*
 * Wraps one optional text value that Gson reads from the "reason" key.
 */
package com.brarevia.vprp.models.logout.models

import com.google.gson.annotations.SerializedName

data class Reasons(
    @SerializedName("reason")
    var reason: String? = null,

)

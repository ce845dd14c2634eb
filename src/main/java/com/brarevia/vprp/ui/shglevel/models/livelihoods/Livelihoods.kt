/*
 * Holds the inner "entitlements" array, so the parsed JSON nests as
 * {"entitlements":{"entitlements":[...]}} under Data.
 */
package com.brarevia.vprp.ui.shglevel.models.livelihoods

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Livelihoods {
    @SerializedName("entitlements")
    @Expose
    var entitlements: List<LivelihoodsList>? = null
}

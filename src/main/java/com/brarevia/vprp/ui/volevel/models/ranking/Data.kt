/*
 * Gson model of a result carrying two untyped lists and an affected count, each null when its key
 * is absent.
 */
package com.brarevia.vprp.ui.volevel.models.ranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("raw")
    @Expose
    var raw: List<Any?>? = null

    /**
     * Boxed Int, so a missing key gives null rather than zero; a fractional JSON number here makes
     * Gson fail the parse.
     */
    @SerializedName("affected")
    @Expose
    var affected: Int? = null

    @SerializedName("generatedMaps")
    @Expose
    var generatedMaps: List<Any?>? = null
}

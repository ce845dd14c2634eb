/*
 * Wraps a group-list reply as id, ts and a same-package Response; @Expose matters only when Gson
 * uses excludeFieldsWithoutExposeAnnotation.
 */
package com.brarevia.vprp.ui.shglevel.models.shglist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgResponse {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("response")
    @Expose
    var response: Response? = null

}

/*
 * Holds the shgList array of a reply; it is null, not empty, when the key is missing.
 */
package com.brarevia.vprp.ui.shglevel.models.shglist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("shgList")
    @Expose
    var shgList: List<ShgList>? = null
}

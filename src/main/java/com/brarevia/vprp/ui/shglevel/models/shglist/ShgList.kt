/*
 * One group entry with a numeric id and a name; a fractional or non-numeric shgId fails Gson
 * parsing.
 */
package com.brarevia.vprp.ui.shglevel.models.shglist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ShgList {
    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null
}

/*
 * Holds the "members" array, whose elements may themselves be null when the JSON array contains
 * nulls.
 */
package com.brarevia.vprp.ui.shglevel.models.memberslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("members")
    @Expose
    var members: List<MembersList?>? = null
}

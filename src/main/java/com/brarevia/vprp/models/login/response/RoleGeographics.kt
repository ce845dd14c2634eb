/*
 * Describes the geographic scope attached to a role, with single ids for state, district and
 * block, and id lists for the levels below them.
 */
package com.brarevia.vprp.models.login.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RoleGeographics {
    @SerializedName("district")
    @Expose
    var district: Int? = null

    @SerializedName("block")
    @Expose
    var block: Int? = null

    /**
     * Untyped, so its JSON form decides the runtime type; a JSON number becomes a Double.
     */
    @SerializedName("nationalLevel")
    @Expose
    var nationalLevel: Any? = null

    @SerializedName("state")
    @Expose
    var state: Int? = null

    @SerializedName("userId")
    @Expose
    var userId: String? = null

    /**
     * The list may hold null entries as well as be null itself, so check each item before using it
     * as an id.
     */
    @SerializedName("grampPanchayat")
    @Expose
    var grampPanchayat: List<Int?>? = null

    @SerializedName("village")
    @Expose
    var village: List<Int?>? = null

}

/*
 * Gson-mapped holder for three optional lists read from the members, shgList and voList keys.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HierarchyData {
    /**
     * Each list stays null when its key is missing.
     */
    @SerializedName("members") @Expose
    public var members: List<Members>? = null

    @SerializedName("shgList") @Expose
    public var shgList: List<Shglist>? = null

    @SerializedName("voList") @Expose
    public var voList: List<Volist>? = null

}

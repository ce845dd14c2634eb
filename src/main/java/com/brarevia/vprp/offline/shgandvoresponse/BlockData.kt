/*
 * Gson model for the block object nested in RoleGeos; each field starts null and stays null when
 * its key is absent.
 */
package com.brarevia.vprp.offline.shgandvoresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BlockData {

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("blockCode")
    @Expose
    var blockCode: Int? = null

    /**
     * Read from the snake-case key district_id, unlike the camelCase keys around it.
     */
    @SerializedName("district_id")
    @Expose
    var districtId: Int? = null

    @SerializedName("blockNameEn")
    @Expose
    var blockNameEn: String? = null

}

/*
 * Gson model for the district object nested in RoleGeos; each field is nullable and keeps null
 * when its key is missing.
 */
package com.brarevia.vprp.offline.shgandvoresponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DistrictData {

    @SerializedName("districtCode")
    @Expose
    var districtCode: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("districtNameEn")
    @Expose
    var districtNameEn: String? = null

}

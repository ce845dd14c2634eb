/*
 * Gson model of a panchayat row: each @SerializedName maps a JSON key onto a property, so
 * panchayatId and panchayatName fill gpId and gpName.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Gp {
    @SerializedName("blockId")
    @Expose
    var blockId: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: Int? = null

    @SerializedName("panchayatId")
    @Expose
    var gpId: Int? = null

    @SerializedName("panchayatName")
    @Expose
    var gpName: String? = null

    @SerializedName("panchayatNameEn")
    @Expose
    var panchayatNameEn: String? = null

    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("panchayatCode")
    @Expose
    var panchayatCode: Long? = null

    /**
     * Unannotated, so a Gson built with excludeFieldsWithoutExposeAnnotation skips these two.
     */
    var surveyStatus: Int? = null
    var dataStatus: String? = null
}

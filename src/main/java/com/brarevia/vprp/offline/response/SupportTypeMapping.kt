/*
 * Describes one support-type row read by Gson, linking an activity, its type, a support category
 * and a language code.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field has Expose, so even a Gson that excludes unexposed fields reads and writes all of
 * them.
 */
class SupportTypeMapping {

    @Expose
    @SerializedName("activityId")
    var activityId: Int? = null

    @Expose
    @SerializedName("activityName")
    var activityName: String? = null

    /**
     * Gson matches only the key spelling activityTypeid, with a lowercase id, and not the property
     * name; supportCategoryid works the same way.
     */
    @Expose
    @SerializedName("activityTypeid")
    var activityTypeId: Int? = null

    @Expose
    @SerializedName("activityTypeName")
    var activityTypeName: String? = null

    @Expose
    @SerializedName("id")
    var id: Int? = null

    @Expose
    @SerializedName("langCode")
    var langCode: String? = null

    @Expose
    @SerializedName("supportCategoryid")
    var supportCategoryId: Int? = null

    @Expose
    @SerializedName("supportCategoryName")
    var supportCategoryName: String? = null

    @Expose
    @SerializedName("supportTypeName")
    var supportTypeName: String? = null

    @Expose
    @SerializedName("typeOfsupportId")
    var typeOfSupportId: Int? = null
}

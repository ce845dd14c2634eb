/*
 * Holds one application record that Gson builds from JSON. Every property is nullable and starts
 * null, so any key missing from the JSON stays null and readers must check it. Nested beneficiary
 * and checklist entries arrive as lists, and Data gathers these records in its applications list.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApplicationsList {

    /**
     * Stays null, not empty, when the key is absent or the JSON holds null.
     */
    @SerializedName("benificiaries")
    @Expose
    var benificiaries: List<Benificiary>? = null

    @SerializedName("checklist")
    @Expose
    var checklist: List<Checklist>? = null

    /**
     * An Int property, so a JSON number with a fractional part fails to parse here instead of
     * being rounded.
     */
    @SerializedName("count")
    @Expose
    var count: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: String? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    /**
     * Typed Any, so Gson fills it with its generic shapes: a map for an object, a list for an
     * array, a Double for any number, or a String or Boolean.
     */
    @SerializedName("entApplMultiBenificiary")
    @Expose
    var entApplMultiBenificiary: Any? = null

    @SerializedName("entApplRank")
    @Expose
    var entApplRank: Int? = null

    @SerializedName("entApplRankReason")
    @Expose
    var entApplRankReason: String? = null

    /**
     * Also typed Any, so a numeric id comes back as a Double, such as 12.0, not an Int.
     */
    @SerializedName("entApplReferredMemId")
    @Expose
    var entApplReferredMemId: Any? = null

    @SerializedName("entApplStatus")
    @Expose
    var entApplStatus: Int? = null

    @SerializedName("entApplVoRank")
    @Expose
    var entApplVoRank: Int? = null

    @SerializedName("entApplyFy")
    @Expose
    var entApplyFy: String? = null

    @SerializedName("entId")
    @Expose
    var entId: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("memId")
    @Expose
    var memId: Int? = null

    @SerializedName("metadata")
    @Expose
    var metadata: List<Metadata>? = null

    /**
     * Typed Any, unlike entId and id, so callers must check the runtime type before using it.
     */
    @SerializedName("orgId")
    @Expose
    var orgId: Any? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("shgName")
    @Expose
    var shgName: String?=null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: String? = null

}

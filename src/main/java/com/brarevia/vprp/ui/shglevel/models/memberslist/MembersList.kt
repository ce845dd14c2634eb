/*
 * Gson model for one entry of the "members" array in Data. Every property is nullable, so a
 * missing or null key leaves it null, and callers must check before use.
 */
package com.brarevia.vprp.ui.shglevel.models.memberslist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MembersList {
    /**
     * "id" and "memberId" are kept as separate strings, and Gson fills each only from its own key.
     */
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("memberId")
    @Expose
    var memberId: String? = null

    @SerializedName("memOrgId")
    @Expose
    var memOrgId: String? = null

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null

    /**
     * Gender, social, tribal and religion categories arrive as integer codes, and a non-numeric
     * JSON value there makes Gson throw while parsing.
     */
    @SerializedName("memGender")
    @Expose
    var memGender: Int? = null

    @SerializedName("socialCategory")
    @Expose
    var socialCategory: Int? = null

    @SerializedName("tribalCategory")
    @Expose
    var tribalCategory: Int? = null

    @SerializedName("dob")
    @Expose
    var dob: String? = null

    @SerializedName("age")
    @Expose
    var age: Int? = null

    @SerializedName("memReligion")
    @Expose
    var memReligion: Int? = null

    @SerializedName("disabilityDetails")
    @Expose
    var disabilityDetails: String? = null

    /**
     * These counts arrive as strings, so they must be converted before any arithmetic.
     */
    @SerializedName("applCount")
    @Expose
    var applCount: String? = null

    @SerializedName("hHhead")
    @Expose
    var hHhead: String? = null

    @SerializedName("applRankCount")
    @Expose
    var applRankCount: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    /**
     * Any? lets Gson accept whatever JSON type these carry, producing String, Double, map or list
     * objects.
     */
    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null
}

/*
 * Maps a member record from JSON through Gson. Every property defaults to null and stays null for
 * any key the JSON omits. Dates such as dob and createdDate are kept as the raw strings sent, and
 * nothing here parses them.
 */
package com.brarevia.vprp.ui.shglevel.models.submitrankinggroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Member {
    @SerializedName("age")
    @Expose
    var age: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    @SerializedName("disabilityDetails")
    @Expose
    var disabilityDetails: String? = null

    @SerializedName("dob")
    @Expose
    var dob: String? = null

    @SerializedName("hHhead")
    @Expose
    var hHhead: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("memGender")
    @Expose
    var memGender: String? = null

    @SerializedName("memOrgId")
    @Expose
    var memOrgId: String? = null

    @SerializedName("memReligion")
    @Expose
    var memReligion: String? = null

    /**
     * memberId is numeric while id is a String, so the two are separate identifiers. Gson fails if
     * memberId arrives as non-numeric text.
     */
    @SerializedName("memberId")
    @Expose
    var memberId: Int? = null

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null

    @SerializedName("revisionNumber")
    @Expose
    var revisionNumber: Int? = null

    @SerializedName("socialCategory")
    @Expose
    var socialCategory: String? = null

    @SerializedName("tribalCategory")
    @Expose
    var tribalCategory: String? = null

    @SerializedName("updateDate")
    @Expose
    var updateDate: String? = null

    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null
}

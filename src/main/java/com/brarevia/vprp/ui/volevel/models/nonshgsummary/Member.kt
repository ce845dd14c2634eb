/*
 * Holds one member record that Gson parses from the "member" object inside a Benificiary. Its
 * fields are personal details, category codes and audit fields, and all of them are nullable and
 * null by default.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Member {


    /**
     * Parsed on its own from the JSON. This class never works it out from dob.
     */
    @SerializedName("age")
    @Expose
    var age: Int? = null

    @SerializedName("createdBy")
    @Expose
    var createdBy: Any? = null

    @SerializedName("createdDate")
    @Expose
    var createdDate: String? = null

    /**
     * A plain String here, so a JSON object under this key fails the parse instead of filling a
     * DisabilityDetails.
     */
    @SerializedName("disabilityDetails")
    @Expose
    var disabilityDetails: String? = null

    @SerializedName("dob")
    @Expose
    var dob: String? = null

    /**
     * Keeps the JSON key's exact casing; a key spelled "hhHead" would not match and would leave
     * this null.
     */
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
     * An Int, while id is a String, so the two cannot be compared without converting one of them.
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

    /**
     * Typed Any, so Gson may hand back a String, Double, map or list.
     */
    @SerializedName("updatedBy")
    @Expose
    var updatedBy: Any? = null
}

/*
 * Holds one member record decoded by Gson, with each property bound to the JSON key named in its
 * @SerializedName. Every property is nullable and starts null, so a key missing from the payload
 * leaves that property null. @Expose includes each field when Gson is set to handle only exposed
 * fields.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Member{
    @SerializedName("age")
    @Expose
    var age: Int? = null

    /**
     * Typed Any?, so Gson stores whatever JSON arrives here: a string, a Double for a number, or a
     * map for an object.
     */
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
     * Unlike the String id, this must decode as an integer, and a non-numeric value makes Gson
     * throw.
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

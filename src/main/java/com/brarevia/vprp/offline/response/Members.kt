/*
 * Mutable Gson model of a member record whose property names often differ from their JSON keys,
 * with JVM accessor names pinned for Java callers.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Members {
    /**
     * Typed Any?, so Gson stores whatever the JSON holds; by default a number arrives as a Double.
     */
    @Expose
    @SerializedName("age")
    var age: Any? = null

    @Expose
    @SerializedName("createdBy")
    var createdBy: Any? = null

    @Expose
    @SerializedName("createdDate")
    var createdDate: String? = null

    @Expose
    @SerializedName("disabilityDetails")
    var disabilityDetails: Any? = null

    @Expose
    @SerializedName("dob")
    var dob: String? = null

    /**
     * The accessors are named gethHhead and sethHhead, while the JSON key is
     * headHouseHold rather than the property name.
     */
    @Expose
    @SerializedName("headHouseHold")
    @JvmField
    var hHhead: String? = null

    fun gethHhead(): String? = hHhead

    fun sethHhead(hHhead: String?) {
        this.hHhead = hHhead
    }

    /**
     * Property id reads key memberId, while memberId below reads key id.
     */
    @Expose
    @SerializedName("memberId")
    var id: String? = null

    @Expose
    @SerializedName("gender")
    var memGender: Int? = null

    @Expose
    @SerializedName("cboId")
    var memOrgId: String? = null

    @Expose
    @SerializedName("religion")
    var memReligion: Int? = null

    @Expose
    @SerializedName("id")
    var memberId: String? = null

    @Expose
    @SerializedName("memberName")
    var memberName: String? = null

    @Expose
    @SerializedName("revisionNumber")
    var revisionNumber: Int? = null

    @Expose
    @SerializedName("socialCategory")
    var socialCategory: Int? = null

    @Expose
    @SerializedName("tribalCategory")
    var tribalCategory: Any? = null

    @Expose
    @SerializedName("updateDate")
    var updateDate: String? = null

    @Expose
    @SerializedName("updatedBy")
    var updatedBy: Any? = null

    @get:JvmName("getIsEntMember")
    @set:JvmName("setIsEntMember")
    var isEntMember: Int? = null

    /**
     * Java sees getExist and setIsExist for this property.
     */
    @get:JvmName("getExist")
    @set:JvmName("setIsExist")
    var isExits: Int? = null

    var applRankCount: Int? = null

    /**
     * Defaults to 0, while every other field starts null.
     */
    @get:JvmName("getIsLHPSaved")
    @set:JvmName("setIsLHPSaved")
    var isLHPSaved : Int ?=0
}

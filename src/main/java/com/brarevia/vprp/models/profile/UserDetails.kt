package com.brarevia.vprp.models.profile

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The logged-in user and the session choices made after login (role, languages). UserDao builds it
 * from the login response; it is kept as JSON under "user_details" and names the user's database
 * files (DbUtil.getDatabaseName).
 */
class UserDetails {
    @SerializedName("userId")
    @Expose
    var userId: String? = null

    @SerializedName("loginId")
    @Expose
    var loginId: String? = null

    @SerializedName("userName")
    @Expose
    var userName: String? = null

    /**
     * Comma-separated names of the valid roles of the user.
     */
    @SerializedName("roles")
    @Expose
    var roles: String? = null

    @SerializedName("currentRole")
    @Expose
    @JvmField
    var currentRole: String? = null

    @SerializedName("token")
    @Expose
    var token: String? = null

    @SerializedName("languages")
    @Expose
    var languages: String? = null

    @SerializedName("createdOn")
    @Expose
    var createdOn: String? = null

    @SerializedName("lastUpdatedOn")
    @Expose
    var lastUpdatedOn: String? = null

    @SerializedName("currentLanguage")
    @Expose
    var currentLanguage: String? = null

    @SerializedName("primaryLanguage")
    @Expose
    var primaryLanguage: String? = null

    @SerializedName("secondaryLanguage")
    @Expose
    var secondaryLanguage: String? = null

    /**
     * stateId is the only id held as a number; the other ids are kept as strings.
     */
    @SerializedName("stateId")
    @Expose
    var stateId: Int? = null

    @SerializedName("districtId")
    @Expose
    var districtId: String? = null

    @SerializedName("blockId")
    @Expose
    var blockId: String? = null

    @SerializedName("panchayatId")
    @Expose
    var panchayatId: String? = null

    @SerializedName("villageId")
    @Expose
    var villageId: String? = null

    @SerializedName("parentCboid")
    @Expose
    var parentCboid: String? = null

    @SerializedName("parentCbotype")
    @Expose
    var parentCbotype: String? = null

    @SerializedName("categoryId")
    @Expose
    var categoryId: String? = null

    @SerializedName("designation")
    @Expose
    var designation: String? = null

    @SerializedName("mobileNo")
    @Expose
    var mobileNo: String? = null

    @SerializedName("pin")
    @Expose
    var pin: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null

    fun getCurrentRole(): String? {
        return currentRole
    }

    fun setCurrentRole(role: String?) {
        currentRole = role
    }

    /**
     * The JSON form, as PrefUtil.getSharedOBJECT parses it back.
     */
    override fun toString(): String {
        // A plain Gson() serializes every field whether or not it has @Expose, and it drops null
        // fields. Any field unset here comes back null when the JSON is parsed again.
        return Gson().toJson(this)
    }
}

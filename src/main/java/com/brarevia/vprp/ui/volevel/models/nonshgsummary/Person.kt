/*
 * Gson model of one person record. Names, title, state, city and pincode arrive as strings, while
 * aadhar, gender and both address lines are typed Any?.
 */
package com.brarevia.vprp.ui.volevel.models.nonshgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Person {
    @SerializedName("perFirstName")
    @Expose
    var perFirstName: String? = null

    /**
     * As Any?, Gson fills this with whatever JSON shape arrives, such as a String, a Double for
     * numbers, a map for objects, or null, so readers must check the type before use.
     */
    @SerializedName("perAadhar")
    @Expose
    var perAadhar: Any? = null

    @SerializedName("perAddress2")
    @Expose
    var perAddress2: Any? = null

    @SerializedName("perPincode")
    @Expose
    var perPincode: String? = null

    @SerializedName("perState")
    @Expose
    var perState: String? = null

    @SerializedName("perGender")
    @Expose
    var perGender: Any? = null

    @SerializedName("perCity")
    @Expose
    var perCity: String? = null

    @SerializedName("perLastName")
    @Expose
    var perLastName: String? = null

    /**
     * Filled straight from its own JSON key; nothing in this class builds it from perFirstName and
     * perLastName.
     */
    @SerializedName("perFullname")
    @Expose
    var perFullname: String? = null

    @SerializedName("perAddress1")
    @Expose
    var perAddress1: Any? = null

    @SerializedName("perTitle")
    @Expose
    var perTitle: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

}

/*
 * Holds a beneficiary's personal record: name parts and full name, title, gender, address lines,
 * city, state and pincode; Benificiary.person nests it.
 */
package com.brarevia.vprp.ui.shglevel.models.submitranking

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Person {
    @SerializedName("perAddress1")
    @Expose
    var perAddress1: Any? = null

    @SerializedName("perGender")
    @Expose
    var perGender: Any? = null

    /**
     * Kept as a String, so leading zeros in a pincode survive; a bare JSON number is also read
     * into it as text.
     */
    @SerializedName("perPincode")
    @Expose
    var perPincode: String? = null

    @SerializedName("perLastName")
    @Expose
    var perLastName: String? = null

    @SerializedName("perFirstName")
    @Expose
    var perFirstName: String? = null

    @SerializedName("perFullname")
    @Expose
    var perFullname: String? = null

    @SerializedName("perAddress2")
    @Expose
    var perAddress2: Any? = null

    @SerializedName("perCity")
    @Expose
    var perCity: String? = null

    @SerializedName("perState")
    @Expose
    var perState: String? = null

    @SerializedName("perTitle")
    @Expose
    var perTitle: String? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * Untyped, so its runtime class depends on the JSON; for example, a number becomes a Double.
     */
    @SerializedName("perAadhar")
    @Expose
    var perAadhar: Any? = null

}

/*
 * Gson model for one person record; each property takes the JSON key in its @SerializedName and
 * stays null when that key is absent.
 */
package com.brarevia.vprp.ui.shglevel.models.getrankings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Person{
    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * This field and the other Any? fields keep whatever JSON type arrives, so callers must check
     * the runtime type before treating the value as text.
     */
    @SerializedName("perAadhar")
    @Expose
    var perAadhar: Any? = null

    @SerializedName("perAddress1")
    @Expose
    var perAddress1: Any? = null

    @SerializedName("perAddress2")
    @Expose
    var perAddress2: Any? = null

    @SerializedName("perCity")
    @Expose
    var perCity: String? = null

    @SerializedName("perFirstName")
    @Expose
    var perFirstName: String? = null

    @SerializedName("perFullname")
    @Expose
    var perFullname: String? = null

    @SerializedName("perGender")
    @Expose
    var perGender: Any? = null

    @SerializedName("perLastName")
    @Expose
    var perLastName: String? = null

    @SerializedName("perPincode")
    @Expose
    var perPincode: String? = null

    @SerializedName("perState")
    @Expose
    var perState: String? = null

    @SerializedName("perTitle")
    @Expose
    var perTitle: String? = null
}

/*
 * Gson model for one beneficiary entry, mapping ids, ward, personal details and flags to JSON keys
 * through their @SerializedName values. Four Boolean flags start as false rather than null. With
 * Gson's default of leaving out null fields, they are always sent, as false if never set, and they
 * stay false when their key is missing on reading. Each flag has a companion property that only
 * reads and writes it and has no field of its own, so Gson, which works on fields, never sees it.
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Beneficiary {
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("gpId")
    @Expose
    var gpId: Int? = null
    @SerializedName("memId")
    @Expose
    var memId: Int? = null
    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null
    @SerializedName("shgName")
    @Expose
    var shgName: String? = null
    @SerializedName("bfyWardName")
    @Expose
    var bfyWardName: String? = null
    @SerializedName("bfyWardNo")
    @Expose
    var bfyWardNo: Int? = null
    /**
     * The field isForSelf maps to the JSON key "bfyIsSelf", not to its own name.
     */
    @SerializedName("bfyIsSelf")
    @Expose
    var isForSelf: Boolean? = false

    /**
     * Without the renamed setter, this alias and isForSelf would both compile to setForSelf on the
     * JVM; the same holds for existing and edit below.
     */
    @set:JvmName("setForSelfValue")
    var forSelf: Boolean?
        get() = isForSelf
        set(value) { isForSelf = value }

    @SerializedName("isExisting")
    @Expose
    var isExisting: Boolean? = false

    @set:JvmName("setExistingValue")
    var existing: Boolean?
        get() = isExisting
        set(value) { isExisting = value }

    @SerializedName("memberName")
    @Expose
    var memberName: String? = null
    @SerializedName("bfyAge")
    @Expose
    var bfyAge: Int? = null
    @SerializedName("bfyName")
    @Expose
    var bfyName: String? = null
    @SerializedName("perFullname")
    @Expose
    var perFullname: String? = null
    @SerializedName("perTitle")
    @Expose
    var perTitle: String? = null
    @SerializedName("perFirstName")
    @Expose
    var perFirstName: String? = null
    @SerializedName("perLastName")
    @Expose
    var perLastName: String? = null
    @SerializedName("perGender")
    @Expose
    var perGender: String? = null
    @SerializedName("perAddress1")
    @Expose
    var perAddress1: String? = null
    @SerializedName("perAddress2")
    @Expose
    var perAddress2: String? = null
    @SerializedName("perCity")
    @Expose
    var perCity: String? = null
    @SerializedName("perState")
    @Expose
    var perState: String? = null
    @SerializedName("perPincode")
    @Expose
    var perPincode: String? = null
    @SerializedName("bfyHhHead")
    @Expose
    var bfyHhHead: String? = null
    @SerializedName("bfyIsAMember")
    @Expose
    var bfyIsAMember: Boolean? = null
    @SerializedName("bfyIsReferingMember")
    @Expose
    var bfyIsReferingMember: Boolean? = null
    @SerializedName("stateScheme")
    @Expose
    var stateScheme:Boolean?=false

    /**
     * Here the clash runs the other way: the "is"-prefixed alias would emit setStateScheme, the
     * same setter that stateScheme already has.
     */
    @set:JvmName("setIsStateSchemeValue")
    var isStateScheme: Boolean?
        get() = stateScheme
        set(value) { stateScheme = value }

    @SerializedName("isEdit")
    @Expose
    var isEdit:Boolean?=false

    @set:JvmName("setEditValue")
    var edit: Boolean?
        get() = isEdit
        set(value) { isEdit = value }

}

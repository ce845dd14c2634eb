/*
 * Holds one integer value per type of business organization, plus free text for the Others entry;
 * Gson maps each field to and from JSON under its SerializedName key.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults (0 or an empty string), so a no-argument instance can be built, but
 * each stays nullable and can hold null after Gson parsing or assignment.
 */
data class MemInTypeOFBusOrg(

    @SerializedName("memOfPg")
    var memOfPg: Int? = 0,

    @SerializedName("memOfPeFpo")
    var memOfPeFpo: Int? = 0,

    /** Member of Local Group */
    @SerializedName("memOfLocalGrp")
    var memOfLocalGrp: Int? = 0,

    @SerializedName("memOfFig")
    var memOfFig: Int? = 0,

    /** Member of Agriculture Cooperative */
    @SerializedName("memOfAgriCoOp")
    var memOfAgriCoOp: Int? = 0,

    @SerializedName("memOfOthers")
    var memOfOthers: Int? = 0,

    /** Editable text field for Others */
    @SerializedName("memOfOthersEdit")
    var memOfOthersEdit: String? = ""
)

/*
 * Error report payload whose JSON keys are fixed by SerializedName, so renaming a property leaves
 * the wire names unchanged.
 */
package com.brarevia.vprp.offline.newRequest

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a report can start empty.
 */
data class ErrorLogRequest(
    @SerializedName("userId")
    var userId : String? = null,

    @SerializedName("url")
    var url : String? =null,

    @SerializedName("errorCode")
    var errorCode : Int? =null,

    @SerializedName("errorMessage")
    var errorMessage : String? =null,

    @SerializedName("mobileVersion")
    var mobileVersion : String? =null
)

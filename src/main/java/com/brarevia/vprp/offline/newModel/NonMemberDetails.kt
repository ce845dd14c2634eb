/*
 * Holds household and ward details for a non-member as nullable JSON-mapped fields.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys decode as null.
 */
@Serializable
data class NonMemberDetails(
    @SerializedName("headOfHousehold") var headOfHousehold: String? = null,
    @SerializedName("memberName") var memberName: String? = null,
    @SerializedName("wardName") var wardName: String? = null,
    @SerializedName("wardNumber") var wardNumber: Int? = null
)

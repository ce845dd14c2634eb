/*
 * Carries one skill-training entry for both Gson and kotlinx serialization.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

/**
 * kotlinx ignores SerializedName, so it uses the key isSave where Gson uses is_saved; since every
 * parameter has a default, absent keys keep those defaults.
 */
@Serializable
data class SkillsMapping(
    @SerializedName("remarks")
    var remarks: String? = "",
    @SerializedName("typeOf")
    var typeOf: String? = null,
    @SerializedName("training_institute")
    var training_institute: String? = null,
    @SerializedName("training_year")
    var training_year: String? = null,
    @SerializedName("skillPgmUndertaken")
    var skillPgmUndertaken: String? = "",
    @SerializedName("is_saved")
    var isSave: Int? = 0
)

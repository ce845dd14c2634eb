/*
 * Mutable skill-training entry that Gson maps to and from JSON by the SerializedName keys.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Property isSave is carried under the JSON key is_saved; other fields keep their names.
 */
data class SkillsMapping(
    @SerializedName("remarks")
    var remarks: String? = "",

    @SerializedName("typeOf")
    var typeOf: String? = "",

    @SerializedName("training_institute")
    var training_institute: String? = "",

    @SerializedName("training_year")
    var training_year: String? = "",

    @SerializedName("skillPgmUndertaken")
    var skillPgmUndertaken: String? = "",

    @SerializedName("is_saved")
    var isSave: Int? = 0,
)

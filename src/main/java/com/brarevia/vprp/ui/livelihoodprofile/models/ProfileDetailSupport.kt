/*
 * Holds one support entry, a category and support pair with their ids, mapped by Gson.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields with null defaults let partial JSON deserialize.
 */
data class ProfileDetailSupport(
        @SerializedName("domainId")
        var domainId: Int? = null,
        @SerializedName("categoryId")
        var categoryId: Int? = null,
        @SerializedName("supportId")
        var supportId: Int? = null,
        @SerializedName("category")
        var category: String? = null,
        @SerializedName("support")
        var support: String? = null,
        @SerializedName("memberId")
        var memberId: Int? = null
)

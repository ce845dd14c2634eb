/*
 * Holds one support row tied to a profile detail and profile: the domain, category and support ids
 * with their category and support labels, each property filled by Gson from its SerializedName
 * key.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor; ids left out of the
 * JSON stay 0 and labels stay empty.
 */
data class GetProfileDetailSupport(
	@SerializedName("lhProfileDetailSupportId") var lhProfileDetailSupportId: Int? = 0,
	@SerializedName("lhProfileDetailId") var lhProfileDetailId : Int? = 0,
	@SerializedName("lhProfileId") var lhProfileId : Int? = 0,
	@SerializedName("domainId") var domainId : Int? = 0,
	@SerializedName("categoryId") var categoryId : Int? = 0,
	@SerializedName("supportId") var supportId : Int? = 0,
	@SerializedName("category") var category : String? = "",
	@SerializedName("support") var support : String? =""

)

/*
 * Carries the entitlement and LH plans for one cboId and surveyYear, plus two profile strings, in
 * a serializable form.
 */
package com.brarevia.vprp.offline.newModel

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

import kotlinx.serialization.Serializable

/**
 * Both plan lists default to empty ArrayLists, so callers can add to them directly unless null is
 * assigned or deserialized.
 */
@Serializable
data class CboPlans(
    @SerializedName("cboId")
    var cboId: Int? = null,
    @SerializedName("surveyYear")
    var surveyYear: Int? = null,
    @SerializedName("entitlementPlans")
    var entitlementPlans: ArrayList<EntitlementPlans>? = arrayListOf(),
    @SerializedName("lhPlans")
    var lhPlans: ArrayList<LhPlans>? = arrayListOf(),
    @SerializedName("shgMemberProfile")
    var shgMemberProfile: String? = null,
    @SerializedName("shgMemberLhProfile")
    var shgMemberLhProfile: String? = null
)

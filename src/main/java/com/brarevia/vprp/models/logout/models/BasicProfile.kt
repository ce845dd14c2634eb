/*
 * Holds one member's basic profile record as a Gson-mapped data class, with each property bound to
 * its JSON key by @SerializedName, so Kotlin names such as wardNumber can differ from the wire
 * name ward_no. The keys mix snake_case and camelCase, and each annotation must match the key
 * exactly or that field is silently skipped. Every property is nullable and mutable, so a
 * partially filled payload still parses.
 */
package com.brarevia.vprp.models.logout.models

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin emits a no-argument constructor that
 * Gson uses. An absent key therefore keeps its default: null for most fields, 0 for
 * profileSubmitted, basicProfileId, the category flags and first. An explicit JSON null still
 * overwrites that 0 with null.
 */
data class BasicProfile(
    @SerializedName("vprp_month_year")
    var vprpMonthYear: String? = null,
    @SerializedName("shg_id")
    var shgId: Int? = null,
    @SerializedName("shg_code")
    var shgCode: String? = null,
    @SerializedName("member_id")
    var memberId: Int? = null,
    @SerializedName("member_code")
    var memberCode: String? = null,
    @SerializedName("vo_id")
    var voId: Int? = null,
    @SerializedName("vo_code")
    var voCode: String? = null,
    @SerializedName("gp_id")
    var gpId: Int? = null,
    @SerializedName("gp_code")
    var gpCode: String? = null,
    @SerializedName("village_id")
    var villageId: Int? = null,
    @SerializedName("village_code")
    var villageCode: String? = null,
    @SerializedName("age")
    var age: Int? = null,
    @SerializedName("head_of_household")
    var headOfHousehold: String? = null,
    @SerializedName("ward_no")
    var wardNumber: String? = null,
    @SerializedName("ward_name")
    var wardName: String? = null,
    @SerializedName("profile_submit")
    var profileSubmitted: Int? = 0,
    @SerializedName("basic_profile_id")
    var basicProfileId: Int? = 0,
    @SerializedName("ent_map")
    var entMap: String? = null,
    @SerializedName("forest_rights_act")
    var forestRightsAct : Int? = 0,
    @SerializedName("other_category")
    var otherCategory : Int? = 0,
    @SerializedName("social_category")
    var socialCategory : Int? = 0,
    @SerializedName("tribal_category")
    var tribalCategory : Int? = 0,
    @SerializedName("entId")
    var entId: Int? = null,
    @SerializedName("isHouseHoldHaving")
    var isHouseHoldHaving: String?= null,
    @SerializedName("totalEligible")
    var totalEligible: Int? = null,
    @SerializedName("totalAccessed")
    var totalAccessed: Int? = null,
    @SerializedName("selfAccessed")
    var selfAccessed : String? = null,
    @SerializedName("previousYearAccessData")
    var previousYearAccessData : String?= null,
    @SerializedName("first")
    var first: Int? = 0,
)

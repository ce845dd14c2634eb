/*
 * Carries a household's livelihood profile as a single object that Gson maps to and from JSON,
 * with every key named through @SerializedName. It holds five activity fields (farming, other, AH,
 * NTFP, MENonFarm) and a matching amount for each, plus an existing total income. Nested section
 * objects and two profile-detail lists sit alongside these fields. Nothing in the class computes
 * or checks the total against the five amounts.
 */
package com.brarevia.vprp.ui.livelihoodprofile.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. With no
 * arguments, the activity fields start at 0, the amounts and total start at null, and each section
 * and list starts empty.
 */
data class SaveLivelihoodProfile(
    @SerializedName("hhDoesFarming")
    var hhDoesFarming: Int? = 0,
    @SerializedName("hhDoesOther")
    var hhDoesOther : Int? = 0,
    @SerializedName("hhDoesAH")
    var hhDoesAH : Int? = 0,
    @SerializedName("hhDoesNTFP")
    var hhDoesNTFP : Int? = 0,
    @SerializedName("hhDoesMENonFarm")
    var hhDoesMENonFarm : Int? = 0,
    @SerializedName("hhLivelihoodProfile")
    var hhLivelihoodProfile : HhLivelihoodProfile = HhLivelihoodProfile(),
    @SerializedName("creditProfile")
    var creditProfile : CreditProfile = CreditProfile(),
    @SerializedName("businessOrganization")
    var businessOrganization : BusinessOrganization = BusinessOrganization(),
    @SerializedName("farming")
    var farming : Farming = Farming(),
    @SerializedName("animalHusbandry")
    var animalHusbandry : AnimalHusbandry = AnimalHusbandry(),
    @SerializedName("skillsMapping")
    var skillsMapping : com.brarevia.vprp.offline.response.SkillsMapping = com.brarevia.vprp.offline.response.SkillsMapping(),
    @SerializedName("profileDetail")
    var profileDetail : List<GetProfileDetail> = ArrayList(),
    @SerializedName("profileDetailSupport")
    var profileDetailSupport : List<GetProfileDetailSupport> = ArrayList(),
    @SerializedName("hhAmtFarming")
    var hhAmtFarming : Int? = null,
    @SerializedName("hhAmtOther")
    var hhAmtOther : Int? = null,
    @SerializedName("hhAmtAH")
    var hhAmtAH : Int? = null,
    @SerializedName("hhAmtNTFP")
    var hhAmtNTFP : Int? = null,
    @SerializedName("hhAmtMENonFarm")
    var hhAmtMENonFarm : Int? = null,
    @SerializedName("hhExistingTotalIncome")
    var hhExistingTotalIncome : Int? = null

)

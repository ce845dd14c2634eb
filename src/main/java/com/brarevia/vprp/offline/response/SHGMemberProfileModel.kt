/*
 * Holds one SHG member's livelihood profile as a serializable record, grouping nullable activity
 * sections with integer flags for each household activity type.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.ui.livelihoodprofile.models.CreditProfile
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class SHGMemberProfileModel(
    val animalHusbandry:AnimalHusbandry?,
    val businessOrganization: BusinessOrganization?,
    @Contextual val creditProfile: CreditProfile?,
    val farming: Farming?,
    val hhDoesAH: Int?,
    val hhDoesFarming: Int?,
    val hhDoesMENonFarm: Int?,
    val hhDoesNTFP: Int?,
    val hhDoesOther: Int?,
    @Contextual val hhLivelihoodProfile: HhLivelihoodProfile?,
    val profileDetail: List<ProfileDetail>?,
    val profileDetailSupport: List<ProfileDetailSupport>?,
    val skillsMapping: SkillsMapping?
)

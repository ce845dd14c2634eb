/*
 * Models one member's livelihood profile for kotlinx.serialization, grouping nested domain
 * sections, per-activity household values and detail lists, all nullable.
 */
package com.brarevia.vprp.offline.response

import com.brarevia.vprp.ui.livelihoodprofile.models.SkillsMapping
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class ShgMemberLhProfile(
    val animalHusbandry: AnimalHusbandry?,
    val businessOrganization: BusinessOrganization?,
    val creditProfile: CreditProfile?,
    val farming: Farming?,
    val hhDoesAH: Int?,
    val hhDoesFarming: Int?,
    val hhDoesMENonFarm: Int?,
    val hhDoesNTFP: Int?,
    val hhDoesOther: Int?,
    @Contextual val hhLivelihoodProfile: HhLivelihoodProfile?,
    val profileDetail: List<ProfileDetail>?,
    val profileDetailSupport: List<ProfileDetailSupport>?,
    @Contextual val skillsMapping: SkillsMapping?
)

/*
 * Holds one member's profile answers for a given vprpMonthYear as a single flat record. It carries
 * the identifiers of the member and of the SHG, VO, CLF, GP and village the member belongs to,
 * followed by answer fields grouped by topic, and has no behaviour beyond what a Kotlin data class
 * generates.
 */
package com.brarevia.vprp.room

/**
 * The fourteen identifier properties are val and nullable with no defaults, so every construction
 * must pass all of them, while the answer properties are var with defaults and can be filled in
 * later. Most answers default to 0 or an empty string, so an unanswered field looks the same as
 * one answered with 0; memOfBusOrg and the hhDoes fields default to null instead, which keeps
 * unanswered apart from 0. Each Other or Others option is paired with an Edit string for free
 * text. Because every property sits in the primary constructor, equals, hashCode and copy cover
 * all of them, isSave and remarks included.
 */
data class LHProfileEntity(
    val id: Int?,
    val vprpMonthYear: String?,
    val shgId: Int?,
    val shgCode: String?,
    val memberId: Int?,
    val memberCode: String?,
    val voId: Int?,
    val voCode: String?,
    val clfId: Int?,
    val clfCode: String?,
    val gpId: Int?,
    val gpCode: String?,
    val villageId: Int?,
    val villageCode: String?,

    // Loans availed for livelihood activities
    var loansAvailedForLhActivity1: Int = 0,
    var loansAvailedForLhActivity2: Int = 0,
    var loansAvailedForLhActivity3: Int = 0,
    var loansAvailedForLhActivity4: Int = 0,
    var loansAvailedForLhActivity5: Int = 0,
    var loansAvailedForLhActivityOther: Int = 0,
    var loansAvailedForLhActivityOtherEdit: String? = null,

    // Sources of credit
    var sourceOfCreditFi: Int = 0,
    var sourceOfCreditInformalSources: Int = 0,
    var sourceOfCreditPacs: Int = 0,
    var sourceOfCreditShg: Int = 0,
    var sourceOfCreditShgBankLinkage: Int = 0,

    // Credit range and interest
    var availedCreditRange: Int = 0,
    var avgAnnualIntRate: Float = 0f,
    var loansAvailed: Int = 0,

    // Number of loans
    var numLoansAvailed: Int = 0,



    // Producer organisation membership
    var memOfBusOrg: Int? =null,
    var memOfPg: Int? = 0,
    var memOfPeFpo: Int? = 0,
    var memOfLocalGrp: Int? = 0,
    var memOfFig: Int? = 0,
    var memOfAgriCoOp: Int? = 0,
    var memOfOthers: Int? = 0,
    var memOfOthersEdit: String? = "",

    // Activity type
    var actTypeMarketing: Int? = 0,
    var actTypeInputs: Int? = 0,
    var actTypeCredit: Int? = 0,
    var actTypeOthers: Int? = 0,
    var actTypeOthersEdit: String? = "",

    // Membership needed
    var needMemOfPg: Int? = 0,
    var needMemOfPeFpo: Int? = 0,
    var needMemOfLocalGrp: Int? = 0,
    var needMemOfFig: Int? = 0,
    var needMemOfAgriCoOp: Int? = 0,
    var needMemOfOthers: Int? = 0,
    var needMemOfOthersEdit: String? = "",

    // Household participation
    var hhDoesFarming: Int? =null,
    var hhDoesOther: Int? =null,
    var hhDoesAH: Int? =null,
    var hhDoesNTFP: Int? =null,
    var hhDoesMENonFarm: Int? =null,


    // Crop related info
    var cropNumCycles: Int? = 0,
    var cropAreaUnderCultivation: Double? = 0.0,
    var cropIrrSrcPond: Int? = 0,
    var cropIrrSrcWell: Int? = 0,
    var cropIrrSrcCanal: Int? = 0,
    var cropIrrSrcRainfed: Int? = 0,
    var cropIrrSrcOthers: Int? = 0,
    var cropIrrSrcOthersEdit: String? = "",

    var cropSoilTestDoneRecent: Int? = 0,

    // Animal husbandry related info
    var ahAssetCondition: String? = "",
    var ahMedSupAvl: String? = "",
    var ahSupInfraAvl: String? = "",
    var ahSuppFeedAvl: String? = "",

    var remarks: String? = "",

    // Skill training information
    var skillPgmUndertaken: String? ="",

    // Save state
    var isSave: Int? = 0
)

package com.brarevia.vprp.offline.models

import unnamed.AppConstants

class EntitlementApplication {

    var id: Int? = null

    var entId: Int? = null

    var orgId: Int? = null

    /**
     * Null is stored as 0, so orgLevel is never null once assigned, though it stays declared as
     * Int?.
     */
    var orgLevel: Int? = 0
        set(value) {
            field = value ?: 0
        }

    var memId: Int? = null

    private var entApplStatus: Int? = 0

    private var entApplReferredMemId: Int? = 0

    var entApplMultiBenificiary: Int? = 0

    /**
     * Defaults to the current FY_YEAR constant as a string when the instance is created.
     */
    private var entApplyFy: String? = AppConstants.FY_YEAR.toString()

    private var entApplRank: Int? = 0

    private var entApplVoRank: Int? = 0

    private var entApplGpRank: Int? = null

    private var entApplRankReason: String? = ""

    private var createdBy: String? = null

    private var updatedBy: String? = null

    private var createdDate: String? = null

    private var updateDate: String? = null

    private var revisionNumber: Int? = 0

    private var status: Int? = 1

    private var count: Int? = null

    private var planType: Int? = null

    var shgName: String? = null

    var voName: String? = null

    private var requestCount: Int? = null

    private var listPosition: Int? = null

    private var alreadyAvailed: String? = null

    private var lastYearRank: Int? = null

    private var profileSubmitted: Int? = 0

    private var availedEnt: Int? = 0

    private var fromPlan: Int? = 0

    /**
     * JvmName keeps the Java accessors as getIsVoRequest/setIsVoRequest instead of the Kotlin
     * default for an "is" name.
     */
    @get:JvmName("getIsVoRequest")
    @set:JvmName("setIsVoRequest")
    var isVoRequest: Boolean? = null

    /**
     * Starts as an empty mutable list; a caller may assign a read-only list, so do not cast back
     * to MutableList.
     */
    var beneficiaries: List<ApplicationBeneficiary> = mutableListOf()

    var docCheckList: List<ApplicationDocCheckList> = mutableListOf()

    var metadata: List<ApplicationMetadata> = mutableListOf()

    /**
     * Reads the private backing fields directly, so nulls appear here where the accessors would
     * report defaults.
     */
    override fun toString(): String {
        return "EntitlementApplication(id=$id, entId=$entId, orgId=$orgId, " +
                "orgLevel=$orgLevel, memId=$memId, " +
                "entApplStatus=$entApplStatus, entApplReferredMemId=$entApplReferredMemId, " +
                "entApplMultiBenificiary=$entApplMultiBenificiary, " +
                "entApplyFy=$entApplyFy, entApplRank=$entApplRank, " +
                "entApplVoRank=$entApplVoRank, entApplGpRank=$entApplGpRank, " +
                "entApplRankReason='$entApplRankReason', " +
                "createdBy=$createdBy, updatedBy=$updatedBy, createdDate=$createdDate, updateDate=$updateDate, " +
                "revisionNumber=$revisionNumber, status=$status, count=$count, " +
                "planType=$planType, shgName=$shgName, voName=$voName, requestCount=$requestCount, " +
                "listPosition=$listPosition, alreadyAvailed=$alreadyAvailed, " +
                "lastYearRank=$lastYearRank, profileSubmitted=$profileSubmitted, " +
                "availedEnt=$availedEnt, fromPlan=$fromPlan, " +
                "isVoRequest=$isVoRequest, beneficiaries=${beneficiaries.joinToString()}, " +
                "docCheckList=${docCheckList.joinToString()}, metadata=${metadata.joinToString()})"
    }

    // Accessors below replace null with a default; toString shows the stored values.

    @get:JvmName("getAvailed")
    @set:JvmName("setAvailed")
    var alreadyAvailedValue: String?
        get() = alreadyAvailed ?: ""
        set(value) {
            alreadyAvailed = value ?: ""
        }

    /**
     * The JvmName pair exposes this as getEntApplStatus/setEntApplStatus to Java and
     * reflection-based mappers while the backing field stays private.
     */
    @get:JvmName("getEntApplStatus")
    @set:JvmName("setEntApplStatus")
    var entApplStatusValue: Int?
        get() = entApplStatus ?: 0
        set(value) {
            entApplStatus = value ?: 0
        }

    @get:JvmName("getEntApplReferredMemId")
    @set:JvmName("setEntApplReferredMemId")
    var entApplReferredMemIdValue: Int?
        get() = entApplReferredMemId ?: 0
        set(value) {
            entApplReferredMemId = value ?: 0
        }

    /**
     * A missing year falls back to AppConstants.FY_YEAR as text, the same default the field starts
     * with.
     */
    @get:JvmName("getEntApplyFy")
    @set:JvmName("setEntApplyFy")
    var entApplyFyValue: String?
        get() = entApplyFy ?: AppConstants.FY_YEAR.toString()
        set(value) {
            entApplyFy = value ?: AppConstants.FY_YEAR.toString()
        }

    @get:JvmName("getEntApplRank")
    @set:JvmName("setEntApplRank")
    var entApplRankValue: Int?
        get() = entApplRank ?: 0
        set(value) {
            entApplRank = value ?: 0
        }

    @get:JvmName("getEntApplVoRank")
    @set:JvmName("setEntApplVoRank")
    var entApplVoRankValue: Int?
        get() = entApplVoRank ?: 0
        set(value) {
            entApplVoRank = value ?: 0
        }

    /**
     * The field starts as null, not 0, yet this getter still reports 0; only toString shows the
     * stored null.
     */
    @get:JvmName("getEntApplGpRank")
    @set:JvmName("setEntApplGpRank")
    var entApplGpRankValue: Int?
        get() = entApplGpRank ?: 0
        set(value) {
            entApplGpRank = value ?: 0
        }

    @get:JvmName("getEntApplRankReason")
    @set:JvmName("setEntApplRankReason")
    var entApplRankReasonValue: String?
        get() = entApplRankReason ?: ""
        set(value) {
            entApplRankReason = value ?: ""
        }

    /**
     * Blank string replaces null both on read and on write, so callers never see null dates.
     */
    @get:JvmName("getCreatedDate")
    @set:JvmName("setCreatedDate")
    var createdDateData: String?
        get() = createdDate ?: ""
        set(value) {
            createdDate = value ?: ""
        }

    @get:JvmName("getUpdateDate")
    @set:JvmName("setUpdateDate")
    var updateDateData: String?
        get() = updateDate ?: ""
        set(value) {
            updateDate = value ?: ""
        }

    /**
     * Null updater becomes an empty string, matching createdBy below.
     */
    @get:JvmName("getUpdatedBy")
    @set:JvmName("setUpdatedBy")
    var updatedByData: String?
        get() = updatedBy ?: ""
        set(value) {
            updatedBy = value ?: ""
        }

    @get:JvmName("getCreatedBy")
    @set:JvmName("setCreatedBy")
    var createdByData: String?
        get() = createdBy ?: ""
        set(value) {
            createdBy = value ?: ""
        }

    /**
     * Null falls back to 1 here, while the field itself starts at 0, so a fresh instance reads 0
     * but a cleared one reads 1.
     */
    @get:JvmName("getRevisionNumber")
    @set:JvmName("setRevisionNumber")
    var revisionNumberValue: Int?
        get() = revisionNumber ?: 1
        set(value) {
            revisionNumber = value ?: 1
        }

    /**
     * Null becomes 1, matching the field's initial value, so status reads 1 unless set otherwise.
     */
    @get:JvmName("getStatus")
    @set:JvmName("setStatus")
    var statusValue: Int?
        get() = status ?: 1
        set(value) {
            status = value ?: 1
        }

    /**
     * Null counts read and store as 0, so arithmetic on the getter result needs no null check.
     */
    @get:JvmName("getCount")
    @set:JvmName("setCount")
    var countValue: Int?
        get() = count ?: 0
        set(value) {
            count = value ?: 0
        }

    /**
     * Null becomes 1, not 0; the field starts null, so a fresh instance already reads 1 through
     * this getter.
     */
    @get:JvmName("getPlanType")
    @set:JvmName("setPlanType")
    var planTypeValue: Int?
        get() = planType ?: 1
        set(value) {
            planType = value ?: 1
        }

    @get:JvmName("getRequestCount")
    @set:JvmName("setRequestCount")
    var requestCountValue: Int?
        get() = requestCount ?: 0
        set(value) {
            requestCount = value ?: 0
        }

    @get:JvmName("getListPosition")
    @set:JvmName("setListPosition")
    var listPositionValue: Int?
        get() = listPosition ?: 0
        set(value) {
            listPosition = value ?: 0
        }

    @get:JvmName("getLastYearRank")
    @set:JvmName("setLastYearRank")
    var lastYearRankValue: Int?
        get() = lastYearRank ?: 0
        set(value) {
            lastYearRank = value ?: 0
        }

    @get:JvmName("getProfileSubmitted")
    @set:JvmName("setProfileSubmitted")
    var profileSubmittedValue: Int?
        get() = profileSubmitted ?: 0
        set(value) {
            profileSubmitted = value ?: 0
        }

    @get:JvmName("getAvailedEnt")
    @set:JvmName("setAvailedEnt")
    var availedEntValue: Int?
        get() = availedEnt ?: 0
        set(value) {
            availedEnt = value ?: 0
        }

    @get:JvmName("getFromPlan")
    @set:JvmName("setFromPlan")
    var fromPlanValue: Int?
        get() = fromPlan ?: 0
        set(value) {
            fromPlan = value ?: 0
        }

}

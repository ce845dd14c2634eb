/*
 * Models one entitlement application for offline use, with its beneficiaries, document checklist
 * and metadata held as lists. Most scalar properties have custom accessors that turn null into a
 * fixed default on both read and write, so callers usually get a value back. Explicit JvmName
 * annotations fix the getter and setter names Java code sees. Only id, entId, orgId, memId,
 * entApplMultiBenificiary, shgName, voName and isVoRequest keep plain nullable storage.
 */
package com.brarevia.vprp.offline.models

import unnamed.AppConstants

class EntitlementApplication {

    var id: Int? = null

    var entId: Int? = null

    var orgId: Int? = null

    /**
     * Only the setter coerces null here, but because the field starts at 0 the getter never
     * returns null either.
     */
    var orgLevel: Int? = 0
        set(value) {
            field = value ?: 0
        }

    var memId: Int? = null

    /**
     * It has no custom accessors, so unlike its neighbours it holds null after being set to null,
     * even though it starts at 0.
     */
    var entApplMultiBenificiary: Int? = 0

    var shgName: String? = null

    var voName: String? = null

    /**
     * Backing store for availed. toString prints this raw field, so it shows null until availed is
     * first assigned; after that it is never null.
     */
    private var alreadyAvailed: String? = null

    /**
     * Without these annotations Kotlin would name the Java getter isVoRequest; they force
     * getIsVoRequest and setIsVoRequest. The property has no null default and stays null until
     * set.
     */
    @get:JvmName("getIsVoRequest")
    @set:JvmName("setIsVoRequest")
    var isVoRequest: Boolean? = null

    /**
     * Declared as a read-only List but starts as a mutable list. Assigning replaces the whole
     * list, and toString renders the items with joinToString, so each element's own toString
     * appears separated by commas.
     */
    var beneficiaries: List<ApplicationBeneficiary> = mutableListOf()

    var docCheckList: List<ApplicationDocCheckList> = mutableListOf()

    var metadata: List<ApplicationMetadata> = mutableListOf()

    /**
     * Reads the properties through their accessors, so a stored null shows as its default; only
     * alreadyAvailed is read as the raw field.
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

    // Accessors below replace null with a default.

    @get:JvmName("getAvailed")
    @set:JvmName("setAvailed")
    var availed: String?
        get() = alreadyAvailed ?: ""
        set(value) {
            // A null assignment stores an empty string, so availed and the raw field agree once
            // set.
            alreadyAvailed = value ?: ""
        }

    @get:JvmName("getEntApplStatus")
    @set:JvmName("setEntApplStatus")
    var entApplStatus: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getEntApplReferredMemId")
    @set:JvmName("setEntApplReferredMemId")
    var entApplReferredMemId: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    /**
     * Defaults to the current FY_YEAR constant as a string when the instance is created.
     * A missing year falls back to AppConstants.FY_YEAR as text, the same default the field starts
     * with.
     */
    @get:JvmName("getEntApplyFy")
    @set:JvmName("setEntApplyFy")
    var entApplyFy: String? = AppConstants.FY_YEAR.toString()
        get() = field ?: AppConstants.FY_YEAR.toString()
        set(value) {
            field = value ?: AppConstants.FY_YEAR.toString()
        }

    @get:JvmName("getEntApplRank")
    @set:JvmName("setEntApplRank")
    var entApplRank: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getEntApplVoRank")
    @set:JvmName("setEntApplVoRank")
    var entApplVoRank: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    /**
     * Starts null, unlike entApplRank and entApplVoRank, yet reads still return 0, so callers
     * cannot tell the two starting states apart.
     */
    @get:JvmName("getEntApplGpRank")
    @set:JvmName("setEntApplGpRank")
    var entApplGpRank: Int? = null
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getEntApplRankReason")
    @set:JvmName("setEntApplRankReason")
    var entApplRankReason: String? = ""
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    /**
     * This and the other date and audit strings below start null but read as an empty string, so
     * an unset value appears as empty, never as null.
     */
    @get:JvmName("getCreatedDate")
    @set:JvmName("setCreatedDate")
    var createdDate: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    @get:JvmName("getUpdateDate")
    @set:JvmName("setUpdateDate")
    var updateDate: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    @get:JvmName("getUpdatedBy")
    @set:JvmName("setUpdatedBy")
    var updatedBy: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    @get:JvmName("getCreatedBy")
    @set:JvmName("setCreatedBy")
    var createdBy: String? = null
        get() = field ?: ""
        set(value) {
            field = value ?: ""
        }

    /**
     * The start value and the null default differ: a fresh instance reads 0, but assigning null
     * and then reading gives 1.
     */
    @get:JvmName("getRevisionNumber")
    @set:JvmName("setRevisionNumber")
    var revisionNumber: Int? = 0
        get() = field ?: 1
        set(value) {
            field = value ?: 1
        }

    /**
     * Starts at 1 and null also maps to 1, so status reads 1 unless another number is set.
     */
    @get:JvmName("getStatus")
    @set:JvmName("setStatus")
    var status: Int? = 1
        get() = field ?: 1
        set(value) {
            field = value ?: 1
        }

    @get:JvmName("getCount")
    @set:JvmName("setCount")
    var count: Int? = null
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    /**
     * Starts null but reads as 1, and setting null stores 1.
     */
    @get:JvmName("getPlanType")
    @set:JvmName("setPlanType")
    var planType: Int? = null
        get() = field ?: 1
        set(value) {
            field = value ?: 1
        }

    /**
     * Reads 0 until a number is assigned.
     */
    @get:JvmName("getRequestCount")
    @set:JvmName("setRequestCount")
    var requestCount: Int? = null
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getListPosition")
    @set:JvmName("setListPosition")
    var listPosition: Int? = null
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getLastYearRank")
    @set:JvmName("setLastYearRank")
    var lastYearRank: Int? = null
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getProfileSubmitted")
    @set:JvmName("setProfileSubmitted")
    var profileSubmitted: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    @get:JvmName("getAvailedEnt")
    @set:JvmName("setAvailedEnt")
    var availedEnt: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

    /**
     * Like profileSubmitted and availedEnt above, this starts at 0 and coerces null to 0, so it
     * reads 0 unless another value is written.
     */
    @get:JvmName("getFromPlan")
    @set:JvmName("setFromPlan")
    var fromPlan: Int? = 0
        get() = field ?: 0
        set(value) {
            field = value ?: 0
        }

}

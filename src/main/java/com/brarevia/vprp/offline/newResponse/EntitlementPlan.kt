/*
 * Holds one entitlement application record decoded from JSON. It carries the plan's ids, ranks,
 * status and revision, its beneficiary and document-check lists, and the applicant's personal,
 * address, ward and SHG details. Every property is nullable, so null values in the payload decode
 * without error. The properties declared var (the eligibility and access counts, selfAccessed,
 * planType, requestCount, createdDate and availedEnt) can be changed after decoding, while the
 * rest stay fixed once built.
 */
package com.brarevia.vprp.offline.newResponse

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.offline.response.entiltment.Metadata
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most properties take their key from kotlinx SerialName and a few from Gson SerializedName, but
 * each key equals its property name, so either library reads the same JSON keys. Under kotlinx's
 * default settings, a property without a default value must appear in the input, even if only as
 * null, while entApplRank, metadata and the other defaulted ones may be left out. Gson builds this
 * class without calling its constructor, so Gson does not apply those Kotlin defaults (such as 0
 * for entApplRank), and missing keys stay null.
 */
@Serializable
data class EntitlementPlan (

    @SerialName("beneficiaries") val beneficiaries: List<Beneficiary>?,
    @SerialName("docCheckList") val docCheckList: List<DocCheck>?,
    @SerialName("entApplMultiBenificiary") val entApplMultiBenificiary: Int?,
    @SerialName("entApplRank") val entApplRank: Int? = 0,
    @SerialName("entApplRankReason") val entApplRankReason: String?,
    @SerialName("entApplReferredMemId") val entApplReferredMemId: Int?,
    @SerialName("entApplStatus") val entApplStatus: Int?,
    @SerialName("entApplVoRank") val entApplVoRank: Int?,
    @SerialName("entApplyFy") val entApplyFy: String?,
    @SerialName("entId") val entId: Int?,
    @SerialName("id") val id: Int?,
    @SerialName("memId") val memId: Int?,
    @SerialName("metadata") val metadata: List<Metadata>? = null,
    @SerialName("orgId") val orgId: Int?,
    @SerialName("orgLevel") val orgLevel: Int?,
    @SerialName("revisionNumber") val revisionNumber: Int?,
    @SerialName("status") val status: Int?,
    @SerialName("updateDate") val updateDate: String?,
    @SerializedName("totalEligible") var totalEligible: Int? = null,
    @SerializedName("totalAccessed") var totalAccessed: Int? = null,
    @SerializedName("selfAccessed") var selfAccessed: String? = null,
    @SerialName("entApplRank2023") val entApplRank2023: Int? = 0,
    @SerialName("shgRank2023") val shgRank2023: Int? = 0,
    @SerialName("vprpMonthYear") val vprpMonthYear: String?,
    @SerialName("bfyIsAMember") val bfyIsAMember: Boolean?,
    @SerialName("bfyIsReferingMember") val bfyIsReferingMember: Int?,
    @SerialName("perTitle") val perTitle: String?,
    @SerialName("perFirstName") val perFirstName: String?,
    @SerialName("perLastName") val perLastName: String?,
    @SerialName("perAddress1") val perAddress1: String?,
    @SerialName("perAddress2") val perAddress2: String?,
    @SerialName("perCity") val perCity: String?,
    @SerialName("perState") val perState: String?,
    @SerialName("perPincode") val perPincode: String?,
    @SerialName("perFullName") val perFullName: String?,
    @SerialName("perGender") val perGender: String?,
    @SerialName("memberName") val memberName: String?,
    @SerialName("bfyAge") val bfyAge: Int?,
    @SerialName("bfyHhHead") val bfyHhHead: String?,
    @SerialName("bfyName") val bfyName: String?,
    @SerialName("bfyWardName") val bfyWardName: String?,
    @SerialName("bfyWardNo") val bfyWardNo: String?,
    @SerialName("shgId") val shgId: Int?,
    @SerialName("shgName") val shgName: String?,

    @SerialName("isForSelf") val isForSelf: Boolean?,
    @SerialName("isExisting") val isExisting: Boolean?,
    @SerialName("stateScheme") val stateScheme: Boolean?,
    @SerialName("isEdit") val isEdit: Boolean?,
    @SerialName("applId") val applId: Int?,
    @SerialName("createDate") val createDate: String?,
    @SerialName("perId") val perId: Int?,
    @SerializedName("planType") var planType: Int? = null,
    @SerializedName("requestCount") var requestCount: Int? = null,
    @SerializedName("createdDate")  var createdDate: String? = null,
    @SerialName("availedEnt")  var availedEnt: Int? = 0

)

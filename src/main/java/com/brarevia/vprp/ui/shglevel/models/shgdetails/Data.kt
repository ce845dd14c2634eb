/*
 * Holds one record decoded from JSON by Gson, with one nullable property for each key named in an
 * @SerializedName annotation. Gson builds the object through the no-argument constructor, so every
 * property starts as null. It stays null when its key is absent or carries a JSON null.
 * Fixed-shape keys land in Int? or String? properties, while open-shape keys use Any? or
 * List<Any>?, which Gson fills with its generic tree values. Nothing in the class checks or links
 * the fields, so callers must null-check each one before use.
 */
package com.brarevia.vprp.ui.shglevel.models.shgdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("account_books_maintained")
    @Expose
    var accountBooksMaintained: Int? = null

    @SerializedName("activation_status")
    @Expose
    var activationStatus: Int? = null

    /**
     * As an Any? property this takes whatever JSON shape arrives. A number becomes a Double, so a
     * count of 12 is stored as 12.0, a string stays a String, and an object becomes a map. A
     * direct cast to Int therefore throws ClassCastException.
     */
    @SerializedName("active_member_count")
    @Expose
    var activeMemberCount: Any? = null

    @SerializedName("approve_status")
    @Expose
    var approveStatus: Int? = null

    /**
     * Because this is Int?, Gson accepts only whole numbers within the 32-bit range. A fractional
     * value, or a number above 2147483647 such as a millisecond timestamp, makes parsing throw
     * JsonSyntaxException, and the whole record fails to decode.
     */
    @SerializedName("bank_book_start_date")
    @Expose
    var bankBookStartDate: Int? = null

    @SerializedName("basic_shg_training")
    @Expose
    var basicShgTraining: Int? = null

    @SerializedName("block_id")
    @Expose
    var blockId: Int? = null

    @SerializedName("book4")
    @Expose
    var book4: Int? = null

    @SerializedName("book5")
    @Expose
    var book5: Int? = null

    @SerializedName("bookkeeper_identified")
    @Expose
    var bookkeeperIdentified: Int? = null

    /**
     * Gson's String adapter also accepts a bare JSON number here and keeps its text, so a value
     * sent as 42 is stored as "42".
     */
    @SerializedName("bookkeeper_mobile")
    @Expose
    var bookkeeperMobile: String? = null

    @SerializedName("bookkeeper_name")
    @Expose
    var bookkeeperName: String? = null

    @SerializedName("cash_book_start_date")
    @Expose
    var cashBookStartDate: Int? = null

    /**
     * With element type Any, each entry arrives as a generic map for JSON objects, or as a Double
     * for numbers, rather than as a typed model. Reading an entry needs a cast or a second parse.
     */
    @SerializedName("cboAddressesList")
    @Expose
    var cboAddressesList: List<Any>? = null

    @SerializedName("cboBankDetailsList")
    @Expose
    var cboBankDetailsList: List<Any>? = null

    @SerializedName("cboKYCDetails")
    @Expose
    var cboKYCDetails: Any? = null

    @SerializedName("cbo_level")
    @Expose
    var cboLevel: Any? = null

    @SerializedName("cboPhoneNoDetailsList")
    @Expose
    var cboPhoneNoDetailsList: List<Any>? = null

    @SerializedName("cboSystemTagsList")
    @Expose
    var cboSystemTagsList: List<Any>? = null

    @SerializedName("checker_remark")
    @Expose
    var checkerRemark: String? = null

    @SerializedName("child_level")
    @Expose
    var childLevel: Any? = null

    @SerializedName("composition")
    @Expose
    var composition: Int? = null

    @SerializedName("created_by")
    @Expose
    var createdBy: String? = null

    /**
     * This shares the Int range rule of the other date properties typed Int?.
     */
    @SerializedName("created_date")
    @Expose
    var createdDate: Int? = null

    @SerializedName("dedup_member_count")
    @Expose
    var dedupMemberCount: Any? = null

    @SerializedName("dedupl_status")
    @Expose
    var deduplStatus: Int? = null

    @SerializedName("district_id")
    @Expose
    var districtId: Int? = null

    @SerializedName("election_tenure")
    @Expose
    var electionTenure: Int? = null

    @SerializedName("entry_source")
    @Expose
    var entrySource: Int? = null

    @SerializedName("federation_code")
    @Expose
    var federationCode: Int? = null

    @SerializedName("federation_joining_date")
    @Expose
    var federationJoiningDate: Any? = null

    @SerializedName("federation_name")
    @Expose
    var federationName: String? = null

    @SerializedName("federation_name_local")
    @Expose
    var federationNameLocal: String? = null

    @SerializedName("funding_agency_id")
    @Expose
    var fundingAgencyId: Any? = null

    @SerializedName("geographic_level")
    @Expose
    var geographicLevel: Any? = null

    @SerializedName("grade")
    @Expose
    var grade: String? = null

    @SerializedName("grade_confirmation_status")
    @Expose
    var gradeConfirmationStatus: String? = null

    @SerializedName("grading_done_on")
    @Expose
    var gradingDoneOn: Any? = null

    @SerializedName("guid")
    @Expose
    var guid: String? = null

    @SerializedName("hamlet_id")
    @Expose
    var hamletId: String? = null

    @SerializedName("interloaning_rate")
    @Expose
    var interloaningRate: Int? = null

    /**
     * Flags like this one are held as Int rather than Boolean. A JSON true or false for this key
     * cannot be read as an Int, so decoding throws instead of storing it.
     */
    @SerializedName("is_active")
    @Expose
    var isActive: Int? = null

    @SerializedName("is_bankaccount")
    @Expose
    var isBankaccount: Any? = null

    @SerializedName("is_complete")
    @Expose
    var isComplete: Int? = null

    @SerializedName("is_edited")
    @Expose
    var isEdited: Int? = null

    @SerializedName("is_verified")
    @Expose
    var isVerified: Int? = null

    @SerializedName("is_voluntary_saving")
    @Expose
    var isVoluntarySaving: Any? = null

    @SerializedName("language_id")
    @Expose
    var languageId: Any? = null

    @SerializedName("last_uploaded_date")
    @Expose
    var lastUploadedDate: Int? = null

    /**
     * A coordinate sent as a JSON number arrives as a Double, but one sent as a string stays a
     * String. Readers of this and the next property must handle both types.
     */
    @SerializedName("latitude")
    @Expose
    var latitude: Any? = null

    @SerializedName("longitude")
    @Expose
    var longitude: Any? = null

    @SerializedName("mapped_date")
    @Expose
    var mappedDate: Any? = null

    @SerializedName("meeting_frequency")
    @Expose
    var meetingFrequency: Int? = null

    @SerializedName("meeting_frequency_value")
    @Expose
    var meetingFrequencyValue: Int? = null

    @SerializedName("meeting_on")
    @Expose
    var meetingOn: Int? = null

    @SerializedName("member_count")
    @Expose
    var memberCount: Any? = null

    /**
     * Member entries are kept untyped, like the other List<Any>? properties. Each profile object
     * is a map keyed by its JSON field names.
     */
    @SerializedName("memberProfileList")
    @Expose
    var memberProfileList: List<Any>? = null

    @SerializedName("members_ledger_start_date")
    @Expose
    var membersLedgerStartDate: Int? = null

    @SerializedName("micro_plan_prepared")
    @Expose
    var microPlanPrepared: Int? = null

    @SerializedName("mobile_default_user")
    @Expose
    var mobileDefaultUser: Int? = null

    @SerializedName("mode")
    @Expose
    var mode: Int? = null

    @SerializedName("month_comp_saving")
    @Expose
    var monthCompSaving: Int? = null

    @SerializedName("panchayat_id")
    @Expose
    var panchayatId: Int? = null

    @SerializedName("panelty_non_saving")
    @Expose
    var paneltyNonSaving: Int? = null

    @SerializedName("parent_cbo_code")
    @Expose
    var parentCboCode: Int? = null

    @SerializedName("parent_cbo_type")
    @Expose
    var parentCboType: Int? = null

    @SerializedName("primary_activity")
    @Expose
    var primaryActivity: Int? = null

    @SerializedName("promoter_code")
    @Expose
    var promoterCode: Any? = null

    @SerializedName("promoter_name")
    @Expose
    var promoterName: String? = null

    @SerializedName("saving_frequency")
    @Expose
    var savingFrequency: Int? = null

    @SerializedName("savings_interest")
    @Expose
    var savingsInterest: Int? = null

    @SerializedName("secondary_activity")
    @Expose
    var secondaryActivity: Int? = null

    @SerializedName("settlement_status")
    @Expose
    var settlementStatus: Any? = null

    /**
     * The code is a String while shgId below is an Int, so the two keys are decoded by different
     * adapters and cannot be compared without conversion.
     */
    @SerializedName("shg_code")
    @Expose
    var shgCode: String? = null

    @SerializedName("shg_cooption_date")
    @Expose
    var shgCooptionDate: Any? = null

    @SerializedName("shgDesignationList")
    @Expose
    var shgDesignationList: List<Any>? = null

    @SerializedName("shg_formation_date")
    @Expose
    var shgFormationDate: Int? = null

    @SerializedName("shg_id")
    @Expose
    var shgId: Int? = null

    @SerializedName("shg_name")
    @Expose
    var shgName: String? = null

    /**
     * Unlike shgName, which is String?, the local name is Any?, so a non-string JSON value here is
     * kept as whatever Gson produced.
     */
    @SerializedName("shg_name_local")
    @Expose
    var shgNameLocal: Any? = null

    @SerializedName("shg_name_short_en")
    @Expose
    var shgNameShortEn: String? = null

    @SerializedName("shg_name_short_local")
    @Expose
    var shgNameShortLocal: String? = null

    @SerializedName("shg_promoted_by")
    @Expose
    var shgPromotedBy: Int? = null

    @SerializedName("shg_resolution")
    @Expose
    var shgResolution: Any? = null

    @SerializedName("shg_resolution_document")
    @Expose
    var shgResolutionDocument: Any? = null

    @SerializedName("shg_revival_date")
    @Expose
    var shgRevivalDate: Any? = null

    @SerializedName("shg_revived_by")
    @Expose
    var shgRevivedBy: Int? = null

    @SerializedName("shg_type_code")
    @Expose
    var shgTypeCode: Int? = null

    @SerializedName("shg_type_other")
    @Expose
    var shgTypeOther: Any? = null

    @SerializedName("state_id")
    @Expose
    var stateId: Int? = null

    @SerializedName("status")
    @Expose
    var status: Int? = null

    @SerializedName("tags")
    @Expose
    var tags: Int? = null

    @SerializedName("tertiary_activity")
    @Expose
    var tertiaryActivity: Int? = null

    @SerializedName("transaction_id")
    @Expose
    var transactionId: Any? = null

    @SerializedName("unmapped_date")
    @Expose
    var unmappedDate: Any? = null

    @SerializedName("updated_by")
    @Expose
    var updatedBy: String? = null

    /**
     * Here the timestamp is Any?, while createdDate is Int?. A numeric value is therefore stored
     * as a Double and never fails the 32-bit range check.
     */
    @SerializedName("updated_date")
    @Expose
    var updatedDate: Any? = null

    @SerializedName("uploaded_by")
    @Expose
    var uploadedBy: String? = null

    @SerializedName("user_id")
    @Expose
    var userId: String? = null

    @SerializedName("view_status")
    @Expose
    var viewStatus: String? = null

    @SerializedName("village_id")
    @Expose
    var villageId: Int? = null

    @SerializedName("voluntary_savings_interest")
    @Expose
    var voluntarySavingsInterest: Int? = null

    @SerializedName("volutary_saving")
    @Expose
    var volutarySaving: Any? = null

    /**
     * All properties are mutable, so code can change them after decoding, and a later Gson
     * serialization writes the current values. Properties left null are omitted from the output
     * unless the Gson instance uses serializeNulls.
     */
    @SerializedName("web_default_checker")
    @Expose
    var webDefaultChecker: Int? = null
}

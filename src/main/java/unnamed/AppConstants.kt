/*
 * Collects the app's shared constants in one Kotlin object: status codes and role names grouped in
 * nested interfaces, key strings, SQL column lists that alias database columns to property names,
 * dataset names and file names for downloaded content. It also holds two filters that split an
 * entitlement list into ranked and unranked parts by serial number. It works out the
 * financial-year values FY_YEAR, MONTH_YEAR and MONTH_YEAR_INT once, when the object is first
 * initialised. Callers read the values directly; the only mutable state is the two MONTH_YEAR
 * properties, which any caller may reassign.
 */
package unnamed

import com.brarevia.vprp.offline.response.Entitlements
import java.util.Calendar

object AppConstants {

    /**
     * Each nested interface holds nothing but a companion object of constants, so it works as a
     * namespace and callers write GP_SURVEY_STATUS.COMPLETE; there are no members to implement. GP
     * survey status is stored as the Int 0 or 1.
     */
    interface GP_SURVEY_STATUS {
        companion object {
            const val NOT_COMPLETE = 0
            const val COMPLETE = 1
        }
    }

    /**
     * Assignment status strings for a GP. Unlike the VO and SHG sets below, the last step here is
     * SUBMITTED_TO_MC and there is no COMPLETED value. Comparisons are exact, so a renamed string
     * no longer matches values written with the old spelling.
     */
    interface USER_GP_STATUS {
        companion object {
            const val UN_ASSIGNED = "un_assigned"
            const val ASSIGNED = "assigned"
            const val DOWNLOADED = "downloaded"
            const val UPLOADED = "uploaded"
            const val SUBMITTED_TO_MC = "submitted_to_mc"
        }
    }

    interface VO_SURVEY_STATUS {
        companion object {
            const val NOT_COMPLETE = 0
            const val COMPLETE = 1
        }
    }

    interface USER_VO_STATUS {
        companion object {
            const val UN_ASSIGNED = "un_assigned"
            const val ASSIGNED = "assigned"
            const val DOWNLOADED = "downloaded"
            const val SUBMITTED_TO_GP = "submitted_to_gp"
            const val UPLOADED = "uploaded"
            const val COMPLETED = "completed"
        }
    }

    /**
     * The SHG set is the only one with RESUBMITTED. Its submission target is the VO, while the VO
     * set submits to the GP.
     */
    interface USER_SHG_STATUS {
        companion object {
            const val UN_ASSIGNED = "un_assigned"
            const val ASSIGNED = "assigned"
            const val DOWNLOADED = "downloaded"
            const val UPLOADED = "uploaded"
            const val SUBMITTED_TO_VO = "submitted_to_vo"
            const val COMPLETED = "completed"
            const val RESUBMITTED = "resubmitted"
        }
    }

    /**
     * The two named ranking types are upper case, and string comparison is case-sensitive, so a
     * stored "single" would match neither.
     */
    interface RANKING_TYPE {
        companion object {
            const val SINGLE = "SINGLE"
            const val MULTIPLE = "MULTIPLE"
        }
    }

    interface VULNERABILITY {
        companion object {
            /**
             * Each map turns a numeric code held as a string into a short label. The key must be
             * the String "1", not the Int 1, and an unknown key gives null from get. mapOf returns
             * a read-only map.
             */
            val GENDER = mapOf(Pair("1", "M"), Pair("2", "F"), Pair("3", "T"))
            /**
             * Pair literals and the to infix build the same Pair, so the mixed style makes no
             * difference. Code "99" is the catch-all in both this map and DISABILITY_DETAILS.
             */
            val SOCIAL_CATEGORY = mapOf(
                "1" to "SC",
                "2" to "ST",
                Pair("3", "OBC"),
                Pair("4", "GEN"),
                Pair("99", "OTH")
            )
            val DISABILITY_DETAILS = mapOf(
                Pair("1", "SI"),
                Pair("2", "HG"),
                Pair("3", "SP"),
                Pair("4", "INMOV"),
                Pair("5", "MENCHG"),
                Pair("99", "OTH")
            )
        }
    }

    interface MSG_CONSTANTS {
        companion object {
            /**
             * These values are dotted keys, not user-facing text. Changing one means changing the
             * same key wherever the text for it is defined.
             */
            const val BFY_SAVED = "msg.benificiary.add.success"
            const val BFY_APPL_UPDATED = "msg.benificiary.application.update.success"
            const val BFY_NOT_SAVED = "msg.benificiary.add.error"
            const val BFY_APPL_REMOVED = "msg.benificiary.remove.success"
            const val BFY_UPDATED = "msg.benificiary.update.success"
            const val USER_LOGIN_SUCCESS = "msg.user.login.success"
            const val USER_LOGIN_ERROR = "msg.user.login.error"
            const val VO_SUBMITTED = "msg.vo.success"
            const val RANKING_SUBMITTED = "msg.ranking.submit.success"
        }
    }

    /**
     * These three Ints are distinct (1, 2 and 3), so any of them can serve as a when-branch label
     * without clashing.
     */
    const val NEW_APPLICATION = 1
    const val EXISTING_APPLICATION = 2
    const val VPRP_FLAG = 3
    /**
     * Maps status names to numbers. The two review states are negative, and the other steps run 1
     * to 8 in the listed order, so a numeric comparison orders those steps as listed; for example
     * SUBMITTED_TO_VO is 4 and GP_VALIDATED is 7. A name not in the map gives null.
     */
    val ENT_APPLICATION_STATUS = mapOf(
        "IN_SHG_REVIEW" to -1,
        "IN_VO_REVIEW" to -2,
        "CREATED" to 1,
        "SUBMITTED_FOR_RANKING" to 2,
        "VALIDATED" to 3,
        "SUBMITTED_TO_VO" to 4,
        "VO_VALIDATED" to 5,
        "SUBMITTED_TO_GP" to 6,
        "GP_VALIDATED" to 7,
        "SUBMITTED_TO_MC" to 8
    )
    /**
     * Because this is const, false is inlined into callers at compile time, so changing it means
     * recompiling every place that reads it.
     */
    const val IS_UAT_TRAINING_ENV = false
    const val APP_CODE = "vprp"

    const val NEW_GP_CASE = "NEW_GP_CASE"
    const val SHG_LH_MEMBER_RANKING_COUNT = "SHG_LH_MEMBER_RANKING_COUNT"
    const val VALIDATE_NUM = 50

    // Entitlements with these serial numbers are the ranked ones
    fun getRankedEntList(list: List<Entitlements>): List<Entitlements> {
        // Walks the list once and keeps, in input order, each item whose sno equals one of nine
        // exact strings. An empty list gives an empty result, and each call returns a new
        // ArrayList. Matching is on exact text, so "02" or " 2" is not ranked. The nine values
        // must stay the same as in getUnRankedEntList, or an item could land in both lists or in
        // neither.
        val rankList = arrayListOf<Entitlements>()
        for (item in list) {
            if (item.sno.equals("2") || item.sno.equals("4") || item.sno.equals("6") ||
                item.sno.equals("9") || item.sno.equals("10") || item.sno.equals("11") ||
                item.sno.equals("12") || item.sno.equals("22") || item.sno.equals("24")) {
                rankList.add(item)
            }
        }
        return rankList
    }

    fun getUnRankedEntList(list: List<Entitlements>): List<Entitlements> {
        val rankList = arrayListOf<Entitlements>()
        for (item in list) {
            // Negates each of the same nine comparisons and joins them with and, so an item is
            // kept exactly when getRankedEntList would drop it. For example, sno "3" fails every
            // equality and is kept here, while "10" is kept only by the ranked filter.
            if (item.sno.equals("2").not() && item.sno.equals("4").not() && item.sno.equals("6").not() &&
                item.sno.equals("9").not() && item.sno.equals("10").not() && item.sno.equals("11").not() &&
                item.sno.equals("12").not() && item.sno.equals("22").not() && item.sno.equals("24").not()) {
                rankList.add(item)
            }
        }
        return rankList
    }

    // The financial year starts in April, so January to March belong to the previous year
    private fun getFinancialYear(): Int {
        var financialYear: Int
        // Calendar.getInstance uses the default time zone and locale. Calendar.MONTH is
        // zero-based, so month < 3 covers January (0) through March (2), and from April (3) on the
        // calendar year is kept unchanged.
        val c = Calendar.getInstance()
        financialYear = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        if (month < 3) {
            financialYear -= 1
        }
        return financialYear
    }

    private fun getMonthYear(isInt: Boolean): String {
        // MONTH is the constant 12, not the current month. With a financial year N, the text form
        // is "12-N" and the Int form is 12 followed by N's digits; for a four-digit N that is a
        // six-digit number.
        return if (isInt) "${MONTH}${getFinancialYear()}" else "${MONTH}-${getFinancialYear()}"
    }

    /**
     * Only the string values matter to whatever reads these keys. Changing a value stops it
     * matching anything written under the old one.
     */
    const val APPID = "appid"
    const val ACCESS_TOKEN = "token"
    const val USER_ID = "user_id"
    const val USER_NAME = "user_name"
    const val USER_EMAIL = "user_email"
    const val USER_TYPE = "user_type"
    const val STATE_ID = "state_id"
    const val DATA_STATUS = "data_status"
    const val SECONDARY_LANG = "secondary_lang"
    const val FETCH_DATA_EACH_LOGIN = "fetch_data"
    const val CDN_RES = "cdn_response"
    const val REFRESH_TOKEN = "refresh_token"
    const val BASIC_PROFILE = "basic_profile"
    const val DEMOGRAPHY = "demography"
    const val CRP_NAME = "crp_name"
    /**
     * These three are computed once, on first access to AppConstants. A process that stays alive
     * from March into April keeps the earlier year. FY_YEAR is read-only, while MONTH_YEAR and
     * MONTH_YEAR_INT are var and can be reassigned by any caller.
     */
    val FY_YEAR = getFinancialYear()
    var MONTH_YEAR = getMonthYear(false)
    /**
     * toInt cannot fail here, because the string built with isInt true holds only digits.
     */
    var MONTH_YEAR_INT = getMonthYear(true).toInt()

    /**
     * Each of these strings is a SELECT column list of the form "column as alias". Adjacent
     * literals are joined at compile time, so each joined piece must end or begin with the comma
     * that separates columns; spaces around commas are optional.
     */
    const val PROFILE =
        "user_id as userId, login_id as loginId, user_name as userName, roles as roles, " +
                "token as token, languages as languages, " +
                "created_on as createdOn, last_updated_on as lastUpdatedOn"

    const val USER_SHG_LIST_FIELDS =
        "id as shgId, assignment_status as assignmentStatus, data_status as dataStatus"

    const val USER_VO_LIST_FIELDS =
        "id as id, assignment_status as assignmentStatus, data_status as dataStatus, survey_status as surveyStatus"

    const val USER_GP_LIST_FIELDS =
        "id as id, assignment_status as assignmentStatus, data_status as dataStatus, survey_status as surveyStatus"

    const val GP_VO_LIST_FIELDS =
        "id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus"

    const val VO_LIST_FIELDS =
        "id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus"

    /**
     * Some aliases keep snake_case, such as gp_name here and availed_value in
     * ENT_APPL_LIST_FIELDS. Whatever receives these rows needs members with those exact names.
     */
    const val SHG_LIST_FIELDS =
        "id as id,vo_id as voId, shg_name as shgName, gp_id as gpId," +
                "gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned"

    const val GP_LIST_FIELDS =
        "id as id, gp_name as gpName"

    const val SHG_MEMBER_LIST_FIELDS =
        "id as id, mem_ext_id as memberId, mem_org_id as memOrgId," +
                "mem_name as memberName,mem_gender as memGender, mem_religion as memReligion," +
                " mem_social_category as socialCategory," +
                "mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age," +
                " mem_disability_details as disabilityDetails," +
                "mem_head_household as hHhead, " +
                "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                " updated_date as updateDate, revision_number as revisionNumber"

    /**
     * Every column carries the mst. prefix, so this list only works in a query that gives the
     * table the alias mst. DOC_CHECKLIST_FIELDS, ENTITLEMENTS_LIST_FIELDS and
     * MASTER_DATA_LIST_DEPT_DETAILS likewise need the aliases doc, ent and m1.
     */
    const val MASTER_DATA_LIST_FIELDS =
        "mst.id as id, mst.mst_name as mstName, mst.mst_code as mstCode, mst.mst_ext_id as mstExtId," +
                "mst.mst_parent_id as mstParentId, mst.mst_type as mstType, mst.mst_status as mstStatus," +
                "mst.mst_desc as mstDesc, mst.mst_short_name as mstShortName, mst.mst_addl_data as mstAddlData," +
                "mst.mst_state_id as stateId, mst.created_by as createdBy," +
                "mst.updated_by as updatedBy, mst.created_date as createdDate, mst.updated_date as updateDate," +
                " mst.revision_number as revisionNumber," +
                "mst.main_category as mainCategory, mst.department_mapping as departmentMapping," +
                " mst.scheme_mapping as schemeMapping"

    const val MASTER_DATA_LIST_DEPT_DETAILS =
        "m1.id as id, m1.mst_name as mstName"

    const val MASTER_DATA_PARENT_MAP_LIST_FIELDS =
        "id as id, mst_id as mstId, mst_parent_id as mstParentId, " +
                "created_by as createdBy,updated_by as updatedBy, created_date as createdDate, " +
                "updated_date as updateDate, revision_number as revisionNumber"

    const val DOC_CHECKLIST_FIELDS =
        "doc.id as id, doc.ent_id as entId, doc.state_id as stateId, doc.ck_doc_ext_id as ckDocExtId," +
                " doc.ck_doc_name as ckDocName, doc.ck_doc_req as ckDocReq," +
                " doc.status as status, doc.created_by as createdBy," +
                " doc.updated_by as updatedBy, doc.created_date as createdDate," +
                " doc.updated_date as updateDate, doc.revision_number as revisionNumber"

    const val ENT_APPL_LIST_FIELDS =
        "id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, " +
                "mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, " +
                "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                "updated_date as updateDate, revision_number as revisionNumber, status as status," +
                " plan_type as planType, request_count as requestCount," +
                "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank," +
                "availed_ent as availed_ent,fromPlan as fromPlan"

    const val ENT_APPL_METADATA_LIST_FIELDS =
        "id as id, appl_id as applId, appl_md_key_id as applMdKeyId, appl_md_value as applMdValue," +
                "created_by as createdBy,updated_by as updatedBy, created_date as createdDate, " +
                "updated_date as updateDate, revision_number as revisionNumber, " +
                "appl_md_ref_id as applMdRefId, appl_support_key_id as appl_support_key_id, " +
                "appl_support_value as appl_support_value"

    const val ENT_APPL_BFY_LIST_FIELDS =
        "id as id, bfy_name as bfyName, bfy_hh_head as bfyHhHead, bfy_ward_no as bfyWardNo," +
                "bfy_ward_name as bfyWardName, bfy_age as bfyAge, shg_id as shgId, gp_id as gpId," +
                "appl_id as applId, mem_id as memId, bfy_is_a_member as bfyIsAMember, is_existing as isExisting," +
                "bfy_is_refering_member as bfyIsReferingMember, per_id as perId, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, " +
                "revision_number as revisionNumber"

    const val ENT_APPL_DOC_CHECKLIST_LIST_FIELDS =
        "id as id, ck_id as ckId, appl_id as applId, ck_isVerified as ckIsVerified," +
                "status as status, ck_check_status as ckCheckStatus, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, " +
                "revision_number as revisionNumber"

    /**
     * ent.id is the only column here without an alias, so the database's default naming decides
     * its result column name.
     */
    const val ENTITLEMENTS_LIST_FIELDS =
        "ent.id, ent.ent_name as entName, ent.created_date as createdDate,ent.updated_date as updateDate, " +
                "ent.revision_number as revisionNumber, ent.ent_plan_type as planType," +
                "ent.ent_is_group as isGroup, ent.ent_state_id as stateId, ent.ent_is_ranking_enabled as isRankingEnabled," +
                "ent.display_order as displayOrder, ent.sno as sno, ent.appl_count as applCount, ent.vo_count as voCount, " +
                "ent.gp_count as gpCount, ent.ranking_type as rankingType, ent.ent_short_name as entShortName"

    const val ENT_APPL_METADATA_KEY_FIELDS =
        "id as id, md_key_name as mdKeyName, md_key_description as mdKeyDescription, ent_id as entId," +
                "md_key_status as mdKeyStatus, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate," +
                " revision_number as revisionNumber"

    const val MSG_BUNDLE_FIELDS =
        "id as id, lang_code as langCode, msg_bundle_data as msgBundleData, " +
                "created_on as createdOn, last_updated_on as lastUpdatedOn"


    /**
     * The list holds 16 display strings, some written as Unicode escapes and some in plain Latin
     * letters. Position in the list is the only ordering it carries.
     */
    val LANGUAGES = listOf(
        "\u0939\u093f\u0902\u0926\u0940",
        "\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41",
        "Assamese",
        "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd",
        "\u092e\u0930\u093e\u0920\u0940",
        "Mizo",
        "\u09ac\u09be\u0982\u09b2\u09be",
        "Khasi",
        "Garo",
        "\u0a97\u0ac1\u0a9c\u0ab0\u0abe\u0aa4\u0ac0",
        "\u0d2e\u0d32\u0d2f\u0d3e\u0d33\u0d02",
        "\u0a2a\u0a70\u0a1c\u0a3e\u0a2c\u0a40",
        "\u0c95\u0ca8\u0ccd\u0ca8\u0ca1",
        "\u0b13\u0b21\u0b3c\u0b3f\u0b06",
        "\u0627\u0631\u062f\u0648",
        "Ladakhi"
    )

    /**
     * Keys are English names and values are upper-case codes. Lookup is case-sensitive, and an
     * absent name gives null. The comma after the last pair is allowed by Kotlin syntax.
     */
    val LANG_LOCALE = mapOf(
        "English" to "EN", "Hindi" to "HI", "Telugu" to "TE", "Assam" to "AS",
        "Tamil" to "TA", "Marathi" to "MR", "Mizoram" to "MI", "Bengali" to "BN",
        "Khasi" to "KH","Garo" to "GR", "Gujarati" to "GU", "Malayalam" to "KE",
        "Punjabi" to "PA",
    )

    interface DEFINE_APPLICATION_ROLES {
        companion object {
            const val SHG = "SHG ROLE"
            const val GP = "GP ROLE"
            const val VO = "VO ROLE"
        }
    }

    interface APPLICATION_ROLES {
        companion object {
            const val SHG = "shg_vprp_crp"
            const val GP = "gp_vprp_crp"
            const val VO = "vo_vprp_crp"
            const val VO_ENTITLEMENT = "VO User CRP"
            const val VO_LIVELIHOOD = "VO User CRP-Livelihood"
            const val SHG_ENTITLEMENT = "SHG User CRP"
            const val SHG_LIVELIHOOD = "SHG User CRP-Livelihood"
            const val GP_ENTITLEMENT = "GP User CRP"
            const val GP_LIVELIHOOD = "GP User CRP-Livelihood"
        }
    }

    /**
     * The labels use the same member names as APPLICATION_ROLES, so the label for a role is the
     * same-named constant here.
     */
    interface APPLICATION_ROLES_LABEL {
        companion object {
            const val SHG = "SHG Level Activity"
            const val VO = "VO Level Activity"
            const val GP = "GP Level Activity"
            const val VO_ENTITLEMENT = "VO Entitlement Activity"
            const val VO_LIVELIHOOD = "VO Livelihood Activity"
            const val SHG_ENTITLEMENT = "SHG Entitlement Activity"
            const val SHG_LIVELIHOOD = "SHG Livelihood Activity"
            const val GP_ENTITLEMENT = "GP Entitlement Activity"
            const val GP_LIVELIHOOD = "GP Livelihood Activity"
        }
    }

    const val ZERO = 0

    const val PASSWORD = "password"
    const val ROLEID = "roleid"
    const val ROLES = "roles"
    const val SELECTEDROLE = "selected_role"
    const val INSERT_API_CALLED = "INSERT_API_CALLED"
    const val MASTER_API_CALLED = "MASTER_API_CALLED"
    /**
     * MONTH is declared after FY_YEAR and MONTH_YEAR, but being const it is inlined. It already
     * holds 12 when getMonthYear runs during initialisation.
     */
    const val MONTH = 12
    const val SHG_ROLE = "shg"

    const val POLLING = "polling"

    const val VILLAGE_NUM = "village_num"
    const val VO_NUM = "vo_num"
    const val SHG_NUM = "shg_num"
    const val GP_NUM = "gp_num"


    const val ACRE = "Acre"
    const val BIGHA = "Bigha"
    const val HA = "Ha"
    const val DECIMAL = "Decimal"
    const val RABI = "Rabi"
    const val KHARIF = "Kharif"
    const val ZAID = "Zaid"
    const val ROUND_THE_YEAR = "Round the Year"
    const val OWN_LAND = "Own Land"
    const val LEASED_LAND = "Leased Land"
    const val RENOVATION = "Renovation"
    const val REPAIR_OLD = "Repair Old"
    const val NEW = "New"
    const val EXISTING = "Existing"
    const val YES = "Yes"
    const val NO = "No"
    const val OTHER = "Others"

    const val INFRASTRUCTURE = "Infrastructure"
    const val EQUIPMENT = "Equipment"

    const val ANY_OTHER_SPECIFY = "Any Other-Specify"
    const val ANY_OTHER = "Any Other"
    const val PLEASE_SELECT = "Please Select"


    const val VO_NAME = "vo_name"
    const val SHG_NAME = "shg_name"
    const val GP_NAME = "gp_name"
    const val MC_COUNT = "mc_count"
    const val GP_COUNT = "gp_count"
    const val VO_COUNT = "vo_count"

    const val VO_DATA_STATUS = "vo_data_status"
    const val GP_DATA_STATUS = "gp_data_status"
    const val LH_DATA_STATUS = "lh_data_status"

    const val EMPTY = ""

    //fromPage
    const val FROM_MEMBER = "Member"
    const val FROM_RANKING = "Ranking"
    const val FROM_SCHEME = "Scheme"

    /**
     * Dataset names are matched as exact strings, spelling included. The SHG, VO and GP lists each
     * pair a work packet with MASTER_DATA and the message entry, while each WORKPACKET list holds
     * the work packet alone; there is no GP work-packet-only list.
     */
    val SHG_DATASET =
        listOf("SHG_VPRP_CRP_WORK_PACKET", "MASTER_DATA", "MESSAGE_BUDBLE")
    val SHG_WORKPACKET_DATASET =
        listOf("SHG_VPRP_CRP_WORK_PACKET")
    val VO_DATASET =
        listOf("VO_VPRP_CRP_WORK_PACKET", "MASTER_DATA", "MESSAGE_BUDBLE")
    val VO_WORKPACKET_DATASET =
        listOf("VO_VPRP_CRP_WORK_PACKET")
    val GP_DATASET =
        listOf("GP_VPRP_CRP_WORK_PACKET", "MASTER_DATA", "MESSAGE_BUDBLE")

    val LANG_CODES = listOf("EN", "HI")
    val MSG_BUNDLE_PATH = "app/src/main/res/messagebundle"


    /**
     * Maps upper-case domain keys, one of which contains a slash, to display labels. A lookup must
     * use the key exactly as written.
     */
    val ACTIVITY_DOMAIN = mapOf(
        "FARMING" to "Farming",
        "OTHER_FARM_BASED" to "Other Farm based",
        "ANIMAL_HUSBANDRY" to "Animal Husbandry",
        "NTFP" to "NTFP",
        "ME/NON-FARM" to "ME/Non-Farm",
        "NRM_WORKS" to "NRM works"
    )

    /**
     * Village status for a VO, stored as 0, 1 or 2 for not submitted, saved and submitted.
     */
    interface VO_VILLAGE_STATUS{
        companion object{
            const val NOT_SUBMITTED = 0
            const val SAVED = 1
            const val SUBMITTED = 2
        }
    }

    val version = "v1"
    /**
     * Base location for downloaded content. The file names below are separate values to combine
     * with it, and docLang and anDocLang hold the same file name.
     */
    val CNDBaseUrl = "https://cdn.example/vprp/"

    val masterData = "master_data.json"
    val masterDataLang = "master_data_lang.json"

    val docLang = "doc_lang.json"
    val activitySupport = "activity_support.json"
    val anAppMetaData = "app_metadata_key.json"
    val anDocLang = "doc_lang.json"
    val anEnt = "ent.json"
    val anEntDocChklst = "ent_doc_chklst.json"
    val anEntLang = "ent_lang.json"
    val zipFile = "vprp-cdn.zip"

    val cdnFolder = "vprp_cdn"
    val localFolder = "Local"
    val dbName = "VPRPDB"
    /**
     * dbVersion is const and so is inlined at each use, while dbName is a plain val read at
     * runtime.
     */
    const val dbVersion = 1

}

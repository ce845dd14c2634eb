/*
 * Writes and reads entitlement applications in per-user SQLite databases. An add call inserts one
 * application row and uses its new row id as appl_id for the beneficiary, checklist and metadata
 * rows; a VO request without a member first inserts a members row, whose id becomes mem_id.
 * Readers run SELECTs with aliased columns, map each row, then query again per row for
 * beneficiaries with their member, metadata with its key, and checklists. Most list readers return
 * ranked rows in ascending order ahead of rank-0 rows. The memberId and nonActiveMember fields are
 * rewritten inside calls, so overlapping calls on one instance share them.
 */
package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.database.Cursor
import android.database.CursorWindowAllocationException
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMember
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.newModel.ApplicationMetadataKey
import com.brarevia.vprp.offline.models.ConsolidatedApplList
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.models.MemberDataForVOSummary
import com.brarevia.vprp.offline.response.AddBeneficiaryResponse
import com.brarevia.vprp.offline.response.BeneficiaryResponse
import com.brarevia.vprp.offline.response.DocChecklistRepo
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.OtherDetailsResponse
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.volevel.models.nonshgsummary.NonShgMemberList
import java.lang.ref.WeakReference
import unnamed.AppConstants
import unnamed.VprpPreference

// Keeps the saved member id and the list of non-active members, and builds an entitlement
// application with its beneficiaries, checklist and metadata.
class EntitlementApplicationDao {
    /**
     * Each single-application add method writes this from its memId argument. When a VO request
     * arrives with it null or 0, it is replaced by the id addVoMember returns, and that value is
     * what goes into mem_id. addAllEntitlementRequest uses its own local variable of the same name
     * instead.
     */
    var memberId: Int? = null
    // Member IDs of beneficiaries found without an active member while reading applications.
    var nonActiveMember = ArrayList<Int>()

    /**
     * Inserts one application with its child rows and returns it as re-read by
     * getEntitlementApplById, or null when the application insert fails. No duplicate check is
     * made here. Passing oldApplication copies its status, ranks, reason and flags onto the new
     * row; editEntitlementRequest uses this after marking the old row inactive. fromWhere 9999
     * matters only together with the "VO User CRP" role, where it refreshes beneficiary details
     * from saved profiles before they are written.
     */
    fun addEntitlementRequest(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequest: AddBeneficiaryRequest,
        entId: Int,
        orgId: Int,
        memId: Int,
        oldApplication: EntitlementApplication? = null,
        fromWhere: Int = 0,

       ): EntitlementApplication? {
        val arrayListMD: ArrayList<Any> = ArrayList()
        val arrayListEADetails: ArrayList<Any> = ArrayList()
        val arrayListEADS: ArrayList<Any> = ArrayList()
        // Set before the VO branch reads it, so a caller-supplied member id other than 0 stops a
        // new member from being created, even for VO requests.
        memberId = memId

        val entitlementDao = EntitlementDao()
        val basicProfileDao = BasicProfileDao()
        val dbUtil = DbUtil()

        // May return null. Then ent_id is written as null, status becomes NEW_APPLICATION and
        // plan_type becomes 1, because the ranking and plan checks below both fail.
        val entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
        // All four tables live in the one "userData" database for this user. Child rows are tied
        // to the application only through appl_id, and the separate inserts below do not share a
        // transaction.
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTblName = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val docCheckListTblName = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTblName = dbUtil.getTableName("applMetadata", userDetails, "en")

        val contentValues = ContentValues()
        contentValues.put("ent_id", entitlement?.id)
        contentValues.put("org_id", orgId)
        // org_level 1 marks a row created by a VO request and 0 an SHG-level one. The VO and GP
        // readers select rows by this flag together with org_id.
        contentValues.put(
            "org_level",
            if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0
        )
        // CREATED is the default. The VO branch below can replace it with SUBMITTED_TO_VO, and an
        // oldApplication replaces either one with its own status.
        contentValues.put(
            "ent_appl_status",
            AppConstants.ENT_APPLICATION_STATUS["CREATED"]
        )
        // A VO request needs a member row to point at, so when none was given, one is created in
        // the hierarchy database from the first beneficiary.
        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true &&
            (memberId == null || memberId == 0)
        ) {
            // The new member gets the VO's orgId as mem_org_id, plus age and household head from
            // the first beneficiary, empty dates and revision 1.
            var contentValuesMem = ContentValues()
            contentValuesMem.put("mem_org_id", orgId)
            // The member name prefers memberName and falls back to bfyName when memberName is null
            // or empty; the other add methods use memberName only. An empty beneficiaries list
            // makes get(0) throw IndexOutOfBoundsException, which nothing here catches.
            if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName.isNullOrEmpty()) {
                contentValuesMem.put(
                    "mem_name",
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyName
                )
            } else {
                contentValuesMem.put(
                    "mem_name",
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName
                )
            }
            contentValuesMem.put("mem_age", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge)
            contentValuesMem.put("mem_head_household", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead)
            // Every row this class inserts gets empty strings for its dates and revision_number 1.
            contentValuesMem.put("created_date", "")
            contentValuesMem.put("updated_date", "")
            contentValuesMem.put("revision_number", 1)
            // addVoMember returns the new row id, -1 when SQLiteDatabase.insert reports failure,
            // or 0 when an SQLException escapes, and that value is written as mem_id.
            memberId = addVoMember(context, userDetails, contentValuesMem)
            // Only a freshly created VO member moves the status to SUBMITTED_TO_VO.
            contentValues.put(
                "ent_appl_status",
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"]
            )
        }

        // Written after the VO branch so it carries the member id created there.
        contentValues.put("mem_id", memberId)
        // A new application starts unranked at SHG, VO and GP level, in the current
        // AppConstants.FY_YEAR, with profile_submitted 1, fromPlan 1 and availed_ent 0.
        if (oldApplication == null) {
            contentValues.put("ent_appl_fy", AppConstants.FY_YEAR)
            contentValues.put("ent_appl_rank", 0)
            contentValues.put("last_year_rank", 0)

            contentValues.put("ent_appl_vo_rank", 0)
            contentValues.put("ent_appl_gp_rank", 0)
            contentValues.put("ent_appl_reason", "")
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
            contentValues.put("profile_submitted", 1)
            contentValues.put("availed_ent", 0)
            contentValues.put("fromPlan",1)
        } else {
            // The earlier application's status overwrites the one set above. Its ranks, reason,
            // last year rank, profile_submitted and fromPlan are kept, but the financial year is
            // reset to the current one and availed_ent to 0.
            contentValues.put("ent_appl_status", oldApplication.entApplStatus)
            contentValues.put("ent_appl_fy", AppConstants.FY_YEAR)
            contentValues.put("ent_appl_rank", oldApplication.entApplRank)
            contentValues.put("ent_appl_vo_rank", oldApplication.entApplVoRank)
            contentValues.put("ent_appl_gp_rank", oldApplication.entApplGpRank)
            contentValues.put("ent_appl_reason", oldApplication.entApplRankReason)
            contentValues.put("last_year_rank", oldApplication.lastYearRank)
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
            contentValues.put("availed_ent", 0)
            contentValues.put("profile_submitted", oldApplication.profileSubmitted)
            contentValues.put("fromPlan",oldApplication.fromPlan)

        }
        // Only SINGLE-ranking entitlements can mark an application as existing, and then only from
        // the first beneficiary's isExisting flag; every other case writes NEW_APPLICATION. The
        // Log calls only record which branch ran.
        if (entitlement?.ranking_type == "SINGLE") {
            if (addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true) {
                val firstBeneficiary = addBeneficiaryRequest.request?.beneficiaries?.get(0)
                if (firstBeneficiary?.isExisting == true) {
                    contentValues.put("status", AppConstants.EXISTING_APPLICATION)
                    Log.e("status", "2")
                } else {
                    contentValues.put("status", AppConstants.NEW_APPLICATION)
                    Log.e("status", "1")
                }
            } else {
                contentValues.put("status", AppConstants.NEW_APPLICATION)
                Log.e("status", "1")
            }
        }else{
            contentValues.put("status", AppConstants.NEW_APPLICATION)
            Log.e("status", "1")
        }
        // Any planType other than "livelihood", including the case of a null entitlement, gives
        // plan_type 1.
        if (entitlement?.planType == "livelihood") {
            contentValues.put("plan_type", 2)
        }else{
            contentValues.put("plan_type", 1)
        }

        // Null when the insert failed. Every child insert and the final lookup below are then
        // skipped.
        val applId = insertEntApplication(context, dbName, entApplTblName, contentValues)

        // The new id is saved under the "appid" preference key. A NullPointerException from that
        // call is swallowed, so the rest of the method still runs.
        try {
            if (applId != null) {
                VprpPreference.getInstance()?.putInt(context, "appid", applId.toInt())
            }
        } catch (e: NullPointerException) {

        }

        // For this role and caller only, each beneficiary's ward, household head and age are
        // replaced with the saved basic profile of its memId, overwriting what the request
        // carried. A null ward number or age becomes 0, and a null ward name or household head
        // becomes an empty string.
        if (userDetails.currentRole == "VO User CRP" &&
            fromWhere == 9999
        ) {
            addBeneficiaryRequest.request?.let { request ->
                request.beneficiaries?.forEach { beneficiary ->
                    val tempBenProfile = basicProfileDao.getSavedBasicProfile(context, userDetails, beneficiary.memId.toString())
                    beneficiary.bfyWardNo = tempBenProfile.wardNumber?.toInt()?:0
                    beneficiary.bfyWardName = tempBenProfile.wardName ?: ""
                    beneficiary.bfyHhHead = tempBenProfile.headOfHousehold ?: ""
                    beneficiary.bfyAge = tempBenProfile.age?:0
                }
            }
        }

        // Beneficiaries are written only when the request has both a beneficiary list and a
        // non-null isVoRequest. insertBeneficiary marks them NON_SHG when that flag is true.
        applId?.let {
            addBeneficiaryRequest.request?.beneficiaries?.let { beneficiaries ->
                addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                    insertBeneficiary(
                        context, dbName, applBeneficiaryTblName, beneficiaries,
                        applId.toInt(),
                        isVoRequest, orgId,
                        userDetails
                    )
                }
            }
        }
        // Checklist and metadata rows use the same application id. Each helper opens and closes
        // its own connection.
        applId?.let { it ->
            addBeneficiaryRequest.request?.docCheckList?.let {
                insertDocCheckList(
                    context, dbName, docCheckListTblName, it,
                    applId.toInt()
                )
            }
        }

        applId?.let { it ->
            addBeneficiaryRequest.request?.otherDetails?.let {
                insertMetadata(
                    context, dbName, applMetadataTblName, it,
                    applId.toInt()
                )
            }
        }

        // getEntitlementApplById filters on status = 1, so the returned object is non-null only
        // when the status value written above equals 1. Its metadata and checklist are not loaded.
        return if (applId != null) {

            // toInt narrows the Long row id to Int, which keeps it exact only while it stays below
            // 2^31.
            getEntitlementApplById(context, applId.toInt(), userDetails)
        } else {
            null
        }
    }


    /**
     * Inserts one application per request, taking entitlement, organisation, status, ranks and
     * flags from oldApplicationList. When that list has several entries, each is applied in turn
     * to the same ContentValues, so the last entry's values are the ones written. With a null
     * oldApplicationList the values stay empty. Nothing is returned, and failures show only in the
     * log.
     */
    fun addAllEntitlementRequest(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequestList: ArrayList<AddBeneficiaryRequest>,
        oldApplicationList: ArrayList<EntitlementApplication>?,
    ) {
        // Database and table names are resolved once for the whole batch rather than per request.
        val entitlementDao = EntitlementDao()
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTbl = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplDocCheckListTbl = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTbl = dbUtil.getTableName("applMetadata", userDetails, "en")
        // The member id of the last old application is reused for every request
        var memberId: Int? = null
        oldApplicationList?.let {
            for (entitlementApplication in it) {
                memberId = entitlementApplication.memId
            }
        }

        // Holds the org id of the last old application seen. Beneficiary rows get 0 when there was
        // none.
        var orgId: Int? = null
        addBeneficiaryRequestList.forEach { addBeneficiaryRequest ->
            val values = ContentValues()
            oldApplicationList?.let {
                for (entitlementApplication in oldApplicationList) {
                    orgId = entitlementApplication.orgId
                    // This return is non-local: forEach is inline, so a null entId ends
                    // addAllEntitlementRequest itself, leaving requests handled before it already
                    // inserted.
                    val entId = entitlementApplication.entId ?: return
                    // A null entitlement writes ent_id null, NEW_APPLICATION and plan_type 1, as
                    // in addEntitlementRequest.
                    val entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
                    values.put("ent_id", entitlement?.id)
                    values.put("org_id", entitlementApplication.orgId)
                    values.put(
                        "org_level",
                        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0,
                    )
                    values.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["CREATED"])
                    if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) {
                        // memberId is shared by all requests in the batch. Only the first VO
                        // request that finds it null or 0 creates a member; later ones reuse that
                        // id, unless addVoMember returned 0.
                        if (memberId == null || memberId == 0) {
                            val membersData = ContentValues()
                            membersData.put("mem_org_id", entitlementApplication.orgId)
                            // Unlike addEntitlementRequest, the name comes from memberName with no
                            // fallback to bfyName.
                            membersData.put(
                                "mem_name",
                                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName,
                            )
                            membersData.put(
                                "mem_age",
                                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge,
                            )
                            membersData.put(
                                "mem_head_household",
                                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead,
                            )
                            membersData.put("created_date", "")
                            membersData.put("updated_date", "")
                            membersData.put("revision_number", 1)
                            memberId = addVoMember(context, userDetails, membersData)
                            values.put(
                                "ent_appl_status",
                                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"],
                            )
                        }
                    }
                    // mem_id is the batch-wide memberId. It starts as the last old application's
                    // memId, or as a VO member created earlier in the batch.
                    values.put("mem_id", memberId)
                    // The old application's status replaces the CREATED or SUBMITTED_TO_VO value
                    // put above, so that is what the row stores.
                    values.put("ent_appl_status", entitlementApplication.entApplStatus)
                    // The financial year is copied from the old application rather than set to
                    // AppConstants.FY_YEAR.
                    values.put("ent_appl_fy", entitlementApplication.entApplyFy)
                    values.put("ent_appl_rank", entitlementApplication.entApplRank)
                    values.put("ent_appl_vo_rank", entitlementApplication.entApplVoRank)
                    values.put("ent_appl_gp_rank", entitlementApplication.entApplGpRank)
                    values.put("ent_appl_reason", entitlementApplication.entApplRankReason)
                    values.put("last_year_rank", entitlementApplication.lastYearRank)
                    values.put("created_date", "")
                    values.put("updated_date", "")
                    values.put("revision_number", 1)
                    values.put("availed_ent", 0)
                    values.put("profile_submitted", entitlementApplication.profileSubmitted)
                    values.put("fromPlan", entitlementApplication.fromPlan)

                    // The same status rule as addEntitlementRequest, written as one combined
                    // condition: EXISTING_APPLICATION only for SINGLE ranking with an existing
                    // first beneficiary.
                    if (entitlement?.ranking_type == "SINGLE" &&
                        addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true
                    ) {
                        if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isExisting == true) {
                            values.put("status", AppConstants.EXISTING_APPLICATION)
                            Log.e("status", "2")
                        } else {
                            values.put("status", AppConstants.NEW_APPLICATION)
                            Log.e("status", "1")
                        }
                    } else {
                        values.put("status", AppConstants.NEW_APPLICATION)
                        Log.e("status", "1")
                    }

                    if (entitlement?.planType == "livelihood") {
                        values.put("plan_type", 2)
                    } else {
                        values.put("plan_type", 1)
                    }
                }
            }
            // Runs once per request after the inner loop, so each request yields at most one
            // application row.
            val entApplicationId = insertEntApplication(context, dbName, tblName, values)
            entApplicationId?.let {
                // Beneficiary rows are written with the request's isVoRequest flag and the last
                // old application's org id.
                addBeneficiaryRequest.request?.beneficiaries?.let { beneficiary ->
                    addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { orgLevel ->
                        insertBeneficiary(
                            context,
                            dbName,
                            applBeneficiaryTbl,
                            beneficiary,
                            it.toInt(),
                            orgLevel,
                            orgId ?: 0,
                            userDetails,
                        )
                    }
                }
            }
            // Checklist and metadata follow only when the application insert returned an id.
            entApplicationId?.let {
                addBeneficiaryRequest.request?.docCheckList?.let { docCheckList ->
                    insertDocCheckList(context, dbName, entApplDocCheckListTbl, docCheckList, it.toInt())
                }
            }
            entApplicationId?.let {
                addBeneficiaryRequest.request?.otherDetails?.let { metadata ->
                    insertMetadata(context, dbName, applMetadataTbl, metadata, it.toInt())
                }
            }
        }
    }

    /**
     * Builds the same row as addEntitlementRequest but returns the new application id instead of
     * the re-read object. It also refuses duplicates: for a SINGLE-ranking entitlement whose first
     * beneficiary is for self, not a state scheme and not an edit, an existing active row for the
     * same entitlement, organisation and member makes it show a toast and return null without
     * writing anything.
     */
    fun addEntitlementRequestAndReturAppId(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequest: AddBeneficiaryRequest,
        entId: Int,
        orgId: Int,
        memId: Int,
        oldApplication: EntitlementApplication? = null,
    ): Long? {
        // The field is written, not a local. A member created for a VO request below also lands in
        // the field and stays there after the call.
        this.memberId = memId
        // A null entitlement skips the duplicate check and writes ent_id as null.
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        // A single-ranking entitlement may be applied for only once by the same member
        if (entitlement != null && entitlement.ranking_type == "SINGLE" &&
            addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true &&
            (
                addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isForSelf == true &&
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.stateScheme != true &&
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isEdit != true
                )
        ) {
            // A null member id is queried as -1. getExistingRecordsCount counts active rows that
            // match entitlement, org and member.
            val recordsCount = getExistingRecordsCount(context, userDetails, entId, this.memberId ?: -1, orgId)
            if (recordsCount > 0) {
                // The toast is posted to the main looper, so this method can run on a worker
                // thread. The return below does not wait for the toast.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(
                        context,
                        context.getString(R.string.msg_record_exists),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return null
            }
        }

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTbl = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplDocCheckListTbl = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTbl = dbUtil.getTableName("applMetadata", userDetails, "en")

        // Rows start as CREATED, with org_level 1 for VO requests and 0 otherwise, as in
        // addEntitlementRequest.
        val values = ContentValues()
        values.put("ent_id", entitlement?.id)
        values.put("org_id", orgId)
        values.put("org_level", if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0)
        values.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["CREATED"])
        // Member creation uses memberName only and writes the new id back into the field.
        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) {
            if (this@EntitlementApplicationDao.memberId == null || this@EntitlementApplicationDao.memberId == 0) {
                val membersData = ContentValues()
                membersData.put("mem_org_id", orgId)
                membersData.put("mem_name", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName)
                membersData.put("mem_age", addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge)
                membersData.put(
                    "mem_head_household",
                    addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead,
                )
                membersData.put("created_date", "")
                membersData.put("updated_date", "")
                membersData.put("revision_number", 1)
                this@EntitlementApplicationDao.memberId = addVoMember(context, userDetails, membersData)
                values.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"])
            }
        }
        values.put("mem_id", this@EntitlementApplicationDao.memberId)
        // A new row here sets no last_year_rank, profile_submitted or fromPlan, so those columns
        // take whatever the table defines.
        if (oldApplication == null) {
            values.put("ent_appl_fy", AppConstants.FY_YEAR)
            values.put("ent_appl_rank", 0)
            values.put("ent_appl_vo_rank", 0)
            values.put("ent_appl_gp_rank", 0)
            values.put("ent_appl_reason", "")
            values.put("created_date", "")
            values.put("updated_date", "")
            values.put("availed_ent", 0)
            values.put("revision_number", 1)
        } else {
            // With an old application, the financial year is kept from it and fromPlan is not
            // copied.
            values.put("ent_appl_status", oldApplication.entApplStatus)
            values.put("ent_appl_fy", oldApplication.entApplyFy)
            values.put("ent_appl_rank", oldApplication.entApplRank)
            values.put("ent_appl_vo_rank", oldApplication.entApplVoRank)
            values.put("ent_appl_gp_rank", oldApplication.entApplGpRank)
            values.put("ent_appl_reason", oldApplication.entApplRankReason)
            values.put("last_year_rank", oldApplication.lastYearRank)
            values.put("created_date", "")
            values.put("updated_date", "")
            values.put("revision_number", 1)
            values.put("availed_ent", 0)
            values.put("profile_submitted", oldApplication.profileSubmitted)
        }

        // The same EXISTING_APPLICATION or NEW_APPLICATION choice as the other add methods.
        if (entitlement?.ranking_type == "SINGLE" &&
            addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true
        ) {
            if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isExisting == true) {
                values.put("status", AppConstants.EXISTING_APPLICATION)
                Log.e("status", "2")
            } else {
                values.put("status", AppConstants.NEW_APPLICATION)
                Log.e("status", "1")
            }
        } else {
            values.put("status", AppConstants.NEW_APPLICATION)
            Log.e("status", "1")
        }

        // plan_type 2 only for the "livelihood" plan type.
        if (entitlement?.planType == "livelihood") {
            values.put("plan_type", 2)
        } else {
            values.put("plan_type", 1)
        }

        // Each step of the chain returns the id, so the next step runs only when the insert
        // succeeded. The method returns the new row id, or null.
        return insertEntApplication(
            context,
            dbName,
            tblName,
            values,
        )?.let { entApplicationId ->
            addBeneficiaryRequest.request?.beneficiaries?.let {
                // Beneficiaries are skipped when isVoRequest is null, while the checklist and
                // metadata still follow.
                addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                    insertBeneficiary(
                        context,
                        dbName,
                        applBeneficiaryTbl,
                        it,
                        entApplicationId.toInt(),
                        isVoRequest,
                        orgId,
                        userDetails,
                    )
                }
            }

            entApplicationId
        }?.let {
            addBeneficiaryRequest.request?.docCheckList?.let { docCheckList ->
                insertDocCheckList(context, dbName, entApplDocCheckListTbl, docCheckList, it.toInt())
            }
            it
        }?.let {
            addBeneficiaryRequest.request?.otherDetails?.let { metadata ->
                insertMetadata(context, dbName, applMetadataTbl, metadata, it.toInt())
            }
            it
        }?.let {
            getEntitlementApplById(context, it.toInt(), userDetails)
            it
        }
    }

    /**
     * Clears this user's beneficiary table by passing no where clause. Application, checklist and
     * metadata rows stay in place.
     */
    fun deleteALLBeneficiary(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTbl = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplDocCheckListTbl = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTbl = dbUtil.getTableName("applMetadata", userDetails, "en")
        // An SQLException from opening or deleting is only logged. The caller gets no signal.
        try {
            val myDB = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE,
                null,
            )
            myDB.delete(applBeneficiaryTbl, null, null)
            myDB.close()
        } catch (se: SQLException) {
            Log.e("SQLException", "" + se)
        }
    }

    /**
     * Removes every application row of this user. Beneficiary, checklist and metadata rows are not
     * touched.
     */
    fun deleteALLEntApp(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        try {
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            db.delete(tblName, null, null)
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException", "" + sqe)
        }
    }

    /**
     * Removes every metadata row of this user. Application rows keep their ids, so their metadata
     * simply reads back empty.
     */
    fun deleteALLApplMetaData(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("applMetadata", userDetails, "en")
        try {
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            db.delete(tblName, null, null)
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException", "" + sqe)
        }
    }

    /**
     * Variant of addEntitlementRequest for an AddBeneficiaryResponse; it writes the child rows
     * through the Respo helpers. It applies the same duplicate check as
     * addEntitlementRequestAndReturAppId but shows the toast directly.
     */
    fun addEntitlementRequestRespo(context: Context, userDetails: UserDetails, addBeneficiaryRequest: AddBeneficiaryResponse, entId: Int, orgId: Int, memId: Int, oldApplication: EntitlementApplication? = null): EntitlementApplication? {

        // Set before the duplicate check, which reads it.
        memberId = memId

        val entDao = EntitlementDao()
        val dbUtil = DbUtil()

        val entitlement = entDao.getEntitlementById(context, entId, userDetails)

        // A single-ranking entitlement applied for oneself may exist only once per member
        val existingRecordsCount = if (entitlement?.ranking_type == "SINGLE" && addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true && addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isForSelf == true && addBeneficiaryRequest.request?.beneficiaries?.get(0)?.stateScheme != true && addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isEdit != true) {
            // A null member id is queried as -1.
            getExistingRecordsCount(context, userDetails, entId, memberId ?: -1, orgId)
        } else {
            0
        }
        if (existingRecordsCount > 0) {
            // Shown directly, so calling this from a worker thread without a Looper makes
            // Toast.makeText throw.
            Toast.makeText(context, context.getString(R.string.msg_record_exists), Toast.LENGTH_SHORT).show()
            return null
        }

        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneTableName = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val docChecklistTableName = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetaDataTableName = dbUtil.getTableName("applMetadata", userDetails, "en")


        val contentValues = ContentValues()
        contentValues.put("ent_id", entitlement?.id)

        contentValues.put("org_id", orgId)
        contentValues.put("org_level", if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true) 1 else 0)
        contentValues.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["CREATED"])
        // One test covers both the VO request and the missing member. The new member's name comes
        // from memberName only.
        if (addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true && (memberId == null || memberId == 0)) {
            val memberValues = ContentValues()
            val vo_org_id = orgId
            memberValues.put("mem_org_id", vo_org_id)
            val name = addBeneficiaryRequest.request?.beneficiaries?.get(0)?.memberName
            memberValues.put("mem_name", name)
            val age = addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyAge
            memberValues.put("mem_age", age)
            val isHead = addBeneficiaryRequest.request?.beneficiaries?.get(0)?.bfyHhHead
            memberValues.put("mem_head_household", isHead)
            memberValues.put("created_date", "")
            memberValues.put("updated_date", "")
            memberValues.put("revision_number", 1)

            // The new member id replaces the field and is written as mem_id below.
            memberId = addVoMember(context, userDetails, memberValues)
            contentValues.put("ent_appl_status", AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"])
        }
        contentValues.put("mem_id", memberId)

        // A new row gets no profile_submitted, availed_ent, last_year_rank or fromPlan here. None
        // of those four is copied from an old application either.
        if (oldApplication == null) {
            contentValues.put("ent_appl_fy", AppConstants.FY_YEAR)
            contentValues.put("ent_appl_rank", 0)
            contentValues.put("ent_appl_vo_rank", 0)
            contentValues.put("ent_appl_gp_rank", 0)
            contentValues.put("ent_appl_reason", "")
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
        } else {
            contentValues.put("ent_appl_status", oldApplication.entApplStatus)
            contentValues.put("ent_appl_fy", oldApplication.entApplyFy)
            contentValues.put("ent_appl_rank", oldApplication.entApplRank)
            contentValues.put("ent_appl_vo_rank", oldApplication.entApplVoRank)
            contentValues.put("ent_appl_gp_rank", oldApplication.entApplGpRank)
            contentValues.put("ent_appl_reason", oldApplication.entApplRankReason)
            contentValues.put("created_date", "")
            contentValues.put("updated_date", "")
            contentValues.put("revision_number", 1)
        }


        // Same status choice as addEntitlementRequest.
        if (entitlement?.ranking_type == "SINGLE") {
            if (addBeneficiaryRequest.request?.beneficiaries?.isNotEmpty() == true) {
                if (addBeneficiaryRequest.request?.beneficiaries?.get(0)?.isExisting == true) {
                    contentValues.put("status", AppConstants.EXISTING_APPLICATION)
                    Log.e("status", "2")
                } else {
                    contentValues.put("status", AppConstants.NEW_APPLICATION)
                    Log.e("status", "1")
                }
            } else {
                contentValues.put("status", AppConstants.NEW_APPLICATION)
                Log.e("status", "1")
            }
        } else {
            contentValues.put("status", AppConstants.NEW_APPLICATION)
            Log.e("status", "1")
        }
        // plan_type 2 only for the "livelihood" plan type, otherwise 1.
        if (entitlement?.planType == "livelihood") {
            contentValues.put("plan_type", 2)
        } else {
            contentValues.put("plan_type", 1)
        }

        // applId is null when the insert failed; that stops the child inserts and the final
        // lookup below.
        val applId = insertEntApplication(context, dbName, applTableName, contentValues)

        // Response beneficiaries are written without gp_id or the NON_SHG marker, so
        // getNonShgListEnt does not find them.
        if (applId != null) {
            addBeneficiaryRequest.request?.beneficiaries?.let { beneficiaryRequest ->
                addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                    insertBeneficiaryRespo(context, dbName, applBeneTableName, beneficiaryRequest, applId.toInt(), isVoRequest, orgId, userDetails)
                }
            }
        }
        // The checklist rows use the response's ckId, check status and isVerified.
        if (applId != null) {
            addBeneficiaryRequest.request?.docCheckList?.let { docCheckList ->
                insertDocCheckListRespo(context, dbName, docChecklistTableName, docCheckList, applId.toInt())
            }
        }
        // Response metadata rows carry no support key or value.
        if (applId != null) {
            addBeneficiaryRequest.request?.otherDetails?.let { otherDetails ->
                insertMetadataRespo(context, dbName, applMetaDataTableName, otherDetails, applId.toInt())
            }
        }
        // Re-read through the status = 1 filter, so a row whose status value is not 1 comes back
        // as null even though it was inserted.
        return if (applId != null) {
            getEntitlementApplById(context, applId.toInt(), userDetails)
        } else {
            null
        }
    }

    /**
     * Updates the row whose id is the "id" entry of values and returns the number of rows changed,
     * or -1 when an SQLException was thrown. The id is pasted into the where clause, so a null id
     * produces "id = null", which SQL never treats as true, and 0 rows change.
     */
    private fun UpdateEntApplication(context: Context, dbName: String, tblName: String, values: ContentValues): Int {
        var applId: Int? = null
        try {
            val db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            applId = db.update(tblName, values, "id = ${values.get("id")}", null)
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLExp Ent", "" + sqe.message)
        }
        // -1 marks an exception; 0 means no row had that id.
        return applId ?: -1
    }

    /**
     * Opens a connection for this single insert and closes it, so the child inserts that follow
     * use their own connections and are not in the same transaction.
     */
    private fun insertEntApplication(context: Context, dbName: String, tblName: String, values: ContentValues): Long? {
        var applId: Long? = null
        try {
            val db: SQLiteDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            // SQLiteDatabase.insert returns -1 on failure rather than throwing; that is turned
            // into null, which callers test for.
            applId = db.insert(tblName, null, values).takeIf { it != -1L }
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLExp Ent", "" + sqe.message)
        }
        // Null when the insert failed or openOrCreateDatabase threw an SQLException.
        return applId
    }

    /**
     * Despite the name, this updates the existing row with entitlement.id through
     * UpdateEntApplication, writing every field from the object. org_level and fromPlan are not in
     * the values, so they keep their stored values. The changed-row count is not passed back.
     */
    fun insertEntApplicationUpdate(context: Context, userDetails: UserDetails, entitlement: EntitlementApplication, comeFrom: Int = 0) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val contentValues = ContentValues()
        // The id stays in the values, so the update also sets the id column to its own value.
        contentValues.put("id", entitlement?.id)
        contentValues.put("ent_id", entitlement?.entId)
        contentValues.put("org_id", entitlement?.orgId)
        contentValues.put("mem_id", entitlement?.memId)
        contentValues.put("ent_appl_status", entitlement?.entApplStatus)
        contentValues.put("ent_appl_referred_mem_id", entitlement?.entApplReferredMemId)
        contentValues.put("ent_appl_multi_benificiary", entitlement?.entApplMultiBenificiary)
        contentValues.put("ent_appl_fy", entitlement?.entApplyFy)
        contentValues.put("ent_appl_rank", entitlement?.entApplRank)
        contentValues.put("created_by", entitlement?.createdBy)
        contentValues.put("updated_by", entitlement?.updatedBy)
        contentValues.put("created_date", entitlement?.createdDate)
        contentValues.put("updated_date", entitlement?.updateDate)
        contentValues.put("revision_number", entitlement?.revisionNumber)
        contentValues.put("status", entitlement?.status)
        contentValues.put("ent_appl_reason", entitlement?.entApplRankReason)
        contentValues.put("ent_appl_vo_rank", entitlement?.entApplVoRank)
        contentValues.put("ent_appl_gp_rank", entitlement?.entApplGpRank)
        // planType here is the EntitlementApplication field, which the readers fill with getInt,
        // not the text the add methods test.
        contentValues.put("plan_type", entitlement?.planType)
        contentValues.put("request_count", entitlement?.requestCount)
        // The object's availed field is stored in availed_value.
        contentValues.put("availed_value", entitlement?.availed)
        contentValues.put("last_year_rank", entitlement?.lastYearRank)
        // comeFrom 1 marks the profile as submitted whatever the object holds.
        if (comeFrom == 1) {
            contentValues.put("profile_submitted", 1)
        } else {
            contentValues.put("profile_submitted", entitlement?.profileSubmitted)
        }
        contentValues.put("availed_ent", entitlement?.availedEnt)
        UpdateEntApplication(context, dbName, tblName, contentValues)
    }

    /**
     * Writes one row per beneficiary on a single connection that is closed after the loop. A
     * failed row does not stop the loop, because SQLiteDatabase.insert returns -1 instead of
     * throwing.
     */
    private fun insertBeneficiary(context: Context, dbName: String, tblName: String, beneficiary: List<Beneficiary>, applId: Int, isVoRequest: Boolean, orgId: Int, userDetails: UserDetails) {
        try {
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            for (i in beneficiary.indices) {
                val contentValues = ContentValues()

                if (isVoRequest) {
                    // NON_SHG in created_by is how getNonShgListEnt later finds beneficiaries
                    // added through VO requests.
                    contentValues.put("created_by", "NON_SHG")
                }
                contentValues.put("gp_id", beneficiary[i].gpId)
                contentValues.put("bfy_name", beneficiary[i].bfyName)
                contentValues.put("bfy_hh_head", beneficiary[i].bfyHhHead)
                contentValues.put("bfy_ward_no", beneficiary[i].bfyWardNo)
                contentValues.put("bfy_ward_name", beneficiary[i].bfyWardName)
                contentValues.put("bfy_age", beneficiary[i].bfyAge)
                contentValues.put("appl_id", applId)
                contentValues.put("mem_id", beneficiary[i].memId)
                // isForSelf true gives member true and referring false; false gives member false
                // and referring true; null gives member false and the text "null" as referring.
                // SQLite stores Booleans from ContentValues as 1 and 0.
                if (beneficiary[i].isForSelf == true) {
                    contentValues.put("bfy_is_a_member", true)
                    contentValues.put("bfy_is_refering_member", false)
                } else {
                    contentValues.put("bfy_is_a_member", false)
                    if (beneficiary[i].isForSelf == false) {
                        contentValues.put("bfy_is_refering_member", true)
                    } else {
                        contentValues.put("bfy_is_refering_member", "null")
                    }
                }
                contentValues.put("is_existing", beneficiary[i].isExisting)

                contentValues.put("created_date", "")
                contentValues.put("updated_date", "")
                contentValues.put("revision_number", 1)
                // The row id returned by insert is not checked, so a rejected row leaves no trace
                // beyond the database's own log.
                db.insert(tblName, null, contentValues)
            }
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException1", "" + sqe.message)
        }
    }

    /**
     * Same as insertBeneficiary for response objects, but gp_id and created_by are not written.
     */
    private fun insertBeneficiaryRespo(context: Context, dbName: String, tblName: String, beneficiary: List<BeneficiaryResponse>, applId: Int, isVoRequest: Boolean, orgId: Int, userDetails: UserDetails) {
        try {
            val db = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            for (i in beneficiary.indices) {
                val contentValues = ContentValues()

                contentValues.put("bfy_name", beneficiary[i].bfyName)
                contentValues.put("bfy_hh_head", beneficiary[i].bfyHhHead)
                contentValues.put("bfy_ward_no", beneficiary[i].bfyWardNo)
                contentValues.put("bfy_ward_name", beneficiary[i].bfyWardName)
                contentValues.put("bfy_age", beneficiary[i].bfyAge)
                contentValues.put("appl_id", applId)
                contentValues.put("mem_id", beneficiary[i].memId)
                if (beneficiary[i].isForSelf == true) {
                    contentValues.put("bfy_is_a_member", true)
                    contentValues.put("bfy_is_refering_member", false)
                } else {
                    contentValues.put("bfy_is_a_member", false)
                    if (beneficiary[i].isForSelf == false) {
                        contentValues.put("bfy_is_refering_member", true)
                    } else {
                        contentValues.put("bfy_is_refering_member", "null")
                    }
                }
                contentValues.put("is_existing", beneficiary[i].isExisting)
                contentValues.put("created_date", "")
                contentValues.put("updated_date", "")
                contentValues.put("revision_number", 1)
                db.insert(tblName, null, contentValues)
            }
            db.close()
        } catch (sqe: SQLException) {
            Log.e("SQLException1", "" + sqe.message)
        }
    }

    /**
     * Writes each checklist entry with status 1 and the given application id on one connection.
     * Entries that share a ckId are all inserted; nothing is deduplicated.
     */
    private fun insertDocCheckList(context: Context, dbName: String, tblName: String, docChecklists: List<DocChecklist>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(docChecklist in docChecklists) {
                val values = ContentValues().apply {
                    put("ck_id", docChecklist.ckId)
                    put("appl_id", applId)
                    put("ck_check_status", docChecklist.ckCheckStatus)
                    // isVerified goes into ck_isVerified, which getDocChecklistByApplId reads back
                    // under the ckIsVerified alias.
                    put("ck_isVerified", docChecklist.isVerified)
                    put("status", 1)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)
            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException2", "${e.message}")
        }
    }

    /**
     * Response counterpart of insertDocCheckList with the same columns and the same status 1.
     */
    private fun insertDocCheckListRespo( context: Context, dbName: String, tblName: String, docChecklists: List<DocChecklistRepo>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(docChecklist in docChecklists) {
                val values = ContentValues().apply {
                    put("ck_id", docChecklist.ckId)
                    put("appl_id", applId)
                    put("ck_check_status", docChecklist.ckCheckStatus)
                    put("ck_isVerified", docChecklist.isVerified)
                    put("status", 1)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)
            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException2", "${e.message}")
        }
    }

    /**
     * One metadata row per entry, including support key and value. appl_md_ref_id is what
     * updateApplMetaDataTranslations later matches when it rewrites appl_md_value.
     */
    private fun insertMetadata(context: Context, dbName: String, tblName: String, metadatas: List<OtherDetails>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(metadata in metadatas) {
                val values = ContentValues().apply {
                    put("appl_id", applId)
                    put("appl_md_key_id", metadata.applMdKeyId)
                    put("appl_md_value", metadata.applMdValue)
                    put("appl_support_key_id", metadata.applySupportKeyId)
                    put("appl_support_value", metadata.applySupportValue)
                    put("appl_md_ref_id", metadata.applMdRefId)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)

            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "${e.message}")
        }
    }

    /**
     * Response counterpart without the support key and value columns.
     */
    private fun insertMetadataRespo( context: Context, dbName: String, tblName: String, metadatas: List<OtherDetailsResponse>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(metadata in metadatas) {
                val values = ContentValues().apply {
                    put("appl_id", applId)
                    put("appl_md_key_id", metadata.applMdKeyId)
                    put("appl_md_value", metadata.applMdValue)
                    put("appl_md_ref_id", metadata.applMdRefId)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)

            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "${e.message}")
        }
    }

    /**
     * Writes the same columns as insertMetadataRespo, one row per entry on one connection.
     */
    private fun insertMetadataRepo(context: Context, dbName: String, tblName: String, metadatas: List<OtherDetailsResponse>, applId: Int) {
        try {
            val database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            for(metadata in metadatas) {
                val values = ContentValues().apply {
                    put("appl_id", applId)
                    put("appl_md_key_id", metadata.applMdKeyId)
                    put("appl_md_value", metadata.applMdValue)
                    put("appl_md_ref_id", metadata.applMdRefId)
                    put("created_date", "")
                    put("updated_date", "")
                    put("revision_number", 1)
                }
                database.insert(tblName, null, values)

            }
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "${e.message}")
        }
    }

    /**
     * Returns only an active row (status = 1) for the id, with beneficiaries attached but metadata
     * and checklist not loaded. An inactive or missing row gives null, which is why
     * editEntitlementRequest reads the old application before marking it inactive.
     */
    fun getEntitlementApplById(context: Context, applId: Int, userDetails: UserDetails): EntitlementApplication? {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("entApplication", userDetails,"en")
        // The aliases must match the names getEntitlementApplRecord reads; a renamed alias breaks
        // the mapping.
        val query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber," +
                " status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value" +
                ",profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent" +
                ",fromPlan as fromPlan" +
                " FROM $tblName WHERE id = $applId AND status = 1"
        val entitlementAppl = getEntitlementApplRecord(context, dbName, query)
        // Beneficiaries are queried even when the application row is missing, but attached only
        // when it exists.
        val beneficiary = getBeneficiariesByApplId(context, applId,userDetails)
        if (beneficiary != null && entitlementAppl != null) {
            entitlementAppl.beneficiaries = beneficiary
        }
        return entitlementAppl
    }

    /**
     * Returns the first row for the entitlement and member, with no status filter, so an inactive
     * row can be returned. Beneficiaries are not attached.
     */
    fun getEntitlementEntIdMemID(context: Context, ent_id: Int, memberId: Int, userDetails: UserDetails): EntitlementApplication? {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("entApplication", userDetails,"en")
        val query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber," +
                " status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value" +
                ",profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent" +
                ",fromPlan as fromPlan" +
                " FROM $tblName WHERE ent_id = $ent_id AND mem_id = $memberId"
        return getEntitlementApplRecord(context, dbName, query)
    }

    /**
     * Maps only the first row. No row gives null, but an SQLException returns the freshly created
     * object with no fields set, not null.
     */
    private fun getEntitlementApplRecord(context: Context, dbName: String, query: String): EntitlementApplication? {
        val application = EntitlementApplication()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor == null || !cursor.moveToFirst()) {
                return null
            }
            // Every alias read here must appear in the query: getColumnIndex returns -1 for a
            // missing one, and the read then throws IllegalStateException, which the SQLException
            // catch does not handle.
            application.id = cursor.getInt(cursor.getColumnIndex("id"))
            application.entId = cursor.getInt(cursor.getColumnIndex("entId"))
            application.orgId = cursor.getInt(cursor.getColumnIndex("orgId"))
            application.memId = cursor.getInt(cursor.getColumnIndex("memId"))
            application.orgLevel = cursor.getInt(cursor.getColumnIndex("orgLevel"))
            application.entApplStatus = cursor.getInt(cursor.getColumnIndex("entApplStatus"))
            application.entApplReferredMemId = cursor.getInt(cursor.getColumnIndex("entApplReferredMemId"))
            application.entApplMultiBenificiary = cursor.getInt(cursor.getColumnIndex("entApplMultiBenificiary"))
            application.entApplyFy = cursor.getString(cursor.getColumnIndex("entApplyFy"))
            // getInt gives 0 for a NULL column, so ranks, status and ids read here are never null,
            // only 0.
            application.entApplRank = cursor.getInt(cursor.getColumnIndex("entApplRank"))
            application.entApplVoRank = cursor.getInt(cursor.getColumnIndex("entApplVoRank"))
            application.entApplGpRank = cursor.getInt(cursor.getColumnIndex("entApplGpRank"))
            application.entApplRankReason = cursor.getString(cursor.getColumnIndex("entApplRankReason"))
            application.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
            application.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
            application.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
            application.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
            application.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
            application.status = cursor.getInt(cursor.getColumnIndex("status"))
            application.planType = cursor.getInt(cursor.getColumnIndex("planType"))
            application.requestCount = cursor.getInt(cursor.getColumnIndex("requestCount"))
            application.profileSubmitted = cursor.getInt(cursor.getColumnIndex("profile_submitted"))
            application.lastYearRank = cursor.getInt(cursor.getColumnIndex("last_year_rank"))
            application.availedEnt = cursor.getInt(cursor.getColumnIndex("availed_ent"))
            // availed_value is read as text into availed.
            application.availed = cursor.getString(cursor.getColumnIndex("availed_value"))
            application.fromPlan = cursor.getInt(cursor.getColumnIndex("fromPlan"))
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException4", "${e.message}")
        }
        return application
    }

    /**
     * All beneficiaries of the application, each with its member record from the hierarchy
     * database. Returns an empty list when there are none or the query fails.
     */
    fun getBeneficiariesByApplId(context: Context, applId: Int, userDetails: UserDetails): List<ApplicationBeneficiary> {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("applBeneficiary", userDetails,"en")

        // These aliases are the names getBeneficiaryRecords reads; changing one side means
        // changing both.
        val query = "SELECT id as id, bfy_name as bfyName, bfy_hh_head as bfyHhHead, bfy_ward_no as bfyWardNo," +
                "bfy_ward_name as bfyWardName, bfy_age as bfyAge, shg_id as shgId, gp_id as gpId," +
                "appl_id as applId, mem_id as memId, bfy_is_a_member as bfyIsAMember, is_existing as isExisting," +
                "bfy_is_refering_member as bfyIsReferingMember, per_id as perId, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tblName WHERE appl_id = $applId"

        return getBeneficiaryRecords(context, dbName, query,userDetails)
    }

    /**
     * Returns one ApplicationBeneficiary for the application and never null. With several
     * beneficiaries it holds the last row; with none it is an empty object.
     */
    fun getBeneficiariesByApplIdNew(context: Context, applId: Int, userDetails: UserDetails): ApplicationBeneficiary? {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("applBeneficiary", userDetails,"en")

        val query = "SELECT id as id, bfy_name as bfyName, bfy_hh_head as bfyHhHead, bfy_ward_no as bfyWardNo," +
                "bfy_ward_name as bfyWardName, bfy_age as bfyAge, shg_id as shgId, gp_id as gpId," +
                "appl_id as applId, mem_id as memId, bfy_is_a_member as bfyIsAMember, is_existing as isExisting," +
                "bfy_is_refering_member as bfyIsReferingMember, per_id as perId, created_by as createdBy," +
                "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tblName WHERE appl_id = $applId"

        return getBeneficiaryRecordsNew(context, dbName, query,userDetails)
    }

    /**
     * memId is a comma-separated id list pasted into IN(...), so "4,9" reads IN(4,9). With
     * isNonMember the list is matched against appl_id, and each result's memId carries that
     * application id; otherwise it is matched against mem_id. Beneficiaries named "-" are left
     * out.
     */
    fun getBeneficiariesByMemberId(context: Context, memId: String, userDetails: UserDetails, isNonMember: Boolean): List<MemberDataForVOSummary> {
        val dbManager = DbUtil()
        val dbName = dbManager.getDatabaseName("userData", userDetails)
        val tblName = dbManager.getTableName("applBeneficiary", userDetails,"en")
        return if(isNonMember) {
            // No DISTINCT here, so an application with two named beneficiaries yields two entries
            // with the same id.
            val query = "SELECT appl_id, bfy_name FROM $tblName WHERE bfy_name NOT IN('-') AND appl_id IN($memId)"
            getBeneficiaryForSummary(context, dbName, query,userDetails, isNonMember)
        } else {
            // DISTINCT on mem_id and bfy_name collapses repeated pairs, so member 4 named alike in
            // three applications gives one entry.
            val query = "SELECT DISTINCT mem_id, bfy_name FROM $tblName WHERE bfy_name NOT IN('-') AND mem_id IN($memId)"
            getBeneficiaryForSummary(context, dbName, query,userDetails, isNonMember)
        }

    }

    /**
     * isNonMember decides which column fills memId. When the first test fails on isNonMember,
     * moveToFirst runs again in the second test.
     */
    private fun getBeneficiaryForSummary(context: Context, dbName: String, query: String,
                                         userDetails: UserDetails, isNonMember: Boolean): List<MemberDataForVOSummary> {
        val beneficiaries = mutableListOf<MemberDataForVOSummary>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst() && isNonMember) {
                do {
                    val beneficiary = MemberDataForVOSummary().apply {
                        // In this branch memId holds the application id.
                        bfyName = cursor.getString(cursor.getColumnIndex("bfy_name"))
                        memId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    }
                    beneficiaries.add(beneficiary)
                } while (cursor.moveToNext())
            } else if (cursor != null && cursor.moveToFirst()) {
                do {
                    val beneficiary = MemberDataForVOSummary().apply {
                        bfyName = cursor.getString(cursor.getColumnIndex("bfy_name"))
                        memId = cursor.getInt(cursor.getColumnIndex("mem_id"))
                    }
                    beneficiaries.add(beneficiary)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", "${e.message}")
        }
        return beneficiaries
    }

    /**
     * cursor.use closes the cursor even when mapping throws. Each row also calls getMemberById,
     * which opens the hierarchy database for one query while this cursor stays open.
     */
    private fun getBeneficiaryRecords(context: Context, dbName: String, query: String, userDetails: UserDetails): List<ApplicationBeneficiary> {
        val beneficiaries = mutableListOf<ApplicationBeneficiary>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)

            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        val beneficiary = ApplicationBeneficiary().apply {
                            id = it.getInt(it.getColumnIndex("id"))
                            bfyName = it.getString(it.getColumnIndex("bfyName"))
                            bfyHhHead = it.getString(it.getColumnIndex("bfyHhHead"))
                            bfyWardNo = it.getInt(it.getColumnIndex("bfyWardNo"))
                            bfyWardName = it.getString(it.getColumnIndex("bfyWardName"))
                            bfyAge = it.getInt(it.getColumnIndex("bfyAge"))
                            shgId = it.getInt(it.getColumnIndex("shgId"))
                            gpId = it.getInt(it.getColumnIndex("gpId"))
                            applId = it.getInt(it.getColumnIndex("applId"))
                            memId = it.getInt(it.getColumnIndex("memId"))
                            // Booleans stored by insertBeneficiary come back as 1 or 0. The text
                            // "null" written for an unknown referral reads as 0 through getInt.
                            bfyIsAMember = it.getInt(it.getColumnIndex("bfyIsAMember"))
                            bfyIsReferingMember = it.getInt(it.getColumnIndex("bfyIsReferingMember"))
                            perId = it.getInt(it.getColumnIndex("perId"))
                            createdBy = it.getString(it.getColumnIndex("createdBy"))
                            updatedBy = it.getString(it.getColumnIndex("updatedBy"))
                            createdDate = it.getString(it.getColumnIndex("createdDate"))
                            updateDate = it.getString(it.getColumnIndex("updateDate"))
                            revisionNumber = it.getInt(it.getColumnIndex("revisionNumber"))

                            // Attach the linked member record; -1 is looked up when no member id is set
                            member = getMemberById(context, memId ?: -1, userDetails)
                        }
                        beneficiaries.add(beneficiary)
                    } while (it.moveToNext())
                }
                it.close()
                db.close()
            }
        } catch (e: SQLException) {
            Log.e("SQLException5", "${e.message}")
        }
        return beneficiaries
    }

    // Reads entitlement applications and their related records from the offline databases.

    private fun getBeneficiaryRecordsNew(context: Context, dbName: String, query: String, userDetails: UserDetails):ApplicationBeneficiary{
        // Each pass overwrites the same object, so after the loop it holds the last row.
        val db: SQLiteDatabase
        val cursor: Cursor
        // Every row is written into this one object, so the last row wins
        val applicationBeneficiary = ApplicationBeneficiary()

        val list = arrayListOf<ApplicationBeneficiary>()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // gpId is not read here, unlike in getBeneficiaryRecords, so it keeps the
                    // object's default.
                    applicationBeneficiary.id = cursor.getInt(cursor.getColumnIndex("id"))
                    applicationBeneficiary.bfyName = cursor.getString(cursor.getColumnIndex("bfyName"))
                    applicationBeneficiary.bfyHhHead = cursor.getString(cursor.getColumnIndex("bfyHhHead"))
                    applicationBeneficiary.bfyWardNo = cursor.getInt(cursor.getColumnIndex("bfyWardNo"))
                    applicationBeneficiary.bfyWardName = cursor.getString(cursor.getColumnIndex("bfyWardName"))
                    applicationBeneficiary.bfyAge = cursor.getInt(cursor.getColumnIndex("bfyAge"))
                    applicationBeneficiary.shgId = cursor.getInt(cursor.getColumnIndex("shgId"))
                    applicationBeneficiary.applId = cursor.getInt(cursor.getColumnIndex("applId"))
                    applicationBeneficiary.memId = cursor.getInt(cursor.getColumnIndex("memId"))
                    applicationBeneficiary.bfyIsAMember = cursor.getInt(cursor.getColumnIndex("bfyIsAMember"))
                    applicationBeneficiary.bfyIsReferingMember = cursor.getInt(cursor.getColumnIndex("bfyIsReferingMember"))
                    applicationBeneficiary.perId = cursor.getInt(cursor.getColumnIndex("perId"))
                    applicationBeneficiary.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    applicationBeneficiary.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    applicationBeneficiary.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    applicationBeneficiary.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    applicationBeneficiary.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    // The member is reloaded on every pass, so the member kept belongs to the last
                    // row.
                    val membr = getMemberById(context,applicationBeneficiary.memId ?:-1,userDetails)
                    applicationBeneficiary.member = membr
                    list.add(applicationBeneficiary)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException5", "" + sqle.message)

        }
        return applicationBeneficiary
    }

    /**
     * Looks up one member in the hierarchy database's members table by row id. The returned
     * memberId field holds mem_ext_id, not the row id used for the lookup.
     */
    private fun getMemberById(context: Context,memId:Int,userDetails: UserDetails):ApplicationMember{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData",userDetails)
        val qry = "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId," +
                "mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, " +
                "mem_social_category as socialCategory,mem_tribal_category as tribalCategory, " +
                "mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails," +
                "mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, " +
                "updated_date as updateDate, revision_number as revisionNumber " +
                "FROM ${dbUtil.getTableName("members",userDetails,"en")} m " +
                "WHERE id = $memId"
        return getMemberRecord(context,dbName,qry)
    }

    /**
     * Returns an empty ApplicationMember, never null, when no row matches or a read fails.
     * memberName then stays null, which getEntitlementApplRecords treats as a non-active member.
     */
    private fun getMemberRecord(context: Context,dbName:String,query:String):ApplicationMember {
        val db: SQLiteDatabase
        val cursor: Cursor
        val memberItem = ApplicationMember()

        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
                if (cursor != null && cursor.moveToFirst()) {

                    memberItem.memberId = cursor.getInt(cursor.getColumnIndex("memberId"))
                    memberItem.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    memberItem.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    memberItem.memGender = cursor.getString(cursor.getColumnIndex("memGender"))
                    memberItem.memReligion = cursor.getString(cursor.getColumnIndex("memReligion"))
                    memberItem.socialCategory  = cursor.getString(cursor.getColumnIndex("socialCategory"))
                    memberItem.tribalCategory  = cursor.getString(cursor.getColumnIndex("tribalCategory"))
                    memberItem.dob  = cursor.getString(cursor.getColumnIndex("dob"))
                    // Age is read as an integer, so a NULL age becomes 0; the household head is
                    // read as text.
                    memberItem.age = cursor.getInt(cursor.getColumnIndex("age"))
                    memberItem.disabilityDetails = cursor.getString(cursor.getColumnIndex("disabilityDetails"))
                    memberItem.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))


                }
            cursor.close()
            db.close()
        } catch (sqle: CursorWindowAllocationException) {
            Log.e("SQLException6", "" + sqle.message)

        }
        catch (sqle: SQLException) {
            Log.e("SQLException6", "" + sqle.message)

        }
        return memberItem
    }

    /**
     * All metadata rows of the application, each with its key definition from the masterData
     * database.
     */
    fun getMetadataByApplId(context: Context, applId:Int, userDetails: UserDetails):List<ApplicationMetadata>{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData",userDetails)
        // The aliases must match what getMetadataRecords reads, including the two support columns
        // aliased to their own names.
        val qry = "SELECT id as id, appl_id as applId, appl_md_key_id as applMdKeyId, " +
                "appl_md_value as applMdValue,created_by as createdBy,updated_by as updatedBy, " +
                "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber, " +
                "appl_md_ref_id as applMdRefId, appl_support_key_id as appl_support_key_id, appl_support_value as appl_support_value " +
                "FROM ${dbUtil.getTableName("applMetadata",userDetails,
                    "en")} " +
                "WHERE appl_id = $applId"
        return getMetadataRecords(context,dbName,qry,userDetails)
    }

    /**
     * Each row calls getMetadataKeyById on the masterData database. A missing key id is looked up
     * as -1 and yields an empty key. applId is read as text.
     */
    private fun getMetadataRecords(context: Context,dbName:String,query:String,userDetails: UserDetails):List<ApplicationMetadata> {
        val db: SQLiteDatabase
        val cursor: Cursor

        val list = arrayListOf<ApplicationMetadata>()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val metadataItem = ApplicationMetadata()
                    metadataItem.applId = cursor.getString(cursor.getColumnIndex("applId"))
                    metadataItem.applMdKeyId = cursor.getInt(cursor.getColumnIndex("applMdKeyId"))
                    metadataItem.applMdValue = cursor.getString(cursor.getColumnIndex("applMdValue"))
                    metadataItem.applSupportKeyId = cursor.getInt(cursor.getColumnIndex("appl_support_key_id"))
                    metadataItem.applSupportValue = cursor.getString(cursor.getColumnIndex("appl_support_value"))
                    metadataItem.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    metadataItem.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    metadataItem.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    metadataItem.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    metadataItem.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    metadataItem.applMdRefId = cursor.getInt(cursor.getColumnIndex("applMdRefId"))
                    val metadataKey = getMetadataKeyById(context,metadataItem.applMdKeyId?:-1,userDetails)
                    metadataItem.metadataKey = metadataKey
                    list.add(metadataItem)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException7", "" + sqle.message)

        }
        return list
    }

    /**
     * Loads one key definition by id from the masterData metadataKey table.
     */
    private fun getMetadataKeyById(context: Context, id:Int,userDetails: UserDetails):ApplicationMetadataKey{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData",userDetails)
        val qry = "SELECT id as id, md_key_name as mdKeyName, md_key_description as mdKeyDescription, " +
                "ent_id as entId,md_key_status as mdKeyStatus, created_by as createdBy,updated_by as updatedBy, " +
                "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber " +
                "FROM ${dbUtil.getTableName("metadataKey",userDetails,
                    "en")} " +
                "WHERE id = $id"
        return getMetadataKeyRecord(context,dbName,qry)
    }

    /**
     * Returns an empty ApplicationMetadataKey when no row matches. entId is read as text.
     */
    private fun getMetadataKeyRecord(context: Context, dbName:String, query:String):ApplicationMetadataKey {
        val db: SQLiteDatabase
        val cursor: Cursor

        val metadataKeyItem = ApplicationMetadataKey()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                metadataKeyItem.id = cursor.getInt(cursor.getColumnIndex("id"))
                metadataKeyItem.mdKeyName = cursor.getString(cursor.getColumnIndex("mdKeyName"))
                metadataKeyItem.mdKeyDescription = cursor.getString(cursor.getColumnIndex("mdKeyDescription"))
                metadataKeyItem.entId = cursor.getString(cursor.getColumnIndex("entId"))
                metadataKeyItem.mdKeyStatus = cursor.getInt(cursor.getColumnIndex("mdKeyStatus"))
                metadataKeyItem.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                metadataKeyItem.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                metadataKeyItem.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                metadataKeyItem.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                metadataKeyItem.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException8", "" + sqle.message)

        }
        return metadataKeyItem
    }

    /**
     * Checklist rows for the application with no status filter, so every stored entry is returned.
     */
    private fun getDocChecklistByApplId(context: Context, applId:Int,userDetails: UserDetails):List<ApplicationDocCheckList>{
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData",userDetails)
        val qry = "SELECT id as id, ck_id as ckId, appl_id as applId, ck_isVerified as ckIsVerified," +
                "status as status, ck_check_status as ckCheckStatus, created_by as createdBy,updated_by as updatedBy, " +
                "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber " +
                "FROM ${dbUtil.getTableName("entApplDocCheckList",userDetails,
                    "en")} " +
                "WHERE appl_id = $applId"
        return getDocChecklistRecords(context,dbName,qry)
    }

    /**
     * ckId and applId are read as text; statuses are read as integers, with NULL as 0.
     */
    private fun getDocChecklistRecords(context: Context,dbName:String,query:String):List<ApplicationDocCheckList> {
        val db: SQLiteDatabase
        val cursor: Cursor

        val list = arrayListOf<ApplicationDocCheckList>()
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val docChkListItem = ApplicationDocCheckList()
                    docChkListItem.ckId = cursor.getString(cursor.getColumnIndex("ckId"))
                    docChkListItem.applId = cursor.getString(cursor.getColumnIndex("applId"))
                    docChkListItem.ckCheckStatus = cursor.getInt(cursor.getColumnIndex("ckCheckStatus"))
                    docChkListItem.ckIsVerified = cursor.getInt(cursor.getColumnIndex("ckIsVerified"))
                    docChkListItem.status = cursor.getInt(cursor.getColumnIndex("status"))

                    docChkListItem.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    docChkListItem.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    docChkListItem.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    docChkListItem.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    docChkListItem.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    list.add(docChkListItem)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (sqle: SQLException) {
            Log.e("SQLException9", "" + sqle.message)

        }
        return list
    }

    /**
     * Active applications of an organisation, narrowed by entitlement and member. entId 0 removes
     * the entitlement filter and wins over isGroup and memId. isGroup returns one row per member
     * with a count. memId above 0 filters by member only when isGroup is false. Result order:
     * ranked rows ascending, then rank-0 rows.
     */
    fun getEntitlementApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int = 0,
        orgId: Int = 0,
        memId: Int = 0,
        isGroup:Boolean = false
    ): List<EntitlementApplication>? {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData",userDetails)

        val table = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")

        // The trailing space after org_id keeps the appended AND and GROUP BY clauses apart.
        var qry = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary," +
                " ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                "plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted," +
                "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan " +
                "FROM $table WHERE status = 1 AND ent_id = $entId AND org_id = $orgId "

        // Without an entitlement id only the organisation filter applies
        if (entId == 0) {
            // Drops the clause by text. With entId 0 the string "ent_id = 0 AND" is cut out, so
            // for orgId 5 the filter reads "status = 1 AND  org_id = 5".
            qry = qry.replace("ent_id = $entId AND","")
        } else if (isGroup) {
            // The count column is spliced in just before FROM. With GROUP BY mem_id, count is the
            // number of that member's applications, and SQLite fills the other columns from one
            // row of the group.
            qry = qry.replace(
                "fromPlan as fromPlan FROM",
                "fromPlan as fromPlan, COUNT(*) as count FROM",
            )

            qry = "$qry GROUP BY mem_id"
        } else if (memId > 0) {
            // Reached only when entId is not 0 and isGroup is false.
            qry = "$qry AND mem_id = $memId"
        }

        // Ranks are read with getInt, so a NULL rank arrives as 0, and the sort never meets a
        // null.
        var resultList = getEntitlementApplRecords(context, dbName, qry,userDetails)
            ?.sortedBy {(it.entApplRank ?: 0)}?.toMutableList()

        // Ranked applications come first, followed by those with rank 0
        val pendingData = resultList?.filter { it.entApplRank == 0 }?.toMutableList()
        // Ranks [0,2,1,0] sort to [0,0,1,2], split into ranked [1,2] and pending [0,0], and come
        // back as [1,2,0,0].
        resultList = resultList?.filter { (it.entApplRank ?: 0) > 0 }?.toMutableList()
        if (pendingData != null && resultList != null)
            resultList.addAll(pendingData)

        return resultList
    }

    /**
     * Same filters as getEntitlementApplications, but built as whole strings. The member query
     * also requires fromPlan = 0, and entId 0 replaces any query chosen before it.
     */
    fun getEntitlementApplicationsNew(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, memId: Int, isGroup: Boolean
    ): MutableList<EntitlementApplication>? {

        var applicationRecords: MutableList<EntitlementApplication>? = null

        val dbUtil: DbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val benificiaryTableName =
            dbUtil.getTableName("applBeneficiary", userDetails, "en")


        var query =
            "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                    " AND org_id = ${orgId}"

        // The grouped query returns one row per member, with that member's application count in
        // count.
        if (isGroup) {
            // one row per member, with a count
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                        " AND org_id = ${orgId}" +
                        " GROUP BY mem_id"
        } else {
            // for member
            if (memId > 0) {
                // Only this member query requires fromPlan = 0.
                query =
                    "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                            " AND org_id = ${orgId} AND mem_id = ${memId}" +
                            " AND fromPlan = 0"
            }
        }

        // Replaces whatever the branches above built, so isGroup and memId have no effect when
        // entId is 0.
        if (entId == 0) {
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1" +
                        " AND org_id = ${orgId}"
        }

        applicationRecords = getEntitlementApplRecords(context, dbName, query, userDetails)


        applicationRecords = applicationRecords?.sortedBy { it.entApplRank }
            ?.toMutableList()
        // The sort already ordered the rows, so appending the rank-0 rows to the ranked ones keeps
        // the ranked part ascending, for example [1,2] followed by [0,0].
        var zeroPeriodRecord =
            applicationRecords?.filter { it.entApplRank == 0 }?.toMutableList()
        var outOfZeroPeriod =
            applicationRecords?.filter { it.entApplRank != null && it.entApplRank!! > 0 }
                ?.toMutableList()

        // ranked records first, unranked ones at the end
        if (zeroPeriodRecord != null && outOfZeroPeriod != null) {
            outOfZeroPeriod?.addAll(zeroPeriodRecord!!)
        }

        applicationRecords = outOfZeroPeriod


        return applicationRecords
    }

    /**
     * Like getEntitlementApplicationsNew, but the base query also requires availed_ent = 0. The
     * grouped, member and entId 0 queries do not carry that filter, and the member query has no
     * fromPlan condition.
     */
    fun getEntitlementApplicationsSubmitted(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, memId: Int, isGroup: Boolean
    ): MutableList<EntitlementApplication>? {

        var applicationRecords: MutableList<EntitlementApplication>? = null

        val dbUtil: DbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val benificiaryTableName =
            dbUtil.getTableName("applBeneficiary", userDetails, "en")


        var query =
            "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1" +
                    " AND ent_id = ${entId}" +
                    " AND org_id = ${orgId}" +
                    " AND availed_ent = 0"

        // The grouped query has one row per member with count, and no availed filter.
        if (isGroup) {
            // one row per member, with a count
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM ${tableName} WHERE status = 1" +
                        " AND ent_id = ${entId}" +
                        " AND org_id = ${orgId}" +
                        " GROUP BY mem_id"
        } else {
            // for member
            if (memId > 0) {
                query =
                    "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                            " AND org_id = ${orgId} AND mem_id = ${memId}"
            }
        }

        // entId 0 again replaces every query above with all active rows of the organisation.
        if (entId == 0) {
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1" +
                        " AND org_id = ${orgId}"
        }

        applicationRecords = getEntitlementApplRecords(context, dbName, query, userDetails)


        applicationRecords = applicationRecords?.sortedBy { it.entApplRank }
            ?.toMutableList()
        var zeroPeriodRecord =
            applicationRecords?.filter { it.entApplRank == 0 }?.toMutableList()
        var outOfZeroPeriod =
            applicationRecords?.filter { it.entApplRank != null && it.entApplRank!! > 0 }
                ?.toMutableList()

        // ranked records first, unranked ones at the end
        if (zeroPeriodRecord != null && outOfZeroPeriod != null) {
            outOfZeroPeriod?.addAll(zeroPeriodRecord!!)
        }

        applicationRecords = outOfZeroPeriod


        return applicationRecords
    }

    /**
     * Reads without a status filter, so inactive rows are included; the grouped query requires
     * availed_ent = 0 instead. entId 0 returns every row of the organisation.
     */
    fun getAllEntitlementApplications(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, memId: Int, isGroup: Boolean
    ): MutableList<EntitlementApplication>? {

        var applicationRecords: MutableList<EntitlementApplication>? = null

        val dbUtil: DbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val benificiaryTableName =
            dbUtil.getTableName("applBeneficiary", userDetails, "en")


        var query =
            "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE ent_id = ${entId}" +
                    " AND org_id = ${orgId}"

        // The grouped query filters availed_ent = 0 instead of status.
        if (isGroup) {
            // one row per member, with a count
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM ${tableName} WHERE availed_ent=0 AND ent_id = ${entId}" +
                        " AND org_id = ${orgId}" +
                        " GROUP BY mem_id"
        } else {
            // for member
            if (memId > 0) {
                // The member query has no status or availed filter.
                query =
                    "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE ent_id = ${entId}" +
                            " AND org_id = ${orgId} AND mem_id = ${memId}"
            }
        }

        if (entId == 0) {
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE org_id = ${orgId}"
        }

        applicationRecords = getEntitlementApplRecords(context, dbName, query, userDetails)

        applicationRecords = applicationRecords?.sortedBy { it.entApplRank }
            ?.toMutableList()
        // a missing rank counts as 0 here
        var zeroPeriodRecord =
            applicationRecords?.filter { (it.entApplRank ?: 0) == 0 }?.toMutableList()
        var outOfZeroPeriod =
            applicationRecords?.filter { it.entApplRank != null && it.entApplRank!! > 0 }
                ?.toMutableList()

        // ranked records first, unranked ones at the end
        if (zeroPeriodRecord != null && outOfZeroPeriod != null) {
            outOfZeroPeriod?.addAll(zeroPeriodRecord!!)
        }

        applicationRecords = outOfZeroPeriod


        return applicationRecords
    }

    /**
     * Applications of one organisation, chosen by three cases. With entitlement and member, the
     * given status applies. With member only (entId 0), any status and availed value is returned.
     * Otherwise the entitlement with the given status and availed_ent = 0 applies, which is also
     * the case taken when memId is 0. Ranked rows come first.
     */
    fun getEntitlementApplicationFromMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int
    ): MutableList<EntitlementApplication>? {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplicationTable = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplication: MutableList<EntitlementApplication>? = getEntitlementApplRecords(
            context,
            dbName,
            when {
                // Example: entId 3 with memId 8 takes this case, entId 0 with memId 8 the next,
                // and entId 3 with memId 0 the last; entId 0 with memId 0 also takes the last one,
                // which then filters on ent_id = 0.
                entId != 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId AND mem_id = $memId" +
                            " AND status = $status"
                }
                // Member case: every entitlement of the organisation, with no status or availed
                // filter.
                entId == 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE org_id = $orgId AND mem_id = $memId"
                }
                else -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId" +
                            " AND status = $status AND availed_ent=0"
                }
            },
            userDetails
        )
        // ranked records first, records with rank 0 after them
        var finalResponse = entApplication?.sortedBy { it.entApplRank }?.toMutableList()
        // A rank equal to 0 goes to the tail list; a rank above 0 goes to the head list that is
        // returned.
        val responseWithoutRanks =
            finalResponse?.filter { e -> e.entApplRank == 0 }?.toMutableList()
        val responseWithRanks =
            finalResponse?.filter { e -> (e.entApplRank ?: 0) > 0 }?.toMutableList()
        if (responseWithoutRanks != null && responseWithRanks != null) {
            responseWithRanks.addAll(responseWithoutRanks)
        }
        return responseWithRanks
    }

    /**
     * Same three cases as getEntitlementApplicationFromMember, but the last case has no status or
     * availed filter, and rows come back in database order without the rank reordering.
     */
    fun getEntitlementApplicationOnly(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int
    ): MutableList<EntitlementApplication>? {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplicationTable = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")
        return getEntitlementApplRecords(
            context,
            dbName,
            when {
                entId != 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId AND mem_id = $memId" +
                            " AND status = $status"
                }
                entId == 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE org_id = $orgId AND mem_id = $memId"
                }
                else -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId"
                }
            },
            userDetails
        )
    }

    /**
     * Same three cases with availed_ent = 0 in all of them and the status filter in the first and
     * last. Ranked rows come first.
     */
    fun getEntitlementApplicationFromMemberSubmitted(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int,
    ): MutableList<EntitlementApplication>? {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplicationTable = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplication: MutableList<EntitlementApplication>? = getEntitlementApplRecords(
            context,
            dbName,
            when {
                entId != 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId AND mem_id = $memId" +
                            " AND status = $status AND availed_ent = 0"
                }
                entId == 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE org_id = $orgId AND mem_id = $memId AND availed_ent = 0"
                }
                else -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId" +
                            " AND status = $status AND availed_ent = 0"
                }
            },
            userDetails
        )
        // ranked records first, records with rank 0 after them
        var finalResponse = entApplication?.sortedBy { it.entApplRank }?.toMutableList()
        val responseWithoutRanks =
            finalResponse?.filter { e -> e.entApplRank == 0 }?.toMutableList()
        val responseWithRanks =
            finalResponse?.filter { e -> (e.entApplRank ?: 0) > 0 }?.toMutableList()
        if (responseWithoutRanks != null && responseWithRanks != null) {
            responseWithRanks.addAll(responseWithoutRanks)
        }
        return responseWithRanks
    }


    /**
     * Active applications of one entitlement and organisation, shaped by mode. isGroup keeps the
     * first application of each distinct beneficiary member set and sets count on every row. An
     * applId other than 0 returns that application followed by those with the same member set.
     * Otherwise all rows are returned. Ranked rows come first in every mode.
     */
    fun getEntitlementGroupApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        applId: Int,
        isGroup: Boolean
    ): MutableList<EntitlementApplication> {
        val dbUtil = DbUtil()
        val entApplication: MutableList<EntitlementApplication>? = getEntitlementApplRecords(
            context, dbUtil.getDatabaseName("userData", userDetails),
            "SELECT id as id, ent_id as entId, org_id as orgId, " +
                    "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                    "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                    "plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " +
                    dbUtil.getTableName("entApplication", userDetails, "en") +
                    " WHERE status = 1 AND ent_id = $entId AND org_id = $orgId", userDetails
        )
        val entitlementApplications: MutableList<EntitlementApplication> = when {
            isGroup -> {
                val myApplicationList = ArrayList<EntitlementApplication>()
                // checkSimilarAppls against the list built so far decides whether this application
                // opens a new group. For example, two applications for members {4,7} and one for
                // {4} give two groups.
                entApplication?.forEach { appl ->
                    val similarAppl = checkSimilarAppls(appl, myApplicationList)
                    if (!similarAppl) {
                        myApplicationList.add(appl)
                    }
                    // count is set on every application, including those not kept, from
                    // getRequestApplications over the full list.
                    var requestCount: Int? = null
                    if (appl.id != null) {
                        requestCount = getRequestApplications(appl.id!!, entApplication)
                    }
                    appl.count = requestCount

                }
                myApplicationList
            }
            // Taken only when isGroup is false.
            applId != 0 -> {
                val myApplicationList = ArrayList<EntitlementApplication>()
                if ((entApplication?.size ?: 0) > 0) {
                    // When no row has applId, this returns the empty list straight from the method
                    // and skips the rank ordering.
                    myApplicationList.add(entApplication?.firstOrNull { it.id == applId } ?: return myApplicationList)
                    // An application joins when its member set equals that of an entry already in
                    // the list, starting with the requested one.
                    entApplication?.forEach { appl ->
                        val similarAppl = checkSimilarAppls(appl, myApplicationList)
                        if (similarAppl) {
                            myApplicationList.add(appl)
                        }
                    }
                }
                myApplicationList
            }
            else -> {
                // An empty list when the read gave null.
                entApplication ?: ArrayList<EntitlementApplication>()
            }
        }
        // Ranked rows ascending, then rank-0 rows, as in the other readers.
        val sortedList = entitlementApplications.sortedBy { it.entApplRank }.toMutableList()
        val listOfNullRank = sortedList.filter { e -> e.entApplRank == 0 }.toMutableList()
        val newSortedList = sortedList.filter { e -> (e.entApplRank ?: 0) > 0 }.toMutableList()
        newSortedList.addAll(listOfNullRank)
        return newSortedList
    }

    /**
     * Returns the size of a list that starts with the application whose id is applId and grows by
     * every application whose member set matches an entry already in it. Used as each row's count
     * in group mode.
     */
    private fun getRequestApplications(
        applId: Int,
        appls: MutableList<EntitlementApplication>
    ): Int {
        val myApplicationList = ArrayList<EntitlementApplication>()
        if (appls.size > 0) {
            appls.find { it.id == applId }?.let { it -> myApplicationList.add(it) }
            appls.forEach { appl ->
                val similarAppl = checkSimilarAppls(appl, myApplicationList)
                if (similarAppl) {
                    myApplicationList.add(appl)
                }
            }
        }
        return myApplicationList.size
    }

    /**
     * Same as getRequestApplications but built with checkSimilarVoAppls, so applications whose
     * beneficiaries include memId 0 never match one another.
     */
    private fun getRequestVoApplications(
        applId: Int,
        appls: MutableList<EntitlementApplication>
    ): Int {
        val myApplicationList = ArrayList<EntitlementApplication>()
        if (appls.size > 0) {
            appls.find { it.id == applId }?.let { it -> myApplicationList.add(it) }
            appls.forEach { appl ->
                val similarAppl = checkSimilarVoAppls(appl, myApplicationList)
                if (similarAppl) {
                    myApplicationList.add(appl)
                }
            }
        }
        return myApplicationList.size
    }

    // Similar when another application in the list has the same set of beneficiary member ids.
    fun checkSimilarAppls(
        entAppl: EntitlementApplication,
        entApplList: List<EntitlementApplication>
    ): Boolean {
        // When entAppl has no beneficiary list, every comparison fails and the result is false. An
        // entry with a null list is skipped.
        val currMemIdList = entAppl.beneficiaries?.map { p -> p.memId }
        entApplList.forEach out@{ appl ->
            if (appl.id == entAppl.id) return@out

            val currentMemIdList = appl.beneficiaries?.map { p -> p.memId } ?: return@out

            // containsAll in both directions compares the lists as sets, so [5,5,7] and [7,5]
            // match, while [5] and [5,7] do not.
            if (currMemIdList?.containsAll(currentMemIdList) == true) {
                if (currentMemIdList.containsAll(currMemIdList)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Retrieves a list of similar entitlement applications based on the given entitlement application and a list of all entitlement applications.
     * Two applications are considered similar if they contain the same set of members.
     *
     * @param entAppl The entitlement application to find similar applications for.
     * @param entApplList A list of entitlement applications to compare against.
     * @return A list of similar entitlement applications.
     */
    fun getSimilarAppls(entAppl: EntitlementApplication, entApplList: List<EntitlementApplication>): MutableList<EntitlementApplication> {
        // 1. Initialization
        // Extract the member IDs from the beneficiaries of the input application.
        val memIds = entAppl.beneficiaries?.map { it.memId }
        // Initialize a list to store the similar entitlement applications.
        val similarAppls = mutableListOf<EntitlementApplication>()

        // 2. Similarity Check
        // Iterate through all entitlement applications.
        for (appl in entApplList) {
            // Skip the application if it's the same as the input application.
            if (appl.id == entAppl.id) continue

            // Extract the member IDs from the beneficiaries of the current application.
            val entApplMemIds = appl.beneficiaries!!.map { it.memId }
            // Initialize a flag to track similarity.
            var isSimilarEntAppl = false

            // Check if the member IDs of the two applications are similar.
            // We check if one list contains all elements of the other list and vice versa to ensure they have the same members.
            if (memIds != null && memIds.containsAll(entApplMemIds) && entApplMemIds.containsAll(memIds)) {
                // Two applications that both have empty beneficiary lists also match, since
                // containsAll of an empty list is true. A null list on the other application
                // throws at the !! above.
                isSimilarEntAppl = true
            }

            // If the applications are similar, add the current application to the list of similar applications.
            if (isSimilarEntAppl) {
                similarAppls.add(appl)
            }
        }

        // 3. Return Similar Applications
        return similarAppls
    }

    /**
     * Retrieves a list of similar multiple entitlement applications based on the given entitlement application and a list of all entitlement applications.
     * Multiple applications are considered similar if they have the same member ID.
     *
     * @param entAppl The entitlement application to find similar multiple applications for.
     * @param entApplList A list of entitlement applications to compare against.
     * @return A list of similar multiple entitlement applications.
     */
    fun getSimilarMultipleAppls(entAppl: EntitlementApplication, entApplList: List<EntitlementApplication>): List<EntitlementApplication> {
        // Matches on the applications' own memId column rather than on their beneficiaries.
        val similarAppls = mutableListOf<EntitlementApplication>()
        for (appl in entApplList) {
            // Skip the application if it's the same as the input application.
            if (appl.id == entAppl.id) continue

            // Check if the member IDs of the two applications are the same.
            if (appl.memId == entAppl.memId) {
                // Two applications whose memId are both null would also match, since == on
                // nullable Ints treats null as equal to null.
                similarAppls.add(appl)
            }
        }
        return similarAppls
    }

    /**
     * Retrieves a list of similar non-member entitlement applications based on the given entitlement application and a list of all entitlement applications.
     * Two applications are considered similar if they contain the same set of beneficiaries; applications with a non-member beneficiary (memId 0) are never similar.
     *
     * @param entAppl The entitlement application to find similar applications for.
     * @param entApplList A list of entitlement applications to compare against.
     * @return A list of similar non-member entitlement applications.
     */
    fun getSimilarNonMemberAppls(entAppl: EntitlementApplication, entApplList: List<EntitlementApplication>): MutableList<EntitlementApplication> {
        // 1. Initialization
        // Extract the member IDs from the beneficiaries of the input application.
        val memIds = entAppl.beneficiaries?.map { it.memId }
        // Initialize a list to store the similar entitlement applications.
        val similarAppls = mutableListOf<EntitlementApplication>()

        // 2. Similarity Check
        // Iterate through all entitlement applications.
        for (appl in entApplList) {
            // Skip the application if it's the same as the input application.
            if (appl.id == entAppl.id) continue

            // Extract the member IDs from the beneficiaries of the current application.
            val entApplMemIds = appl.beneficiaries!!.map { it.memId }
            // Initialize a flag to track similarity.
            var isSimilarEntAppl = false

            // Check if either application contains a non-member beneficiary (memId 0).
            // If either contains a non-member, we don't consider them similar for this function.
            if (memIds!!.contains(0) || entApplMemIds.contains(0)) {
                // memId 0 also appears when a beneficiary's mem_id column is NULL, because the
                // readers use getInt, which gives 0 for NULL. Such applications are never grouped
                // here.
                isSimilarEntAppl = false
            } else {
                // Check if the member IDs of the two applications are similar.
                if (memIds.containsAll(entApplMemIds) && entApplMemIds.containsAll(memIds)) {
                    // [3,8] and [8,3] match; [3,8] and [3] do not.
                    isSimilarEntAppl = true
                }
            }

            // If the applications are similar, add the current application to the list of similar applications.
            if (isSimilarEntAppl) {
                similarAppls.add(appl)
            }
        }

        // 3. Return Similar Applications
        return similarAppls
    }

    /**
     * Checks if there is at least one similar village organization entitlement application based on the given entitlement application and a list of all entitlement applications.
     * Two applications are considered similar if they contain the same set of members.
     *
     * @param entAppl The entitlement application to check for similar applications.
     * @param entApplList A list of entitlement applications to compare against.
     * @return `true` if at least one similar application is found, `false` otherwise.
     */
    fun checkSimilarVoAppls(entAppl: EntitlementApplication, entApplList: List<EntitlementApplication>): Boolean {
        // 1. Initialization
        // Extract the member IDs from the beneficiaries of the input application.
        val applIds = entAppl.beneficiaries?.map { it.memId }

        // 2. Similarity Check
        // Iterate through all entitlement applications.
        entApplList.forEach { appl ->
            // Skip the application if it's the same as the input application.
            if (appl.id == entAppl.id) return@forEach
            // Extract the member IDs from the beneficiaries of the current application.
            val applMemIds = appl.beneficiaries!!.map { it.memId }

            // Check if either application contains a non-member beneficiary (memId 0).
            val bool = if (applIds!!.contains(0) || applMemIds.contains(0)) {
                // If either contains a non-member, we don't consider them similar for this function.
                false
            } else {
                // Check if the member IDs of the two applications are similar.
                applIds.containsAll(applMemIds) && applMemIds.containsAll(applIds)
            }

            // If the applications are similar, break the loop and return true.
            if (bool) return true
        }

        // 3. Return False
        // If no similar applications are found, return false.
        return false
    }

    /**
     * Retrieves a list of entitlement applications based on the given criteria.
     * The method can filter applications by entitlement ID, organization ID, and member ID.
     * It can also handle group applications.
     *
     * @param context The application context.
     * @param userDetails The user's details.
     * @param entId The entitlement ID to filter by.
     * @param orgId The organization ID to filter by.
     * @param memId The member ID to filter by.
     * @param isGroup Whether to retrieve group applications.
     * @param applCategory The category of the application (shg, vo, or gp).
     * @return A sorted list of entitlement applications that match the given criteria, or null if no records are retrieved.
     */
    fun getEntitlementSchemeApplications(context: Context, userDetails: UserDetails, entId: Int, orgId: Int, memId: Int, isGroup: Boolean, applCategory: String): List<EntitlementApplication>? {
        // 1. Initialization
        val dbUtil = DbUtil()
        // Only the "shg" category uses this database name and the query built below.
        val userDbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var query = ""

        // 2. Query Construction
        // Construct the SQL query to retrieve entitlement applications based on the given criteria.
        // The query selects all entitlement applications that are active (status = 1) and have the specified entitlement ID and organization ID.
        if (isGroup) {
            // If isGroup is true, the query also groups the results by member ID.
            query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, " +
                    "mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, revision_number as revisionNumber, " +
                    "status as status, plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan, " +
                    "COUNT(*) as count FROM $entApplTable WHERE status = 1 " +
                    "AND ent_id = $entId AND org_id = $orgId GROUP BY mem_id"
        } else if (memId > 0){
            // If a member ID is given, the query retrieves applications for that member only.
            query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                    "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                    "plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan FROM $entApplTable " +
                    "WHERE status = 1 AND ent_id = $entId AND org_id = $orgId AND mem_id = $memId"      //Beneficiary level
        } else {
            // Otherwise, the query retrieves all applications for the entitlement and organization.
            query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                    "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                    "plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan FROM $entApplTable " +
                    "WHERE status = 1 AND ent_id = $entId AND org_id = $orgId"
        }
        // entId 0 replaces any query above and returns every active application of the
        // organisation.
        if (entId == 0) {
            query = "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, " +
                    "mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                    "updated_date as updateDate, revision_number as revisionNumber, " +
                    "status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan FROM $entApplTable WHERE status = 1 AND org_id = $orgId"
        }
        val entAppls = mutableListOf<EntitlementApplication>()

        // 3. Data Retrieval
        // Retrieve the list of entitlement applications from the database based on the constructed query.

        var entitlementApplRecords: List<EntitlementApplication>? = null

        // applCategory picks the source. "shg" runs the query built here. "vo" and any other value
        // call the VO or GP readers with memId 0, isGroup false and nonMemberReq false, so memId
        // and isGroup have no effect for them.
        if (applCategory == "shg") {
            entitlementApplRecords = getEntitlementApplRecords(
                context,
                userDbName,
                query,
                userDetails
            )
        } else if (applCategory == "vo") {
            entitlementApplRecords =
                getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else {
            entitlementApplRecords =
                getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        }

        if (entitlementApplRecords != null) {
            // Only sorted by entApplRank, so unlike the other readers, rank-0 rows come first:
            // ranks [2,0,1] come back as [0,1,2]. The VO and GP lists, already ordered by VO or GP
            // rank, are re-sorted by this rank as well.
            val sortedDistrictLevelListNew =
                entitlementApplRecords.sortedBy { it.entApplRank }

            if (sortedDistrictLevelListNew != null)
                return sortedDistrictLevelListNew.toMutableList()
        }
        return null
    }

    /**
     * Retrieves a list of entitlement application records from the SQLite database based on the given query.
     * This method handles opening and closing the database connection and iterating through the result set.
     *
     * @param context The application context.
     * @param pathToStore The name of the database.
     * @param selectQuery The SQL query to execute.
     * @param userDetails The user's details.
     * @return A list of entitlement application records that match the given query.
     */
    private fun getEntitlementApplRecords(context: Context, pathToStore: String, selectQuery: String, userDetails: UserDetails): MutableList<EntitlementApplication> {

        // 1. Initialization
        val applList = mutableListOf<EntitlementApplication>()
        // Errors other than SQLException, such as a read of an alias the query lacks, propagate to
        // the caller.
        try {
            // 2. Database Connection
            val db = context.openOrCreateDatabase(pathToStore, SQLiteDatabase.OPEN_READWRITE, null)
            // Opened once per call. The nested lookups for each row open and close their own
            // connections while this cursor stays open.
            val c: Cursor = db.rawQuery(selectQuery, null)

            // 3. Data Retrieval
            if (c != null && c.moveToFirst()) {
                do {
                    // Create a new EntitlementApplication object.
                    val entAppl = EntitlementApplication()
                    // Populate the object with data from the current row of the cursor.
                    entAppl.id = c.getInt(c.getColumnIndex("id"))
                    entAppl.entId = c.getInt(c.getColumnIndex("entId"))
                    entAppl.orgId = c.getInt(c.getColumnIndex("orgId"))
                    entAppl.memId = c.getInt(c.getColumnIndex("memId"))
                    entAppl.orgLevel = c.getInt(c.getColumnIndex("orgLevel"))
                    entAppl.entApplStatus = c.getInt(c.getColumnIndex("entApplStatus"))
                    entAppl.entApplReferredMemId = c.getInt(c.getColumnIndex("entApplReferredMemId"))
                    entAppl.entApplMultiBenificiary =
                        c.getInt(c.getColumnIndex("entApplMultiBenificiary"))
                    entAppl.entApplyFy = c.getString(c.getColumnIndex("entApplyFy"))
                    // entApplGpRank is not read here, so rows loaded by this method keep the
                    // object's default GP rank.
                    entAppl.entApplRank = c.getInt(c.getColumnIndex("entApplRank"))
                    entAppl.entApplVoRank = c.getInt(c.getColumnIndex("entApplVoRank"))
                    // A NULL reason becomes the empty string here, unlike in the other readers.
                    entAppl.entApplRankReason = c.getString(c.getColumnIndex("entApplRankReason"))?:""
                    entAppl.createdBy = c.getString(c.getColumnIndex("createdBy"))
                    entAppl.updatedBy = c.getString(c.getColumnIndex("updatedBy"))
                    entAppl.createdDate = c.getString(c.getColumnIndex("createdDate"))
                    entAppl.updateDate = c.getString(c.getColumnIndex("updateDate"))
                    entAppl.revisionNumber = c.getInt(c.getColumnIndex("revisionNumber"))
                    entAppl.status = c.getInt(c.getColumnIndex("status"))
                    entAppl.planType = c.getInt(c.getColumnIndex("planType"))
                    entAppl.requestCount = c.getInt(c.getColumnIndex("requestCount"))
                    entAppl.profileSubmitted = c.getInt(c.getColumnIndex("profile_submitted"))
                    entAppl.fromPlan = c.getInt(c.getColumnIndex("fromPlan"))
                    // count exists only in GROUP BY queries, where it is the number of that
                    // member's applications. last_year_rank and availed_value are checked for the
                    // same reason.
                    if (c.getColumnIndex("count") != -1)
                        entAppl.count = c.getInt(c.getColumnIndex("count"))
                    if (c.getColumnIndex("last_year_rank") != -1)
                        entAppl.lastYearRank = c.getInt(c.getColumnIndex("last_year_rank"))
                    if (c.getColumnIndex("availed_value") != -1)
                        entAppl.availed =c.getString(c.getColumnIndex("availed_value"))
                    // availed_ent is read without a check, so every query passed here must select
                    // it.
                    entAppl.availedEnt =c.getInt(c.getColumnIndex("availed_ent"))

                    // Get the beneficiaries for the current entitlement application.
                    val beneficiaries = getBeneficiariesByApplId(context, entAppl.id ?: 0, userDetails)
                    if (beneficiaries != null)
                        entAppl.beneficiaries = beneficiaries

                    // Get the metadata for the current entitlement application.
                    entAppl.id?.let {
                        getMetadataByApplId(context, it, userDetails)
                    }?.let {
                        entAppl.metadata = it
                    }

                    // Get the document checklist for the current entitlement application.
                    val docCheckLists = getDocChecklistByApplId(context, entAppl.id ?: 0, userDetails)
                    if (docCheckLists != null)
                        entAppl.docCheckList = docCheckLists

                    // An application is kept only if its first beneficiary has a member with a
                    // name and a bfyName other than "-". getMemberRecord leaves memberName null
                    // when the member row is missing. Otherwise the first beneficiary's memId is
                    // recorded as non-active. Applications without beneficiaries are always kept.
                    if (entAppl.beneficiaries?.isNotEmpty() == true) {
                        if (entAppl.beneficiaries?.get(0)?.member?.memberName != null && entAppl.beneficiaries?.get(0)?.bfyName != "-") {
                            // Add the processed entitlement application to the list.
                            applList.add(entAppl)
                        } else {
                            entAppl.beneficiaries?.get(0)?.memId?.let { nonActiveMember.add(it) }
                        }
                    } else {
                        applList.add(entAppl)
                    }
                } while (c.moveToNext())
            }
            c.close()
            db.close()
            // After the read, the recorded ids are saved through PrefUtil under the stored
            // user_name. Then every application row with those mem_ids is deleted, for all
            // entitlements, and the list is cleared. Reading through this method can therefore
            // delete rows.
            val util = PrefUtil(WeakReference(context))
            val userName = VprpPreference.getInstance()?.getString(context, "user_name")
            if (userName != null) {
                util.saveNonActiveSHGMembers(nonActiveMember, userName)
            }

            // An empty list produces IN (), which SQLite accepts and which matches no rows.
            deleteNonActiveSHGMember(nonActiveMember, context, userDetails)
            // If an SQLException occurs before this point, the ids stay in the field and are saved
            // and deleted along with the next call's.
            nonActiveMember.clear()

        } catch (e: SQLException) {
            Log.e("SQLException10", "" + e.message)
        }
        return applList
    }

    /**
     * Duplicates are removed before joining, so [7,7,12] becomes "7,12". The DELETE runs with
     * execSQL on its own connection; a failure is only logged.
     */
    private fun deleteNonActiveSHGMember(nonActiveMember: ArrayList<Int>, context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val userDbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")

        val nonActiveMembers = nonActiveMember.distinct().joinToString(",")

        try {
            val db = context.openOrCreateDatabase(userDbName, SQLiteDatabase.OPEN_READWRITE, null)
            val deleteSql = "DELETE FROM $entApplTable WHERE mem_id IN ($nonActiveMembers)"
            db.execSQL(deleteSql)
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException - deleteNonActiveSHGMember", "" + e)
        }
    }

    /**
     * Edits the given entitlement request in the database. It marks the old application as not active and then calls the addEntitlementRequest method to add a new application with the updated information.
     *
     * @param context The application context.
     * @param userDetails The user's details.
     * @param addBeneficiaryRequest The new entitlement application request.
     * @param entId The entitlement ID of the entitlement to be edited.
     * @param orgId The organization ID of the requesting member.
     * @param memId The requesting member's ID.
     * @param applId The ID of the entitlement application to be edited.
     * @return The edited entitlement application if successful, null if an error occurred while editing the application.
     */
    fun editEntitlementRequest(context: Context, userDetails: UserDetails, addBeneficiaryRequest: AddBeneficiaryRequest, entId: Int, orgId: Int, memId: Int, applId: Int): EntitlementApplication? {

        // 1. Table Name Retrieval and Old Record Check
        val dbUtil = DbUtil()
        val userDbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        val applBeneficiaryTable = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val docChecklistTable = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val applMetadataTable = dbUtil.getTableName("applMetadata", userDetails, "en")
        var entAppl: EntitlementApplication? = null
        // Read before the status update, because getEntitlementApplById returns only rows with
        // status = 1. Read afterwards it would be null, and the new row would start with fresh
        // ranks.
        val entApplication = getEntitlementApplById(context, applId, userDetails)

        // 2. Deactivation of the old entitlement application
        try {
            // Open the database.
            val db = context.openOrCreateDatabase(userDbName, SQLiteDatabase.OPEN_READWRITE, null)

            // Update the status of the entitlement application to 0 (not active).
            val cv = ContentValues()
            // The old row is kept at status 0 instead of being deleted. Readers that filter on
            // status = 1 stop seeing it, while its child rows remain under its id.
            cv.put("status", 0)
            db.update(entApplTable, cv, "id = " + applId, null)

            // The new application is added while this connection is still open. The old row is
            // already marked inactive when the new one is written.
            // A VO form's edit sends no member: an SHG member's application keeps its member, org
            // and level instead of becoming a new VO member's.
            val keepShgMember = memId == 0 && entApplication?.orgLevel == 0 && addBeneficiaryRequest.request?.basicDetails?.isVoRequest == true
            // This changes the flag on the caller's request object, and the change stays after the
            // call.
            if (keepShgMember) addBeneficiaryRequest.request?.basicDetails?.isVoRequest = false
            // Passing the old application copies its status, ranks, reason and flags. With
            // keepShgMember the old org and member ids are reused. Example: memId 0, old orgLevel
            // 0, old orgId 21, old memId 55 and a VO request give a non-VO row for org 21 and
            // member 55.
            entAppl = addEntitlementRequest(context, userDetails, addBeneficiaryRequest, entId,
                if (keepShgMember) entApplication?.orgId ?: orgId else orgId, if (keepShgMember) entApplication?.memId ?: memId else memId, entApplication)

            // Close the database.
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLException11", "" + e)
        }
        // Null when an SQLException is thrown here or when addEntitlementRequest returns null. In
        // the second case the old row is already at status 0.
        return entAppl
    }

    /**
     * Replaces the beneficiary rows of an existing application: it deletes them by appl_id and
     * inserts the request's beneficiaries under the same id. The application, checklist and
     * metadata rows are not changed. When the request has no isVoRequest or no beneficiary list,
     * the delete still happens and nothing is inserted.
     */
    fun editEntitlementRequestBeneficiary(
        context: Context,
        userDetails: UserDetails,
        addBeneficiaryRequest: AddBeneficiaryRequest,
        entId: Int,
        orgId: Int,
        memId: Int,
        applId: Int
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val tblName2 = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val tblName3 = dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        val tblName4 = dbUtil.getTableName("applMetadata", userDetails, "en")
        val entitlementApplication = getEntitlementApplById(context, applId, userDetails)
        try {
            val db = context.openOrCreateDatabase(dbName,
                Context.MODE_PRIVATE, null)
            val cv = ContentValues()
            cv.put("status", 0)
            // Uses a bound argument, with the application id passed as text.
            db.delete(tblName2, "appl_id = ?", arrayOf(applId.toString()))

            db.close()

            // The insert runs after the close, on a new connection opened by insertBeneficiary.
            addBeneficiaryRequest.request?.basicDetails?.isVoRequest?.let { isVoRequest ->
                addBeneficiaryRequest.request?.beneficiaries?.let { beneficiary ->
                    insertBeneficiary(context, dbName, tblName2, beneficiary, applId,
                        isVoRequest, orgId, userDetails
                    )
                }
            }
        } catch (e: SQLException) {
            Log.e("SQLException11", "" + e)
        }
    }

    /**
     * Closes the gap left by a removed application: ranks above its rank, in the same organisation
     * and entitlement, drop by one. Example: removing rank 3 turns ranks 1, 2, 4, 5 into 1, 2, 3,
     * 4. The UPDATE runs through DbUtil.insertDataByQuery.
     */
    fun reAllignOtherApplications(
        context: Context,
        userDetails: UserDetails,
        entApplDetails: EntitlementApplication
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")

        val updateQuery = "UPDATE $tblName SET ent_appl_rank = ent_appl_rank -1 WHERE org_id = ${entApplDetails.orgId} AND ent_id = ${entApplDetails.entId} AND ent_appl_rank > 0 AND ent_appl_rank > ${entApplDetails.entApplRank}"
        dbUtil.insertDataByQuery(context, dbName, updateQuery)
    }


    /**
     * Closes the VO-rank gap in the same way, over the VO's own rows and the rows of every SHG
     * under it. When the SHG list is null, the text becomes IN (null), which matches nothing, so
     * only rows with the VO's org_id shift.
     */
    fun reAllignOtherVoApplications(
        context: Context,
        userDetails: UserDetails,
        entApplDetails: EntitlementApplication
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        // The application's org id is used as the VO id to find the SHGs.
        val shgRecords = entApplDetails.orgId?.let { ShgDao().getShgListByVoId(context, userDetails, it) }
        val shgIds = shgRecords?.joinToString(",") { item -> item.shgId.toString() }
        val updateQuery = "UPDATE $tblName SET ent_appl_vo_rank = ent_appl_vo_rank -1 WHERE (org_id = ${entApplDetails.orgId} OR org_id IN ($shgIds)) AND ent_id = ${entApplDetails.entId} AND ent_appl_vo_rank > 0 AND ent_appl_vo_rank > ${entApplDetails.entApplVoRank}"
        dbUtil.insertDataByQuery(context, dbName, updateQuery)
    }

    /**
     * Deletes one application row outright, then closes the SHG rank gap it leaves. The row is
     * read first because its rank is needed afterwards. A row already at status 0 is not found, so
     * no ranks move. Beneficiary, checklist and metadata rows are left in place.
     */
    fun deleteEntitlementApplication(context: Context, userDetails: UserDetails, applId: Int) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val entitlementApplById = getEntitlementApplById(context, applId, userDetails)
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            db.delete(tblName, "id = ?", arrayOf(applId.toString()))
            db.close()
            // Ranks shift only after the delete succeeded; an SQLException skips the realignment.
            entitlementApplById?.let { entApplDetails ->
                reAllignOtherApplications(context, userDetails, entApplDetails)
            }
        } catch (e: SQLException) {
            Log.e("SQLException12", "" + e)
        }
    }
    /**
     * Same as deleteEntitlementApplication, but closes the VO-rank gap instead.
     */
    fun deleteVoEntitlementApplication(context: Context, userDetails: UserDetails, applId: Int) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        val entitlementApplById = getEntitlementApplById(context, applId, userDetails)
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            db.delete(tblName, "id = ?", arrayOf(applId.toString()))
            db.close()
            entitlementApplById?.let { entApplDetails ->
                reAllignOtherVoApplications(context, userDetails, entApplDetails)
            }
        } catch (e: SQLException) {
            Log.e("SQLException13", "" + e)
        }
    }

    /**
     * Counts applications of any status for the entitlement and member. COUNT(*) always yields one
     * row, so moveToFirst succeeds.
     */
    fun getEntAppCount(context: Context, ent_id: Int, memberId: Int, userDetails: UserDetails): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val table = dbUtil.getTableName("entApplication", userDetails, "en")
        var entAppCount = 0
        val query = "SELECT COUNT(*) as count FROM $table WHERE ent_id = $ent_id AND mem_id = $memberId"
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            val c = db.rawQuery(query, null)
            c.moveToFirst()
            if (c.getColumnIndex("count") != -1) {
                entAppCount = c.getInt(c.getColumnIndex("count"))
            }
            c.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException14", "" + e.message)
        }
        return entAppCount
    }

    /**
     * Counts active applications for the entitlement, organisation and member.
     * addEntitlementRequestAndReturAppId and addEntitlementRequestRespo refuse a new application
     * when this is above 0. Any SQLException returns 0, so the insert then goes ahead.
     */
    fun getExistingRecordsCount(context: Context, userDetails: UserDetails, entId: Int, memId : Int,orgId :Int): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val table = dbUtil.getTableName("entApplication", userDetails, "en")
        var entAppCount = 0
        val query =
            "SELECT COUNT(*) as count FROM $table WHERE status = 1 AND org_id = $orgId AND ent_id = $entId AND mem_id = ${memId}"
        try {
            val db = context.openOrCreateDatabase(
                dbName,
                Context.MODE_PRIVATE, null
            )
            val c = db.rawQuery(query, null)
            c.moveToFirst()
            entAppCount = c.getInt(c.getColumnIndex("count"))
            c.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException14", "" + e.message)
        }
        return entAppCount
    }

    /**
     * Inserts a member into the hierarchy database's members table and returns its row id narrowed
     * to Int. The result is -1 when SQLiteDatabase.insert reports failure and 0 when an
     * SQLException escapes. getMemberById later looks members up by these row ids.
     */
    fun addVoMember(context: Context, userDetails: UserDetails, contentValues: ContentValues): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("members", userDetails, "en")
        var memberId: Int = 0
        try {
            val db = context.openOrCreateDatabase(dbName,
                Context.MODE_PRIVATE, null)
            // toInt keeps -1 as -1 and narrows larger row ids.
            memberId = db.insert(tblName, null, contentValues).toInt()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException15", "" + e.message)
        }
        return memberId
    }

    /**
     * Non-SHG members from the planning table (org_level 1), one per distinct name, household
     * head, ward number and ward name. SQLite takes the remaining selected columns from one row of
     * each group.
     */
    fun getNonShgList(context: Context, userDetails: UserDetails): List<NonShgMemberList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val query = "SELECT * FROM $tblName WHERE org_level = 1 group by member_name,head_of_household,ward_number,ward_name"
        val memberList = getNonShgListByQuery(context, dbName, query)
        return memberList
    }

    /**
     * Beneficiaries written by VO requests, found by the NON_SHG marker, one per distinct name,
     * household head, ward number and ward name.
     */
    fun getNonShgListEnt(context: Context, userDetails: UserDetails,voId:Int): List<NonShgMemberList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val query = "SELECT * FROM $tblName WHERE created_by = 'NON_SHG' group by bfy_name,bfy_hh_head,bfy_ward_no,bfy_ward_name"
        val memberList = getNonShgListEntByQuery(context, dbName, query)
        return memberList
    }

    /**
     * Maps the beneficiary column names. Ward number and age are read as text.
     */
    private fun getNonShgListEntByQuery(context: Context, dbName : String,query: String): List<NonShgMemberList> {
        val memberList = ArrayList<NonShgMemberList>()
        try {
            val db =
                context.openOrCreateDatabase(
                    dbName,
                    Context.MODE_PRIVATE, null
                )
            val cursor = db.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val record = NonShgMemberList()
                        record.memberName =
                            cursor.getString(cursor.getColumnIndex("bfy_name"))
                        record.headOfHousehold =
                            cursor.getString(cursor.getColumnIndex("bfy_hh_head"))
                        record.wardNumber =
                            cursor.getString(cursor.getColumnIndex("bfy_ward_no"))
                        record.wardName =
                            cursor.getString(cursor.getColumnIndex("bfy_ward_name"))
                        record.age =
                            cursor.getString(cursor.getColumnIndex("bfy_age"))
                        memberList.add(record)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            db.close()
        } catch (se: SQLException) {
            Log.e("getNonShgListByQuery exception", "" + se.message)
        }
        return memberList

    }


    /**
     * Maps the planning table's column names; age is not read.
     */
    private fun getNonShgListByQuery(context: Context, dbName : String,query: String): List<NonShgMemberList> {
        val memberList = ArrayList<NonShgMemberList>()
        try {
            val db =
                context.openOrCreateDatabase(
                    dbName,
                    Context.MODE_PRIVATE, null
                )
            val cursor = db.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val record = NonShgMemberList()
                        record.memberName =
                            cursor.getString(cursor.getColumnIndex("member_name"))
                        record.headOfHousehold =
                            cursor.getString(cursor.getColumnIndex("head_of_household"))
                        record.wardNumber =
                            cursor.getString(cursor.getColumnIndex("ward_number"))
                        record.wardName =
                            cursor.getString(cursor.getColumnIndex("ward_name"))
                        memberList.add(record)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            db.close()
        } catch (se: SQLException) {
            Log.e("getNonShgListByQuery exception", "" + se.message)
        }
        return memberList

    }

    /**
     * Active applications in a VO's scope: its own rows (org_level 1) and the rows of its SHGs
     * (org_level 0). The first matching choice wins: entId 0, then isGroup (one row per member
     * with count), then memId above 0, then nonMemberReq (the VO's own rows only). VO-ranked rows
     * come back in ascending order, followed by VO rank 0.
     */
    fun getVoEntitlementApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        isGroup: Boolean,
        nonMemberReq: Boolean
    ): MutableList<EntitlementApplication>? {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tblName = dbUtil.getTableName("entApplication", userDetails, "en")
        // The VO's SHGs are fetched once and used both in the query and to attach SHG names.
        val shgRecords = ShgDao().getShgListByVoId(context, userDetails, orgId)
        // Joined SHG ids fill IN (...). A null list gives IN (null) and an empty one IN ();
        // neither matches any SHG row.
        val shgIds = shgRecords?.joinToString(",") { item -> item.shgId.toString() }
        val applications = if (isGroup) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM $tblName WHERE status = 1 AND ent_id = $entId AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) GROUP BY mem_id ORDER BY ent_appl_rank"
        else if (memId > 0) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ent_id = $entId AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) AND mem_id = $memId ORDER BY ent_appl_rank"
        else if (!nonMemberReq) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ent_id = $entId AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) ORDER BY ent_appl_rank"
        else "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ent_id = $entId AND org_id = $orgId AND org_level = 1 ORDER BY ent_appl_rank"

        // With entId 0 the scope is every active application of the VO and its SHGs, across all
        // entitlements, ordered by ent_appl_rank before the VO-rank reordering.
        val memberList = getEntitlementVoApplRecords(context, dbName, if (entId == 0) "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount,availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM $tblName WHERE status = 1 AND ((org_id = $orgId AND org_level = 1) OR (org_id IN ($shgIds) AND org_level = 0)) ORDER BY ent_appl_rank" else applications, userDetails, shgRecords)
        // VO ranks [0,3,1] sort to [0,1,3] and come back as [1,3,0].
        val shgApplications = memberList?.sortedBy { application -> application.entApplVoRank }?.toMutableList()
        val selfApplications = shgApplications?.filter { application -> application.entApplVoRank == 0 }?.toMutableList()
        val voApplications = shgApplications?.filter { application -> application.entApplVoRank != null && application.entApplVoRank!! > 0 }?.toMutableList()
        // VO-ranked applications first, unranked ones appended after them
        if (selfApplications!= null && voApplications!= null){
            voApplications.addAll(selfApplications)
        }
        return voApplications
    }

    /**
     * Applications in the VO's scope for one entitlement with the caller's status, with SHG names
     * attached. VO-ranked rows come first.
     */
    fun getVOEntitlementApplicationFromMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int
    ): List<EntitlementApplication>? {


        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tableName: String = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")

        // status is the caller's value, so passing 0 returns the inactive applications.
        val selectQuery =
            "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE ent_id = " + entId +" AND " +
                    "((org_id = " + orgId + " AND org_level = 1) OR " +
                    "(org_id IN (" + shgIds + ") AND org_level = 0)) AND " +
                    "status = " + status

        // IMPORTANT: pass shgList so applications get shgName properly
         var groupWiseEntitlementApplList: List<EntitlementApplication>? = getEntitlementVoApplRecords(
            context,
            dbName,
            selectQuery,
            userDetails,
            shgList
        )

        groupWiseEntitlementApplList = groupWiseEntitlementApplList?.sortedBy { it.entApplVoRank }

        var entitlementApplList = groupWiseEntitlementApplList?.toMutableList()
        var applsWithZeroEntApplGpRank =
            entitlementApplList?.filter { it.entApplVoRank == 0 }?.toMutableList()
        // Both splits use entApplVoRank, whatever the variable names say.
        val applsWithGreaterEntApplGpRank =
            entitlementApplList?.filter { (it.entApplVoRank ?: 0) > 0 }?.toMutableList()
        if (applsWithZeroEntApplGpRank != null && applsWithGreaterEntApplGpRank != null) {
            applsWithGreaterEntApplGpRank.addAll(applsWithZeroEntApplGpRank)
        }
        entitlementApplList = applsWithGreaterEntApplGpRank


        return entitlementApplList
    }

    /**
     * Loads the VO-scope applications of one entitlement in ent_appl_rank order, then groups them
     * like getEntitlementGroupApplications but with checkSimilarVoAppls, so applications with a
     * memId 0 beneficiary always stay separate. nonMemberReq limits the load to the VO's own rows.
     * The final split uses entApplRank, not the VO rank. Never returns null.
     */
    fun getVoEntitlementGroupApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        applId: Int,
        isGroup: Boolean,
        nonMemberReq: Boolean
    ): List<EntitlementApplication> {
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tableName: String = dbUtil.getTableName("entApplication", userDetails, "en")
        val beneficiariesTable: String = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")
        val selectQuery = if(!nonMemberReq) {
            "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE status = 1 AND ent_id = " + entId + " AND " +
                    "((org_id = " + orgId + " AND org_level = 1) OR " +
                    "(org_id IN (" + shgIds + ") AND org_level = 0)) ORDER BY ent_appl_rank"
        }else{
             "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE status = 1 AND ent_id = " + entId +
                    " AND org_id = " + orgId + " AND org_level = 1 ORDER BY ent_appl_rank"
        }


        val entitlementDetails: MutableList<EntitlementApplication> = getEntitlementVoApplRecords(
            context,
            dbName,
            selectQuery,
            userDetails,
            shgList
        )
        var groupWiseEntitlementApplList: MutableList<EntitlementApplication> = mutableListOf()
        if (isGroup) {
            for (appl in entitlementDetails) {
                // Example: two applications for members {4,7} become one group, but two for {0}
                // stay as two.
                if (!checkSimilarVoAppls(appl, groupWiseEntitlementApplList)) {
                    groupWiseEntitlementApplList.add(appl)
                }
                // count is computed over the full loaded list for every application, kept or not.
                appl.count =
                    appl.id?.let { getRequestVoApplications(it, entitlementDetails) }
            }
        } else if(applId != 0) {
                // Put the requested application first, then the applications similar to it
                var similarAppl: EntitlementApplication? = null
                // When applId matches no row, the list starts empty, and nothing is added after
                // that, since similarity needs an entry to compare with.
                if (entitlementDetails!!.size > 0) {
                    for (appl in entitlementDetails!!) {
                        if (appl.id == applId) {
                            similarAppl = appl
                            break
                        }
                    }
                    if (similarAppl != null) {
                        groupWiseEntitlementApplList.add(similarAppl)
                    }

                    for (appl in entitlementDetails!!) {
                        if (checkSimilarVoAppls(appl, groupWiseEntitlementApplList)) {
                            groupWiseEntitlementApplList.add(appl)
                        }
                    }
                }
        } else{
            // Without grouping or an applId, the loaded list is used as is, apart from the rank
            // split.
            groupWiseEntitlementApplList = entitlementDetails
            }

        var entitlementApplList = groupWiseEntitlementApplList?.toMutableList()
        var applsWithZeroEntApplGpRank =
            entitlementApplList?.filter { it.entApplRank == 0 }?.toMutableList()
        // This split uses entApplRank, unlike getVoEntitlementApplications, which splits on the VO
        // rank.
        val applsWithGreaterEntApplGpRank =
            entitlementApplList?.filter { (it.entApplRank ?: 0) > 0 }?.toMutableList()
        if (applsWithZeroEntApplGpRank != null && applsWithGreaterEntApplGpRank != null) {
            applsWithGreaterEntApplGpRank.addAll(applsWithZeroEntApplGpRank)
        }
        entitlementApplList = applsWithGreaterEntApplGpRank


        return entitlementApplList
            ?: mutableListOf() // Return the filtered list or an empty list if no data found
    }

    /**
     * GP-scope counterpart: applications of the GP's VOs (org_level 1) and SHGs (org_level 0),
     * loaded in VO-rank order. They are grouped with checkSimilarAppls, so memId 0 beneficiaries
     * can be grouped, and split on entApplVoRank with ranked rows first.
     */
    fun getGpEntitlementGroupApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        applId: Int,
        isGroup: Boolean
    ): List<EntitlementApplication> {
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tableName: String = dbUtil.getTableName("entApplication", userDetails, "en")
        val beneficiariesTable: String = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        // SHGs and VOs under the GP are fetched separately; both lists feed the query and the name
        // lookup.
        val shgList = ShgDao().getShgListByGpId(context, userDetails, orgId)
        val voList = ShgDao().getVoListByGpId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")
        val voIds = voList?.map { it.voId }?.joinToString(",")
        val selectQuery =
            "SELECT id as id, " +
                    "ent_id as entId, " +
                    "org_id as orgId, " +
                    "org_level as orgLevel, " +
                    "mem_id as memId, " +
                    "ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, " +
                    "ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, " +
                    "ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, " +
                    "ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, " +
                    "updated_by as updatedBy, " +
                    "created_date as createdDate," +
                    "updated_date as updateDate, " +
                    "revision_number as revisionNumber, " +
                    "status as status, " +
                    "plan_type as planType, " +
                    "request_count as requestCount," +
                    "availed_value as availed_value," +
                    "profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank," +
                    "availed_ent as availed_ent," +
                    "fromPlan as fromPlan " +
                    "FROM " + tableName +
                    " WHERE status = 1 AND ent_id = " + entId + " AND " +
                    "((org_id IN (" + voIds + ") AND org_level = 1) OR " +
                    "(org_id IN (" + shgIds + ") AND org_level = 0)) ORDER BY ent_appl_vo_rank"

        val entitlementDetails: MutableList<EntitlementApplication> = getEntitlementGpApplRecords(
            context,
            dbName,
            selectQuery,
            userDetails,
            shgList, voList
        )
        var groupWiseEntitlementApplList = mutableListOf<EntitlementApplication>()
        if (isGroup) {
            for (entitlementDetail in entitlementDetails) {
                // Example: three applications for members {4,7}, {7,4} and {9} give two groups.
                if (!checkSimilarAppls(entitlementDetail, groupWiseEntitlementApplList)) {
                    groupWiseEntitlementApplList.add(entitlementDetail)
                }
                entitlementDetail.count =
                    entitlementDetail.id?.let { getRequestApplications(it, entitlementDetails) }
            }
        } else if (applId != 0) {
            // Put the requested application first, then the applications similar to it
            var similarAppl: EntitlementApplication? = null
            // An unknown applId leaves the list empty, as in the VO variant.
            if (entitlementDetails!!.size > 0) {
                for (appl in entitlementDetails!!) {
                    if (appl.id == applId) {
                        similarAppl = appl
                        break
                    }
                }
                if (similarAppl != null) {
                    groupWiseEntitlementApplList.add(similarAppl)
                }

                for (appl in entitlementDetails!!) {
                    if (checkSimilarAppls(appl, groupWiseEntitlementApplList)) {
                        groupWiseEntitlementApplList.add(appl)
                    }
                }
            }
        } else {
            groupWiseEntitlementApplList = entitlementDetails
        }

        var entitlementApplList = groupWiseEntitlementApplList?.toMutableList()
        var applsWithZeroEntApplGpRank =
            entitlementApplList?.filter { it.entApplVoRank == 0 }?.toMutableList()
        // The split is on entApplVoRank, matching the load order.
        val applsWithGreaterEntApplGpRank =
            entitlementApplList?.filter { (it.entApplVoRank ?: 0) > 0 }?.toMutableList()
        if (applsWithZeroEntApplGpRank != null && applsWithGreaterEntApplGpRank != null) {
            applsWithGreaterEntApplGpRank.addAll(applsWithZeroEntApplGpRank)
        }
        entitlementApplList = applsWithGreaterEntApplGpRank


        return entitlementApplList
            ?: mutableListOf() // Return the filtered list or an empty list if no data found
    }

    // Helper method to get a list of EntitlementApplication records from the database
    private fun getEntitlementVoApplRecords(
        context: Context,
        dbName: String,
        selectQuery: String,
        userDetails: UserDetails,
        shgList: List<Shglist>?
    ): MutableList<EntitlementApplication> {
        // Unlike getEntitlementApplRecords, this reader does not drop non-active members or delete
        // rows, and it leaves entApplGpRank, profileSubmitted, fromPlan, availed and availedEnt
        // unread.
        val entitlementApplList = mutableListOf<EntitlementApplication>()

        try {
            val myDatabase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cursor: Cursor? = myDatabase.rawQuery(selectQuery, null)

            cursor?.let {
                if (it.moveToFirst()) {
                    do {
                        val entitlementAppl = EntitlementApplication()
                        entitlementAppl.id = it.getInt(it.getColumnIndex("id"))
                        entitlementAppl.entId = it.getInt(it.getColumnIndex("entId"))
                        entitlementAppl.orgId = it.getInt(it.getColumnIndex("orgId"))
                        entitlementAppl.memId = it.getInt(it.getColumnIndex("memId"))
                        entitlementAppl.orgLevel = it.getInt(it.getColumnIndex("orgLevel"))
                        entitlementAppl.entApplStatus =
                            it.getInt(it.getColumnIndex("entApplStatus"))
                        entitlementAppl.entApplReferredMemId =
                            it.getInt(it.getColumnIndex("entApplReferredMemId"))
                        entitlementAppl.entApplMultiBenificiary =
                            it.getInt(it.getColumnIndex("entApplMultiBenificiary"))
                        entitlementAppl.entApplyFy = it.getString(it.getColumnIndex("entApplyFy"))
                        entitlementAppl.entApplRank = it.getInt(it.getColumnIndex("entApplRank"))
                        entitlementAppl.entApplVoRank = it.getInt(it.getColumnIndex("entApplVoRank"))
                        entitlementAppl.entApplRankReason =
                            it.getString(it.getColumnIndex("entApplRankReason"))
                        entitlementAppl.createdBy = it.getString(it.getColumnIndex("createdBy"))
                        entitlementAppl.updatedBy = it.getString(it.getColumnIndex("updatedBy"))
                        entitlementAppl.createdDate = it.getString(it.getColumnIndex("createdDate"))
                        entitlementAppl.updateDate = it.getString(it.getColumnIndex("updateDate"))
                        entitlementAppl.revisionNumber =
                            it.getInt(it.getColumnIndex("revisionNumber"))
                        entitlementAppl.status = it.getInt(it.getColumnIndex("status"))
                        entitlementAppl.planType = it.getInt(it.getColumnIndex("planType"))
                        entitlementAppl.requestCount =
                            it.getInt(it.getColumnIndex("requestCount"))
                        entitlementAppl.lastYearRank =
                            it.getInt(it.getColumnIndex("last_year_rank"))


                        // count is present only in grouped queries.
                        if (it.getColumnIndex("count") != -1) {
                            entitlementAppl.count = it.getInt(it.getColumnIndex("count"))
                        }

                        /* START: ASSIGN SHG NAME TO APPLICATION */
                        if (!shgList.isNullOrEmpty()) {
                            // shgName is set only when orgId equals an SHG id, which holds for
                            // SHG-level rows. VO-level rows keep it unset unless an SHG happens to
                            // share the id.
                            val matchingShg = shgList.find { shg -> shg.shgId == entitlementAppl.orgId }
                            matchingShg?.let { shg ->
                                entitlementAppl.shgName = shg.shgName
                            }
                        }
                        /* END: ASSIGN SHG NAME TO APPLICATION */

                        // Get the beneficiaries data based on application id
                        entitlementAppl.id?.let {
                            // The three lookups match those in getEntitlementApplRecords. A
                            // missing id is passed as -1 to metadata and checklist, which then
                            // return empty lists.
                            getBeneficiariesByApplId(context, it, userDetails)?.let { it1 ->
                                entitlementAppl.beneficiaries =
                                    it1
                            }
                        }
                        // Get the metadata based on application id
                        getMetadataByApplId(
                            context,
                            entitlementAppl?.id ?: -1,
                            userDetails
                        )?.let { it1 ->
                            entitlementAppl.metadata =
                                it1
                        }

                        // Get the document checklist based on application id
                        getDocChecklistByApplId(
                            context,
                            entitlementAppl?.id ?: -1,
                            userDetails
                        )?.let { it1 ->
                            entitlementAppl.docCheckList =
                                it1
                        }
                        entitlementApplList.add(entitlementAppl)

                    } while (it.moveToNext())
                }

                it.close()
            }

            myDatabase.close()
        } catch (e: SQLException) {
            Log.e("SQLException16", "" + e.message)
        }

        return entitlementApplList
    }

    /**
     * Per-SHG summary for one entitlement under a VO: active applications grouped by org_id, with
     * the number of distinct members and a beneficiary count. Example: SHG 12 with rows for
     * members 3, 3 and 5 holding 1, 2 and 1 beneficiaries gives applCount 2 and bfyCount 4.
     */
    fun getVoConsolidatedList(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
        entId: Int
    ): List<ConsolidatedApplList> {
        val consolidatedListResponse: MutableList<ConsolidatedApplList> = ArrayList()
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgDao = ShgDao()
        val shgListResponse = shgDao.getShgListByVoId(
            context,
            userDetails,
            voId
        )
        val shgIds = shgListResponse?.map { it.shgId }?.toMutableList()
        // COUNT (DISTINCT mem_id) counts members, so one member with three applications in an SHG
        // counts once.
        val query =
            ("SELECT a.org_id, a.org_level, COUNT (DISTINCT mem_id) AS applCount FROM " + tableName + " a "
                    + "WHERE a.ent_id = " + entId + " AND a.org_id IN (" + shgIds?.joinToString(",") + ") AND a.status = 1 GROUP BY a.org_id")
        try {
            val database =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = database.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val consolidatedAppl = ConsolidatedApplList()
                        consolidatedAppl.shgId = cursor.getInt(cursor.getColumnIndex("org_id"))
                        // Only org_level 0 rows get a name. org_level comes from one row of the
                        // group.
                        if (cursor.getInt(cursor.getColumnIndex("org_level")) == 0) {
                            val shg = shgListResponse?.firstOrNull { it.shgId == consolidatedAppl.shgId }
                            consolidatedAppl.shgName = shg?.shgName
                        }
                        // One more query per SHG; a null shgId is counted as -1.
                        consolidatedAppl.bfyCount = getBeneficiaryCountByEntAndShg(context, userDetails, entId,
                            shgId = consolidatedAppl.shgId ?: -1
                        )
                        consolidatedAppl.applCount =
                            cursor.getInt(cursor.getColumnIndex("applCount"))
                        consolidatedListResponse.add(consolidatedAppl)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            database.close()
        } catch (e: SQLException) {
            Log.e("SQLExpVo", "" + e.message)
        }
        return consolidatedListResponse
    }

    /**
     * Counts beneficiary rows, not distinct people, over all active applications of the SHG for
     * the entitlement.
     */
    fun getBeneficiaryCountByEntAndShg(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        shgId: Int
    ): Int {
        var count = 0
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val table: String = dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val applTable: String = dbUtil.getTableName("entApplication", userDetails, "en")
        // The sub-query picks the ids of the SHG's active applications for the entitlement. Every
        // beneficiary row of those applications is counted.
        val rawQuery = ("SELECT COUNT(*) as count FROM $table WHERE appl_id IN (SELECT id FROM " + applTable + " "
                + "WHERE status = 1 AND org_id = " + shgId + " AND ent_id = " + entId + ")")
        try {
            val database =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = database.rawQuery(rawQuery, null)
            cursor.moveToFirst()
            count = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            database.close()
        } catch (exp: SQLException) {
            Log.e("SQLException17", "" + exp.message)
        }
        return count
    }

    /**
     * Active applications in a GP's scope: its VOs' own rows (org_level 1) and its SHGs' rows
     * (org_level 0). The first matching choice wins: entId 0 for all entitlements, then isGroup,
     * then memId above 0, then nonMemberReq for VO-level rows only. Rows load in VO-rank order and
     * come back GP-ranked ascending, with GP rank 0 last.
     */
    fun getGpEntitlementApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        isGroup: Boolean,
        nonMemberReq: Boolean
    ): MutableList<EntitlementApplication>? {
        var query: String
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgDao = ShgDao()
        val shgList = shgDao.getShgListByGpId(context, userDetails, orgId)
        val gpVoList = shgDao.getVoListByGpId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.joinToString(",")
        // A null id list is written as IN (null) and an empty one as IN (); neither matches any
        // org_id.
        val gpVoIds = gpVoList?.map { it.voId }?.joinToString(",")
        // Grouped requests return one row per member with its application count.
        if (isGroup) {
            query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, "
                    + "mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, "
                    + "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,"
                    + "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, "
                    + "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, "
                    + "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, "
                    + "status as status, plan_type as planType, request_count as requestCount,"
                    + "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM " + tableName + " "
                    + "WHERE status = 1 AND ent_id = " + entId + " AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) "
                    + "GROUP BY mem_id "
                    + "ORDER BY ent_appl_vo_rank")
        }else {
            if(memId > 0){
                query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, ")
                query += ("mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, " +
                        "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                        "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, " +
                        "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                        "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, " +
                        "status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " ")
                query += ("WHERE status = 1 AND ent_id = " + entId + " AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) AND mem_id = "+memId+" "
                        + "ORDER BY ent_appl_vo_rank")
            }else{
                if(!nonMemberReq){
                    query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, ")
                    query += ("mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, " +
                            "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, " +
                            "status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " "
                    )
                    query += ("WHERE status = 1 AND ent_id = " + entId + " AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) "
                            + "ORDER BY ent_appl_vo_rank")
                }else{
                    query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, ")
                    query += ("mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, " +
                            "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, " +
                            "status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " "
                    )
                    query += ("WHERE status = 1 AND ent_id = " + entId + " AND org_id IN (" + gpVoIds + ") AND org_level = 1 "
                            + "ORDER BY ent_appl_vo_rank")
                }
            }
        }
        // Without an entitlement id, fetch the applications of all entitlements
        if (entId == 0) {
            // Replaces the query chosen above, so isGroup, memId and nonMemberReq are ignored when
            // entId is 0.
            query = ("SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, "
                    + "mem_id as memId, ent_appl_status as entApplStatus,ent_appl_referred_mem_id as entApplReferredMemId, "
                    + "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,"
                    + "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, "
                    + "ent_appl_reason as entApplRankReason,created_by as createdBy, updated_by as updatedBy, "
                    + "created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, "
                    + "status as status, plan_type as planType, request_count as requestCount,"
                    + "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " + tableName + " "
                    + "WHERE status = 1 AND ((org_id IN (" + gpVoIds + ") AND org_level = 1) OR (org_id IN (" + shgIds + ") AND org_level = 0)) "
                    + "ORDER BY ent_appl_vo_rank")
        }
        val entList =
            getEntitlementGpApplRecords(context, dbName, query, userDetails, shgList, gpVoList)
        // Example: GP ranks [0,2,1] come back as [1,2,0].
        val orderedEntList = entList?.sortedBy { it.entApplGpRank }?.toMutableList()
        // Unranked applications go after the ranked ones
        val groupList1 = orderedEntList?.filter { it.entApplGpRank ==  0}?.toMutableList()
        val groupList2 = orderedEntList?.filter { (it.entApplGpRank ?: 0) > 0}?.toMutableList()
        if (groupList1 != null) {
            if (groupList2 != null) {
                groupList2.addAll(groupList1)
            }
        }
        return groupList2
    }

    /**
     * Reads rows for GP-scope callers and attaches SHG and VO names plus beneficiaries, metadata
     * and checklist. Like the VO reader, it does not drop non-active members or delete rows, and
     * it leaves lastYearRank, profileSubmitted, fromPlan, availed and availedEnt unread.
     */
    private fun getEntitlementGpApplRecords(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails,
        shgList: List<Shglist>?,
        voList: List<GpVolist>?
    ): MutableList<EntitlementApplication> {
        val entList: MutableList<EntitlementApplication> = ArrayList()
        try {
            val database =
                context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = database.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        val entitlementApplication =
                            EntitlementApplication()
                        entitlementApplication.id = cursor.getInt(cursor.getColumnIndex("id"))
                        entitlementApplication.entId = cursor.getInt(cursor.getColumnIndex("entId"))
                        entitlementApplication.orgId = cursor.getInt(cursor.getColumnIndex("orgId"))
                        entitlementApplication.memId = cursor.getInt(cursor.getColumnIndex("memId"))
                        entitlementApplication.orgLevel =
                            cursor.getInt(cursor.getColumnIndex("orgLevel"))
                        entitlementApplication.entApplStatus =
                            cursor.getInt(cursor.getColumnIndex("entApplStatus"))
                        entitlementApplication.entApplReferredMemId =
                            cursor.getInt(cursor.getColumnIndex("entApplReferredMemId"))
                        entitlementApplication.entApplMultiBenificiary =
                            cursor.getInt(cursor.getColumnIndex("entApplMultiBenificiary"))
                        entitlementApplication.entApplyFy =
                            cursor.getString(cursor.getColumnIndex("entApplyFy"))
                        entitlementApplication.entApplRank =
                            cursor.getInt(cursor.getColumnIndex("entApplRank"))
                        entitlementApplication.entApplVoRank =
                            cursor.getInt(cursor.getColumnIndex("entApplVoRank"))
                        entitlementApplication.entApplGpRank =
                            cursor.getInt(cursor.getColumnIndex("entApplGpRank"))
                        entitlementApplication.entApplRankReason =
                            cursor.getString(cursor.getColumnIndex("entApplRankReason"))
                        entitlementApplication.createdBy =
                            cursor.getString(cursor.getColumnIndex("createdBy"))
                        entitlementApplication.updatedBy =
                            cursor.getString(cursor.getColumnIndex("updatedBy"))
                        entitlementApplication.createdDate =
                            cursor.getString(cursor.getColumnIndex("createdDate"))
                        entitlementApplication.updateDate =
                            cursor.getString(cursor.getColumnIndex("updateDate"))
                        entitlementApplication.revisionNumber =
                            cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                        entitlementApplication.status = cursor.getInt(cursor.getColumnIndex("status"))
                        entitlementApplication.planType =
                            cursor.getInt(cursor.getColumnIndex("planType"))
                        entitlementApplication.requestCount =
                            cursor.getInt(cursor.getColumnIndex("requestCount"))
                        // count is present only in the grouped query.
                        if (cursor.getColumnIndex("count") != -1) {
                            entitlementApplication.count =
                                cursor.getInt(cursor.getColumnIndex("count"))
                        }
                        if (!shgList.isNullOrEmpty()) {
                            val shg = shgList.firstOrNull { it.shgId == entitlementApplication.orgId }
                            if (shg != null) {
                                entitlementApplication.shgName = shg.shgName
                            }
                        }
                        if (!voList.isNullOrEmpty()){
                            // Resolve the VO through the SHG first, then treat the org itself as a VO
                            val voIdFromShg = shgList?.firstOrNull { it.shgId == entitlementApplication.orgId}?.voId
                            val vo = voList.firstOrNull { it.voId == voIdFromShg }
                            if (vo != null) {
                                entitlementApplication.voName = vo.voName
                            }else{
                                val orgVo = voList.firstOrNull { it.voId == entitlementApplication.orgId }
                                if(orgVo!=null){
                                    entitlementApplication.voName = orgVo.voName
                                }
                            }
                        }
                        // Beneficiaries, metadata and checklist load per row as in the other
                        // readers, with -1 for a missing id.
                        val beneficiaries = getBeneficiariesByApplId(
                            context,
                            entitlementApplication.id ?: -1, userDetails
                        )
                        if (beneficiaries != null) {
                            entitlementApplication.beneficiaries = beneficiaries
                        }
                        val metadata = getMetadataByApplId(
                            context,
                            entitlementApplication.id ?: -1, userDetails
                        )
                        if (metadata != null) {
                            entitlementApplication.metadata = metadata
                        }
                        val docCheckList = getDocChecklistByApplId(context,
                            entitlementApplication.id ?: -1, userDetails)
                        if (docCheckList != null) {
                            entitlementApplication.docCheckList = docCheckList
                        }
                        entList.add(entitlementApplication)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            database.close()
        } catch (exp: SQLException) {
            Log.e("SQLException18", "" + exp.message)
        }
        return entList
    }

    /*
     * Data access for entitlement applications and their translated master data in the
     * local SQLite databases.
     */

    fun updateApplMetaDataTranslations(context: Context, userDetails: UserDetails, langCode: String) {
        // Rewrites appl_md_value of every metadata row to the master name in langCode. It collects
        // all appl_md_ref_id values, loads those master rows with their translation, then updates
        // the metadata rows whose ref id matches each master id. Table names are resolved with
        // langCode as well.
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val masterDataDb = dbUtil.getDatabaseName("masterData", userDetails)
        val applMetadata = dbUtil.getTableName("applMetadata", userDetails, langCode)
        val master = dbUtil.getTableName("masterList", userDetails, langCode)
        val master_lang = dbUtil.getTableName("masterDataLang", userDetails, langCode)

        val applMetaDataList = getMetadataRecords(context, userDataDb,
            "SELECT id as id, appl_id as applId, appl_md_key_id as applMdKeyId, appl_md_value as applMdValue," +
                "created_by as createdBy,updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, " +
                "revision_number as revisionNumber, appl_md_ref_id as applMdRefId, appl_support_key_id as appl_support_key_id, " +
                "appl_support_value as appl_support_value FROM $applMetadata", userDetails)
        // A NULL ref id reads as 0 through getInt and enters the IN list as 0. With no metadata
        // the list is empty, and the query reads IN(), which matches nothing.
        val refIdList = applMetaDataList?.map { it.applMdRefId }?.toMutableList()

        // mst_lang_code is matched inside the join, so master rows without that language still
        // come back with their base name.
        val masterData = getMasterData(context, masterDataDb,
            "SELECT m.id,m.mst_name,ml.mst_lang_text_name FROM $master m " +
                "LEFT JOIN $master_lang ml ON ml.mst_id = m.id AND ml.mst_lang_code = '$langCode' " +
                "WHERE m.id IN(${refIdList?.joinToString(",")})")

        // Overwrite the stored metadata values with the translated master names
        if (masterData != null) {
            // One connection per master row. Example: master id 15 with a non-empty translation
            // sets appl_md_value to that text on every metadata row with appl_md_ref_id 15.
            for (data in masterData) {
                try {
                    val db = context.openOrCreateDatabase(userDataDb, MODE_PRIVATE, null)
                    val updatedValues = ContentValues()
                    updatedValues.put("appl_md_value", data.mstName)
                    // The match is on appl_md_ref_id, so every application that shares that master
                    // value is rewritten.
                    db.update(applMetadata, updatedValues, "appl_md_ref_id = ${data.id}", null)
                    db.close()
                } catch (se: SQLException) {
                    Log.e("SQLException19", "" + se)
                }
            }
        }
    }

    /**
     * The LEFT JOIN leaves mst_lang_text_name NULL when no translation exists. mst_name is then
     * kept, and an empty translation is treated the same way.
     */
    private fun getMasterData(context: Context, path: String, rawSQL: String): List<MasterList> {
        val masterLists: MutableList<MasterList> = ArrayList()
        var masterData: MasterList?

        try {
            val db = context.openOrCreateDatabase(path, MODE_PRIVATE, null)
            val result = db.rawQuery(rawSQL, null)
            if (result != null && result.moveToFirst()) {
                do {
                    masterData = MasterList()
                    masterData.id = result.getString(result.getColumnIndex("id"))
                    masterData.mstName = result.getString(result.getColumnIndex("mst_name"))
                    val mstTranslateName = result.getString(result.getColumnIndex("mst_lang_text_name"))
                    if (!mstTranslateName.isNullOrEmpty())
                        masterData.mstName = mstTranslateName
                    masterLists.add(masterData)
                } while (result.moveToNext())
            }
            result.close()
            db.close()
        } catch (se: SQLException) {
            Log.e("SQLException20", "" + se.message)
        }

        return masterLists
    }

    /**
     * Looks up the translation by the language table's own id column, not mst_id, in the table
     * resolved for "en". Returns the empty string when no row matches or the query throws
     * SQLException.
     */
    fun getTranslatedValueById(context: Context, userDetails: UserDetails, refId: Int): String {
        val dbUtil = DbUtil()
        val path = dbUtil.getDatabaseName("masterData", userDetails)
        var outputValue: String
        val rawSQL = "SELECT mst_lang_text_name FROM ${dbUtil.getTableName("masterDataLang", userDetails, "en")} " +
            "WHERE id = $refId"
        var masterData = ""

        try {
            val db = context.openOrCreateDatabase(path, MODE_PRIVATE, null)
            val result = db.rawQuery(rawSQL, null)
            if (result != null && result.moveToFirst()) {
                masterData = result.getString(result.getColumnIndex("mst_lang_text_name"))
            }
            result.close()
            db.close()
            outputValue = masterData
        } catch (se: SQLException) {
            Log.e("SQLException21", "" + se.message)
            outputValue = masterData
        }

        return outputValue
    }

    /**
     * One summary row per organisation, member, entitlement and status, with requestCount the
     * number of applications in that group. id and plan_type come from one row of each group.
     */
    fun getEntitlementApplsMem(context: Context, userDetails: UserDetails): List<EntSubmissionSummaryApps> {
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        return  getEntitlementAppls(context, userDataDb,
            "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type,last_year_rank, COUNT(*) as requestCount FROM '$applTableName' appl " +
                "group by appl.org_id,appl.mem_id,appl.ent_id,status ")
    }

    /**
     * Same grouping, restricted to availed_ent = 0.
     */
    fun getEntitlementApplsForSummary(context: Context, userDetails: UserDetails): List<EntSubmissionSummaryApps> {
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        return  getEntitlementAppls(context, userDataDb,
            "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type,last_year_rank, COUNT(*) as requestCount FROM '$applTableName' appl " +
                "WHERE availed_ent=0 group by appl.org_id,appl.mem_id,appl.ent_id,status ")
    }

    /**
     * Maps grouped rows into EntSubmissionSummaryApps. Returns an empty list when the query yields
     * no rows or throws SQLException.
     */
    private fun getEntitlementAppls(context: Context, dbPath: String, rawSQL: String): List<EntSubmissionSummaryApps> {
        val entAppls: MutableList<EntSubmissionSummaryApps> = ArrayList()
        var entAppl: EntSubmissionSummaryApps

        try {
            val db = context.openOrCreateDatabase(dbPath, MODE_PRIVATE, null)
            val result = db.rawQuery(rawSQL, null)
            // Reading count runs the query before moveToFirst; an empty result skips the mapping.
            if (result != null && result.count > 0) {
                if (result.moveToFirst()) {
                    do {
                        entAppl = EntSubmissionSummaryApps()
                        entAppl.id = result.getInt(result.getColumnIndex("id"))
                        entAppl.entId = result.getInt(result.getColumnIndex("ent_id"))
                        entAppl.orgId = result.getInt(result.getColumnIndex("org_id"))
                        entAppl.memId = result.getInt(result.getColumnIndex("mem_id"))
                        entAppl.status = result.getInt(result.getColumnIndex("status"))
                        entAppl.planType = result.getInt(result.getColumnIndex("plan_type"))
                        entAppl.setRequestCount = result.getInt(result.getColumnIndex("requestCount"))
                        entAppls.add(entAppl)
                    } while (result.moveToNext())
                }
            }
            result.close()
            db.close()
        } catch (se: SQLException) {
            Log.e("SQLException22", "" + se.message)
        }

        return entAppls
    }

    /**
     * VO summary. With isNonMember it covers the VO's own rows (org_level 1); otherwise it covers
     * the rows of its SHGs (org_level 0). Both are grouped like getEntitlementApplsMem, without
     * last_year_rank. A null SHG list is written as IN(null) and matches no rows.
     */
    fun getEntitlementApplsForVOSummary(context: Context, userDetails: UserDetails, voId: Int, isNonMember: Boolean): List<EntSubmissionSummaryApps> {
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        val shgIdsQuery = shgIds?.joinToString(",")

        return getEntitlementAppls(context, userDataDb, if (isNonMember) "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type, COUNT(*) as requestCount FROM '$applTableName' appl " +
            "WHERE (appl.org_id = '$voId' AND appl.org_level = 1) group by appl.org_id,appl.mem_id,appl.ent_id,status" else "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type, COUNT(*) as requestCount FROM '$applTableName' appl " +
            "WHERE (appl.org_id IN($shgIdsQuery)" +
            " AND appl.org_level = 0) group by appl.org_id,appl.mem_id,appl.ent_id,status")
    }
}

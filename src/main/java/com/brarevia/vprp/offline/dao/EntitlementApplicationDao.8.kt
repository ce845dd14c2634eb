package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import java.lang.ref.WeakReference
import unnamed.VprpPreference

class EntitlementApplicationDao {

    // Member IDs of beneficiaries found without an active member while reading applications.
    private var nonActiveMember: ArrayList<Int> = ArrayList()

    /**
     * Retrieves a list of similar entitlement applications based on the given entitlement application and a list of all entitlement applications.
     * Two applications are considered similar if they contain the same set of members.
     *
     * @param entAppl The entitlement application to find similar applications for.
     * @param entApplList A list of entitlement applications to compare against.
     * @return A list of similar entitlement applications.
     */
    fun getSimilarAppls(entAppl: EntitlementApplication, entApplList: List<EntitlementApplication>): List<EntitlementApplication> {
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
                // This compares sets, so duplicates and order are ignored. For example, [1, 1, 2]
                // matches [2, 1]. If the input has null beneficiaries nothing matches, while
                // another application with null beneficiaries throws.
                isSimilarEntAppl = true
            }

            // If the applications are similar, add the current application to the list of similar applications.
            if (isSimilarEntAppl) {
                // The application being compared is skipped by id, so it never appears in its own
                // result.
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
        // Only the application-level memId is compared here; beneficiaries are not looked at.
        val similarAppls = mutableListOf<EntitlementApplication>()
        for (appl in entApplList) {
            // Skip the application if it's the same as the input application.
            if (appl.id == entAppl.id) continue

            // Check if the member IDs of the two applications are the same.
            if (appl.memId == entAppl.memId) {
                // Two applications whose memId is null on both sides count as matching.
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
    fun getSimilarNonMemberAppls(entAppl: EntitlementApplication, entApplList: List<EntitlementApplication>): List<EntitlementApplication> {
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
                // A beneficiary with memId 0 stops a match in either direction, even when both
                // lists are identical, e.g. [0, 3] against [0, 3].
                isSimilarEntAppl = false
            } else {
                // Check if the member IDs of the two applications are similar.
                if (memIds.containsAll(entApplMemIds) && entApplMemIds.containsAll(memIds)) {
                    // memIds was already asserted non-null above, so null beneficiaries on the
                    // input throw instead of matching nothing.
                    isSimilarEntAppl = true
                }
            }

            // If the applications are similar, add the current application to the list of similar applications.
            if (isSimilarEntAppl) {
                // The result keeps the order of entApplList.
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
        // The database and table names depend on userDetails, so each user reads and writes their
        // own copies.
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
        // When entId is 0 this replaces whatever query was built above, so the isGroup and memId
        // choices are dropped and every active application of the organisation is selected,
        // whatever its entitlement.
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

        // Only the "shg" category runs the query built above. For "vo" and any other category the
        // query is ignored, and the other readers are called with member 0 and both flags false.
        if (applCategory == "shg") {
            entitlementApplRecords = getEntitlementApplRecords(
                context,
                userDbName,
                query,
                userDetails
            )
        } else if (applCategory == "vo") {
            // Any applCategory that is neither "shg" nor "vo" falls through to the GP reader.
            entitlementApplRecords =
                getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else {
            entitlementApplRecords =
                getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        }

        if (entitlementApplRecords != null) {
            // Sorts ascending by entApplRank. sortedBy keeps elements with equal ranks in their
            // original order.
            val sortedDistrictLevelListNew =
                entitlementApplRecords.sortedBy { it.entApplRank }

            if (sortedDistrictLevelListNew != null)
                return sortedDistrictLevelListNew.toMutableList()
        }
        // Null is returned only when the chosen reader gave null. An empty result gives an empty
        // list, not null.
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
        try {
            // 2. Database Connection
            val db = context.openOrCreateDatabase(pathToStore, SQLiteDatabase.OPEN_READWRITE, null)
            // Values are placed straight into the SQL text, so only integer IDs and fixed table
            // names go into it.
            val c: Cursor = db.rawQuery(selectQuery, null)

            // 3. Data Retrieval
            if (c != null && c.moveToFirst()) {
                // moveToFirst returning false, for an empty result, skips the loop and returns an
                // empty list.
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
                    entAppl.entApplRank = c.getInt(c.getColumnIndex("entApplRank"))
                    entAppl.entApplVoRank = c.getInt(c.getColumnIndex("entApplVoRank"))
                    // A NULL reason is stored as an empty string so callers never see null here.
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
                    // The "count" column exists only in the grouped query, so a missing column
                    // (index -1) leaves entAppl.count at its default.
                    if (c.getColumnIndex("count") != -1)
                        entAppl.count = c.getInt(c.getColumnIndex("count"))
                    // These two columns are selected by every query here, but the checks let this
                    // reader accept a query that omits them.
                    if (c.getColumnIndex("last_year_rank") != -1)
                        entAppl.lastYearRank = c.getInt(c.getColumnIndex("last_year_rank"))
                    if (c.getColumnIndex("availed_value") != -1)
                        entAppl.availed =c.getString(c.getColumnIndex("availed_value"))
                    // availed_ent has no such check, so any query passed in must select it or
                    // getColumnIndex yields -1.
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

                    // An application with no beneficiaries is kept. Otherwise only the first
                    // beneficiary decides: it must have a member name and a bfyName other than
                    // "-". If not, the application is left out of the result and that
                    // beneficiary's memId is recorded.
                    if (entAppl.beneficiaries?.isNotEmpty() == true) {
                        if (entAppl.beneficiaries?.get(0)?.member?.memberName != null && entAppl.beneficiaries?.get(0)?.bfyName != "-") {
                            // Add the processed entitlement application to the list.
                            applList.add(entAppl)
                        } else {
                            // A null memId on that first beneficiary means nothing is recorded,
                            // and the application is still left out.
                            entAppl.beneficiaries?.get(0)?.memId?.let { nonActiveMember.add(it) }
                        }
                    } else {
                        applList.add(entAppl)
                    }
                } while (c.moveToNext())
            }
            c.close()
            db.close()
            // The collected member IDs are saved under the stored user name before they are
            // deleted and cleared. Without a stored user name nothing is saved, but the deletion
            // below still runs.
            val util = PrefUtil(WeakReference(context))
            val userName = VprpPreference.getInstance()?.getString(context, "user_name")
            if (userName != null) {
                util.saveNonActiveSHGMembers(nonActiveMember, userName)
            }

            // This deletes every row of those members from the application table, not only the
            // rows read here, so applications for other entitlements and inactive rows go too.
            deleteNonActiveSHGMember(nonActiveMember, context, userDetails)
            // The list is a field that outlives this call. Clearing it stops IDs from one read
            // being saved and deleted again on the next.
            nonActiveMember.clear()

        } catch (e: SQLException) {
            // On an SQLException the applications gathered before the failure are still returned.
            // Saving and deleting are skipped for that read.
            Log.e("SQLException10", "" + e.message)
        }
        return applList
    }

    private fun deleteNonActiveSHGMember(nonActiveMember: ArrayList<Int>, context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val userDbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")

        // Duplicates are removed before building the IN list. For example, [5, 5, 7] becomes
        // "5,7".
        val nonActiveMembers = nonActiveMember.distinct().joinToString(",")

        try {
            // When nothing was recorded the joined list is empty. Any SQLException from the
            // statement is logged and ignored.
            val db = context.openOrCreateDatabase(userDbName, SQLiteDatabase.OPEN_READWRITE, null)
            // The IDs are integers joined by commas, so the IN list holds only digits, commas and
            // minus signs.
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
        // The old application is read before its status is changed, so addEntitlementRequest
        // receives the record as it was before the edit.
        val entApplication = getEntitlementApplById(context, applId, userDetails)

        // 2. Deactivation of the old entitlement application
        try {
            // Open the database.
            val db = context.openOrCreateDatabase(userDbName, SQLiteDatabase.OPEN_READWRITE, null)

            // Update the status of the entitlement application to 0 (not active).
            val cv = ContentValues()
            // The old row is kept and marked inactive (status 0) rather than deleted. Every reader
            // here selects status = 1 only, so it drops out of those results.
            cv.put("status", 0)
            db.update(entApplTable, cv, "id = " + applId, null)

            // The new application is added while this connection is still open. The old row is
            // already marked inactive when the new one is written.
            entAppl = addEntitlementRequest(context, userDetails, addBeneficiaryRequest, entId, orgId, memId, entApplication)

            // Close the database.
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLException11", "" + e)
        }
        // Null means the update or addEntitlementRequest raised an SQLException, or
        // addEntitlementRequest itself returned null.
        return entAppl
    }
}

package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.google.gson.Gson
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.LHSubmissionSummaryApps
import com.brarevia.vprp.offline.models.MemberDataForVOLHSummary
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

class LHPlanningDao {

    /**
     * Loads livelihood planning support data for summary purposes.
     *
     * This public method acts as a wrapper/entry point for the data fetching logic.
     * It prepares the specific database and table names to be used by querying methods.
     *
     * @param context The Android context, needed to open the local database.
     * @param userDetails The profile data used to determine the correct database context.
     * @param applId A comma-separated list of Application IDs to filter relevant records.
     * @param memID The Member ID to filter the specific member's data (0 for all members).
     * @return A non-null list of [LhPlanningSupport] objects.
     */
    fun getLhSupportPlanningForSummary(
        context: Context,
        userDetails: UserDetails,
        applId: String,
        memID: Int
    ): List<LhPlanningSupport> {

        // 1. Create an instance of the utility to generate names.
        val dbUtil = DbUtil()

        // 2. Generate the database name string.
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)

        // 3. Generate the table name for 'Support Planning' data.
        val tableName = dbUtil.getTableName("memLhSupportPlanning", userDetails, "en")

        // 4. Execute the specific data retrieval method.
        return getLhSupportPlanningDataForSummary(
            context,
            databaseName,
            tableName,
            applId,
            memID
        )
    }

    /**
     * Private helper to execute the raw SQL query on the specific database and table provided.
     * Maps the cursor data to the [LhPlanningSupport] object.
     */
    private fun getLhSupportPlanningDataForSummary(
        context: Context,
        dbName: String,
        tblName: String,
        applId: String,
        memId: Int
    ): List<LhPlanningSupport> {

        // Filled row by row inside the try block. If a SQLException is thrown partway through, the
        // rows mapped before it are still returned.
        val infoDataModel: MutableList<LhPlanningSupport> = mutableListOf()

        // 1. Construct the SQL Query string.
        val selectQuery: String
        if(memId == 0){
            // A memId of 0 means no member filter. applId is placed verbatim inside IN (...), so
            // it must already be a comma-separated list of numeric ids, for example "12,15,18".
            selectQuery = "SELECT * FROM $tblName WHERE appl_id in ($applId)"
        } else {
            // The member filter compares member_id against a quoted literal, for example member_id
            // = '42'.
            selectQuery = "SELECT * FROM $tblName WHERE appl_id in ($applId) and member_id = '$memId'"

        }
        try {
            // 2. Open the database explicitly.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            // 3. Execute the Raw Query.
            val cursor = db.rawQuery(selectQuery, null)

            // Check if cursor is valid and has data
            if (cursor != null && cursor?.count > 0 && cursor.moveToFirst()) {
                // Every column name read below must exist in the table. getColumnIndex returns -1
                // for an unknown name, and the getter then fails.
                do {
                    // Create empty object with defaults.
                    val infoDataModels = LhPlanningSupport()

                    // Map specific columns from DB to Model fields.
                    infoDataModels.memPlanningSupportId = cursor.getInt(cursor.getColumnIndex("mem_planning_support_id"))
                    infoDataModels.memPlanningId = cursor.getInt(cursor.getColumnIndex("mem_planning_id"))
                    infoDataModels.supportId = cursor.getInt(cursor.getColumnIndex("support_id"))
                    infoDataModels.memPlanningActivityId = cursor.getInt(cursor.getColumnIndex("mem_planning_activity_id"))
                    infoDataModels.lhDomain = cursor.getInt(cursor.getColumnIndex("lh_domain"))
                    infoDataModels.departmentSupportNeeded = cursor.getInt(cursor.getColumnIndex("department_support_needed"))
                    infoDataModels.vprpFlag = cursor.getInt(cursor.getColumnIndex("vprp_flag"))
                    infoDataModels.totalInvNeededAmt = cursor.getInt(cursor.getColumnIndex("total_inv_needed_amt"))
                    infoDataModels.availableAmt = cursor.getInt(cursor.getColumnIndex("available_amt"))
                    infoDataModels.gapAmt = cursor.getInt(cursor.getColumnIndex("gap_amt"))
                    infoDataModels.commentDescription = cursor.getString(cursor.getColumnIndex("comment_description"))
                    infoDataModels.memberId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    infoDataModels.categoryOfSupportId = cursor.getInt(cursor.getColumnIndex("category_type_id"))
                    infoDataModels.typeOfSupportId = cursor.getInt(cursor.getColumnIndex("support_type_id"))
                    infoDataModels.categoryOfSupport = cursor.getString(cursor.getColumnIndex("category_type"))
                    infoDataModels.typeOfSupport = cursor.getString(cursor.getColumnIndex("support_type"))
                    infoDataModels.supportRequired = cursor.getString(cursor.getColumnIndex("activity_support_required"))
                    infoDataModels.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))
                    infoDataModels.createdBy = cursor.getString(cursor.getColumnIndex("created_by"))
                    infoDataModels.updatedBy = cursor.getString(cursor.getColumnIndex("updated_by"))
                    infoDataModels.createdDate = cursor.getString(cursor.getColumnIndex("created_date"))
                    infoDataModels.updatedDate = cursor.getString(cursor.getColumnIndex("updated_date"))
                    infoDataModels.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    infoDataModels.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    infoDataModels.orgLevel = cursor.getInt(cursor.getColumnIndex("org_level"))
                    infoDataModels.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))

                    // Add the populated object to the list.
                    infoDataModel.add(infoDataModels)

                } while (cursor.moveToNext())
            }
            // Close cursor and DB to free up resources.
            cursor.close()
            db.close()
        }
        // Handle SQL errors.
        catch (ex: SQLException) {
            // Only SQLException is caught here. The caller gets whatever was collected, or an
            // empty list, and never an exception of that type.
            Log.e("SQLException7", "" + ex.message)
        }


        return infoDataModel

    }

    /**
     * Gets summarized livelihood applications for affected members.
     *
     * This flow:
     * 1. Prepares the necessary context (DB Name, Table Name).
     * 2. Constructs a specific SQL query using GROUP BY to count requests per member/enterprise.
     * 3. Delegates to [getLHAppls] to execute and map the results.
     */
    fun getLHApplsForSummary(context: Context, userDetails: UserDetails): List<LHSubmissionSummaryApps> {
        // 1. Initialize utility for DB/Table naming
        val dbUtil = DbUtil()
        // Both the summary query and the per-row id lookup use this same database and table, so
        // their results stay consistent.
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        // The same table name goes to getLHAppls, which uses it again in the secondary appl_id
        // lookup.
        val tableName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // 2. Build Custom SQL Query
        // We use an Aggregate variant (GROUP BY) here.
        // It selects essential IDs and Status, grouping by Shg, Member, and Enterprise to count items.
        // Condition: status = 1
        val query = """
    SELECT
        appl.appl_id,
        appl.shg_id,
        appl.member_id,
        appl.ent_id,
        hh_plan_type,
        COUNT(*) as requestCount
    FROM
        $tableName as appl
    WHERE
        status = 1
    GROUP BY
        appl.shg_id,
        appl.member_id,
        appl.ent_id
""".trimIndent()

        // 3. Delegate to Internal Executor
        return getLHAppls(context,
            databaseName,
            query,
            tableName,
        )
    }

    /**
     * Private helper to execute a query to fetch a list of livelihood applications.
     * Maps cursor data to [LHSubmissionSummaryApps] and resolves related IDs.
     */
    private fun getLHAppls(context: Context, dbName: String, query: String, tblName: String): MutableList<LHSubmissionSummaryApps>{
        val infoDataModel:  MutableList<LHSubmissionSummaryApps> = mutableListOf()

        // One database handle is opened for the main query. Each grouped row then opens another
        // one inside getLHApplsIds.
        try {
            // 1. Open Database
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // 2. Execute the specific query passed (e.g., aggregated or distinct)
            val cursor = db.rawQuery(query, null)
            // With GROUP BY, SQLite takes appl_id and hh_plan_type from one arbitrary row of each
            // shg/member/enterprise group. Only requestCount describes the whole group.
            if (cursor != null && cursor?.count > 0 && cursor.moveToFirst()) {
                do {
                    // 3. Map Cursor to Model Object
                    val infoDataModels = LHSubmissionSummaryApps()
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.entId = cursor.getInt(cursor.getColumnIndex("ent_id"))
                    infoDataModels.applId = cursor.getInt(cursor.getColumnIndex("appl_id"))

                    // 4. Secondary Lookup: Fetch all application IDs for this member + enterprise
                    infoDataModels.id.addAll(
                        elements =  getLHApplsIds(context, dbName, tblName, infoDataModels.memId ?: -1, infoDataModels.entId ?: -1)
                    )

                    // orgId is taken from shg_id, one of the GROUP BY keys, so it is the same for
                    // every row in the group.
                    infoDataModels.orgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    // status and planType are both filled from hh_plan_type. The query selects no
                    // status column, and every grouped row has status 1 anyway.
                    infoDataModels.status =cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    infoDataModels.planType = cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    // requestCount is the number of status-1 rows in this shg/member/enterprise
                    // group. For example, three plans for one member and enterprise give 3.
                    infoDataModels.setRequestCount = cursor.getInt(cursor.getColumnIndex("requestCount"))

                    infoDataModel.add(infoDataModels)
                } while (cursor.moveToNext())

            }
            cursor.close()
            db.close()
        } catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }

        // If the query fails, this is an empty list, never null.
        return infoDataModel
    }

    /**
     * Helper to fetch the application IDs (appl_id)
     * associated with a specific Member + Enterprise combination.
     */
    private fun getLHApplsIds(context: Context, dbName: String, tblName: String, memId: Int, entId: Int): MutableList<Int>{
        // The order follows whatever the database returns, since the query has no ORDER BY.
        val infoDataModel:  MutableList<Int> = mutableListOf()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // Fetch related IDs where both MemberId and EntId match
            val cursor2 = db.rawQuery(
                "SELECT appl_id FROM '$tblName' where member_id = $memId AND ent_id = $entId",
                null
            )
            if (cursor2 != null && cursor2?.count > 0 && cursor2.moveToFirst()) {
                do {
                    infoDataModel.add(cursor2.getInt(cursor2.getColumnIndex("appl_id")))
                } while (cursor2.moveToNext())
            }
            cursor2.close()
            db.close()
        } catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }

        return infoDataModel
    }

    /**
     * Gets aggregated livelihood applications for Village Organization (VO) level summary.
     *
     * It performs an SQL query to group plans by Member, Enterprise, and SHG.
     * Supports two modes based on [isNonMember]:
     * 1. Non-Member Mode: records assigned directly to the VO (org_level 1).
     * 2. Member Mode: records of the SHGs under the VO (org_level 0).
     */
    fun getVOLHApplsForSummary(context: Context, userDetails: UserDetails,isNonMember: Boolean, voId: Int): MutableList<LHSubmissionSummaryApps>{
        // 1. Prepare Context
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        // Note: The variable here maps to memLhPlanning for the main query
        val tableName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // 2. Fetch the SHGs belonging to this VO
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        // A null SHG list makes shgCodes null, and an empty list makes it "". Those become IN
        // (null) and IN () in the member-mode query, and neither matches any row.
        val shgCodes = shgList?.map { it.shgId }?.joinToString(",")

        // 3. Execute Hierarchy-Aware Aggregation
        return getVOLHAppls(
            context,
            databaseName,
            // Query Logic:
            // - GROUP BY: Summarizes data by unique combination of [Shg + Member + Enterprise]
            // - WHERE (Dynamic):
            //   - If isNonMember: Get records assigned directly to this VO.
            //   - Otherwise: Get records assigned to any SHG under this VO.
            if (isNonMember){
                "SELECT appl.lh_planning_id,appl.shg_id,appl.member_id,appl.ent_id, hh_plan_type, COUNT(*) as requestCount FROM '$tableName' appl WHERE  (appl.vo_id = $voId AND appl.org_level = 1) group by appl.shg_id,appl.member_id,appl.ent_id"
            }else {
                "SELECT appl.lh_planning_id,appl.shg_id,appl.member_id,appl.ent_id, hh_plan_type, COUNT(*) as requestCount FROM '$tableName' appl WHERE  (appl.shg_id IN ($shgCodes) AND appl.org_level = 0) group by appl.shg_id,appl.member_id,appl.ent_id"
            }
            ,
            tableName
        )

    }

    /**
     * Helper to execute the query and map results to [LHSubmissionSummaryApps].
     * Also performs a secondary lookup to find all associated IDs (lh_planning_id)
     * for the grouped rows.
     */
    private fun getVOLHAppls(context: Context, dbName: String, query: String, tblName: String): MutableList<LHSubmissionSummaryApps>{

        // Like getLHAppls, but the secondary ids are lh_planning_id instead of appl_id. The main
        // query carries no status filter.
        val infoDataModel:  MutableList<LHSubmissionSummaryApps> = mutableListOf()



        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor?.count > 0 && cursor.moveToFirst()) {
                do{
                    val infoDataModels = LHSubmissionSummaryApps()
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.entId = cursor.getInt(cursor.getColumnIndex("ent_id"))
                    infoDataModels.id.addAll(
                        elements =  getVOLHApplsIds(context, dbName, tblName, infoDataModels.memId ?: -1, infoDataModels.entId ?: -1)
                    )

                    infoDataModels.orgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.status =cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    infoDataModels.planType = cursor.getInt(cursor.getColumnIndex("hh_plan_type"))
                    // requestCount counts the rows in the group that pass the mode's vo_id/shg_id
                    // and org_level filter.
                    infoDataModels.setRequestCount = cursor.getInt(cursor.getColumnIndex("requestCount"))

                    infoDataModel.add(infoDataModels)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        }
        catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }

    /**
     * Lists the members of a VO that have plans, restricted to the ids in memId. memId is spliced
     * into IN (...) as given, so it must be a comma-separated list of numbers. isNonMember picks
     * both the filter and the helper that reads the name column.
     */
    fun getVoLhApplsForSummaryByMember(context: Context, userDetails: UserDetails, voId: Int, memId: String, isNonMember: Boolean): MutableList<MemberDataForVOLHSummary>{
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        // Note: The variable here maps to memLhPlanning for the main query
        val tableName = dbUtil.getTableName("memLhPlanning", userDetails, "en")

        // 2. Fetch the SHGs belonging to this VO
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        val shgCodes = shgList?.map { it.shgId }?.joinToString(",")

        // Logs the joined SHG id string that goes into the member-mode query.
        Log.e("ListOfLiveStock", "shgIds "+Gson().toJson(shgCodes))

        var query : String
        return if (isNonMember){
            // This query selects member_name. Only getVOLHApplsByNonMember reads that column, so
            // the query and the helper must change together.
            query = "SELECT DISTINCT member_id, member_name FROM $tableName WHERE ((vo_id = $voId AND org_level = 1)) AND member_id IN ($memId) group by member_id,ent_id"
            getVOLHApplsByNonMember(context, databaseName, query, tableName)
        }else {
            // This query selects mem_name, which getVOLHApplsByMember reads. GROUP BY on
            // enterprise can return the same member more than once, once per enterprise.
            query = "SELECT DISTINCT member_id, mem_name FROM $tableName WHERE ((shg_id IN ($shgCodes) AND org_level = 0)) AND member_id IN ($memId) group by shg_id, member_id,ent_id"
            getVOLHApplsByMember(context, databaseName, query, tableName)
        }

    }

    /**
     * Reads the mem_name column, so it only works with queries that select mem_name.
     */
    private fun getVOLHApplsByMember(context: Context, dbName: String, query: String, tblName: String): MutableList<MemberDataForVOLHSummary>{

        val infoDataModel: MutableList<MemberDataForVOLHSummary> = mutableListOf()



        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor?.count > 0 && cursor.moveToFirst()) {
                do{
                    val infoDataModels = MemberDataForVOLHSummary()

                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    // If the column holds NULL, getString returns null, so memName can be null.
                    infoDataModels.memName = cursor.getString(cursor.getColumnIndex("mem_name"))


                    infoDataModel.add(infoDataModels)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        }
        catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }

    /**
     * Reads the member_name column rather than mem_name. Any query passed here must select
     * member_name.
     */
    private fun getVOLHApplsByNonMember(context: Context, dbName: String, query: String, tblName: String): MutableList<MemberDataForVOLHSummary>{

        val infoDataModel: MutableList<MemberDataForVOLHSummary> = mutableListOf()



        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor?.count > 0 && cursor.moveToFirst()) {
                do{
                    val infoDataModels = MemberDataForVOLHSummary()

                    infoDataModels.memId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    infoDataModels.memName = cursor.getString(cursor.getColumnIndex("member_name"))


                    infoDataModel.add(infoDataModels)
                }while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        }
        catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }

    /**
     * Returns every lh_planning_id for the member and enterprise pair across the whole table. The
     * result is empty if nothing matches or the query fails.
     */
    private fun getVOLHApplsIds(context: Context, dbName: String, tblName: String, memId: Int, entId: Int): MutableList<Int>{
        val infoDataModel:  MutableList<Int> = mutableListOf()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor2 = db.rawQuery(
                "SELECT lh_planning_id FROM '$tblName' where member_id = $memId AND ent_id = $entId",
                null
            )
            if (cursor2 != null && cursor2?.count > 0 && cursor2.moveToFirst()) {
                do {
                    infoDataModel.add(cursor2.getInt(cursor2.getColumnIndex("lh_planning_id")))
                } while (cursor2.moveToNext())
            }
            cursor2.close()
            db.close()
        } catch (ex: SQLException) {
            Log.e("SQLException22", "" + ex.message)
        }
        return infoDataModel
    }
    
}

/*
 * Reads master reference data from a per-user SQLite database on the device and turns cursor rows
 * into MasterList and SupportTypeMapping objects. Each public method gets the database name and
 * table names from DbUtil, keyed by the user details and usually by the current language
 * (defaulting to "en"). It builds a SQL string and passes it to one of four private readers, which
 * open the database, walk the cursor, close it and return a list. Most queries left-join the
 * language table and use COALESCE, so a translated name replaces mst_name when that language has
 * one. An SQLException is logged and the rows read before it are returned, so callers get a
 * possibly empty list instead of an exception.
 */
package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.MasterParentMap
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.offline.utils.DbUtil

/**
 * Has no fields, so no state is shared between calls; every reader opens and closes its own
 * database handle.
 */
class MasterDataDao {
    /**
     * Loads master items of mstType through EntitlementDao, fetches every parent mapping for those
     * ids in a single query, and attaches each item's mappings to its parentMaps. With a null
     * parentId every item is returned along with all of its mappings. With a parentId, only items
     * that have at least one mapping to that parent are kept, and parentMaps holds just those
     * mappings. Example: items 5 and 6 with mappings 5→10, 5→11 and 6→11; parentId 10 returns only
     * item 5, with parentMaps [5→10].
     */
    fun getMasterDataByTypeWithParent(
        context: Context, userDetails: UserDetails, parentId: Int?, mstType: String
    ): MutableList<MasterList> {
        val masterListData = mutableListOf<MasterList>()
        val masterDataList = EntitlementDao().getMasterList(context, userDetails, mstType)
        // The ids are comma-joined, for example "5,6", and placed unquoted inside the IN clause.
        // If masterDataList is null, mstIds is null too, so no mapping query runs and
        // parentMapList stays null.
        val mstIds = masterDataList?.map { it.id }?.joinToString(",")
        var parentMapList: MutableList<MasterParentMap>? = null
        mstIds?.let {
            parentMapList = getParentMapList(context, userDetails, it)
        }
        masterDataList?.forEach { item ->
            // with a parent id, only items mapped to that parent are kept
            parentId?.let {
                // mstParentId is read from the cursor as a string, so the parent id is compared in
                // string form: parentId 10 matches only the text "10".
                item.parentMaps = parentMapList?.filter { it.mstId == item.id && it.mstParentId == parentId.toString() }
                // When parentMapList is null the filter result is null, the size falls back to 0,
                // and the item is left out.
                if ((item.parentMaps?.size ?: 0) > 0)
                    masterListData.add(item)
            } ?: run {
                // Without a parent filter every item is added, even one with no mappings, which
                // then carries an empty or null parentMaps.
                item.parentMaps = parentMapList?.filter { it.mstId == item.id }
                masterListData.add(item)
            }

        }
        return masterListData
    }

    /**
     * Builds the mapping query for a comma-separated id list. The table name always uses language
     * "en", whereas the other queries here pass the user's current language.
     */
    private fun getParentMapList(
        context: Context, userDetails: UserDetails,
        mstIds: String
    ): MutableList<MasterParentMap> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val query =
            "SELECT id as id, mst_id as mstId, mst_parent_id as mstParentId, created_by as createdBy," +
                    "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM ${
                        dbUtil.getTableName(
                            "masterParentMap",
                            userDetails, "en"
                        )
                    } WHERE mst_id IN ($mstIds)"
        // The aliases in the query above (mstId, mstParentId, updateDate and so on) are the exact
        // column names that getParentMap reads.
        return getParentMap(context, dbName, query)
    }

    /**
     * Reads every row of the mapping query into MasterParentMap objects. Each getColumnIndex name
     * must match an alias in the SQL, so renaming an alias means changing both places.
     */
    private fun getParentMap(
        context: Context, dbName: String, query: String
    ): MutableList<MasterParentMap> {
        val mapList = mutableListOf<MasterParentMap>()
        try {
            // openOrCreateDatabase creates an empty file when none exists yet. The query then
            // fails with an SQLiteException, which is a subclass of android.database.SQLException
            // and so is caught below.
            val myDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = myDb.rawQuery(query, null)
            // moveToFirst returns false for an empty result, so the loop is skipped and an empty
            // list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val map = MasterParentMap()
                    map.id = cursor.getString(cursor.getColumnIndex("id"))
                    map.mstId = cursor.getString(cursor.getColumnIndex("mstId"))
                    map.mstParentId = cursor.getString(cursor.getColumnIndex("mstParentId"))
                    map.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    map.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    map.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    map.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    map.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    mapList.add(map)
                } while (cursor.moveToNext())
            }
            // Cursor and database are closed only after every row has been copied into plain
            // objects, so the returned list does not depend on them.
            cursor.close()
            myDb.close()
        } catch (error: SQLException) {
            // Each reader logs with its own numbered tag, which tells apart which query failed.
            Log.e("SQLException1", "" + error.message)
        }
        return mapList
    }

    /**
     * Returns items of mstType that are mapped both to one of the departments in deptId (whose own
     * type is deptType) and to the category catId (whose type is catType), with names taken from
     * the language table when possible. A fixed entry with id "0" and name "NA" is appended after
     * the query rows, so the result always has at least one element, and that entry is always
     * last.
     */
    fun getMasterDataDeptDetails(
        context: Context, userDetails: UserDetails, deptId: List<String?>, catId: Int,
        mstType: String, deptType: String, catType: String
    ): MutableList<MasterList> {
        // Departments are comma-joined without quotes, for example ["3","4"] gives "3,4".
        // joinToString writes a null element as the text "null".
        val dept = deptId.joinToString(",")
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val masterList = dbUtil.getTableName("masterList", userDetails, lang)
        val masterParentMap = dbUtil.getTableName("masterParentMap", userDetails, lang)
        val masterLang = dbUtil.getTableName("masterDataLang", userDetails, lang)
        // Joining the parent map twice requires both mappings to exist. GROUP BY m1.id collapses
        // the extra rows that appear when an item maps to several of the listed departments: an
        // item mapped to departments 3 and 4 joins twice but is returned once.
        val query = StringBuilder()
            .append("SELECT m1.id as id, m1.mst_name as mstName," +
                    " COALESCE(mstLang.mst_lang_text_name,m1.mst_name) AS mstName")
            .append(" FROM $masterList m1")
            .append(" INNER JOIN $masterParentMap p1 ON p1.mst_id = m1.id AND p1.mst_parent_id in ($dept)")
            .append(" INNER JOIN $masterParentMap p2 ON p2.mst_id = m1.id AND p2.mst_parent_id = $catId")
            .append(" INNER JOIN $masterList pm1 ON pm1.id = p1.mst_parent_id AND pm1.mst_type = '$deptType'")
            .append(" INNER JOIN $masterList pm2 ON pm2.id = p2.mst_parent_id AND pm2.mst_type = '$catType'")
            .append(" LEFT JOIN $masterLang mstLang ON mstLang.mst_id = m1.id AND mstLang.mst_lang_code = '${lang}'")
            .append(" WHERE m1.mst_type = '$mstType' GROUP BY m1.id")
            .toString()
        // getMasterData reads only id and mstName, so the other MasterList fields of these items
        // stay at their defaults.
        val masterData = getMasterData(context, dbName, query)
        // The sentinel is added after the query, so it appears even when the query fails or
        // matches nothing.
        val mList = MasterList()
        mList.mstName = "NA"
        mList.id = "0"
        masterData.add(mList)
        return masterData
    }

    /**
     * A reader for queries that select only id and mstName; it uses the same cursor loop and error
     * handling as the other readers.
     */
    private fun getMasterData(
        context: Context, dbName: String, query: String
    ): MutableList<MasterList> {
        val mapList = mutableListOf<MasterList>()
        try {
            val myDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = myDb.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val map = MasterList()
                    map.id = cursor.getString(cursor.getColumnIndex("id"))
                    map.mstName = cursor.getString(cursor.getColumnIndex("mstName"))
                    mapList.add(map)
                } while (cursor.moveToNext())
            }
            cursor.close()
            myDb.close()
        } catch (error: SQLException) {
            Log.e("SQLException2", "" + error.message)
        }
        return mapList
    }

    /**
     * Returns every item of the given mst_type with its full column set and a localized name. The
     * language code appears twice: once when choosing the table names and once in the join
     * condition on mst_lang_code.
     */
    fun getActivityDomain(
        context: Context,
        userDetails: UserDetails, type: String
    ): MutableList<MasterList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        // The type is put into the SQL as a quoted literal, and getMasterListData reads every
        // alias in this select list.
        val query =
            "SELECT mst.id as id, mst.mst_name as mstName, mst.mst_code as mstCode, " +
                    "mst.mst_ext_id as mstExtId,mst.mst_parent_id as mstParentId, mst.mst_type as mstType, " +
                    "mst.mst_status as mstStatus,mst.mst_desc as mstDesc, mst.mst_short_name as mstShortName, " +
                    "mst.mst_addl_data as mstAddlData," +
                    "mst.mst_state_id as stateId, mst.created_by as createdBy,mst.updated_by as updatedBy, " +
                    "mst.created_date as createdDate, mst.updated_date as updateDate, mst.revision_number as revisionNumber," +
                    "mst.main_category as mainCategory, mst.department_mapping as departmentMapping, mst.scheme_mapping as schemeMapping, " +
                    "COALESCE(mstLang.mst_lang_text_name,mst.mst_name) AS mstName" +
                    " FROM ${dbUtil.getTableName("masterList", userDetails, lang)} mst" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mstLang" +
                    " ON mstLang.mst_id = mst.id AND mstLang.mst_lang_code = '${lang}'" +
                    " WHERE mst_type = '$type'"
        return getMasterListData(context, dbName, query)
    }

    /**
     * Returns the children of one activity domain, matched through mst_parent_id, with the same
     * columns and localized naming as getActivityDomain.
     */
    fun getActivityTypes(
        context: Context, userDetails: UserDetails, activityDomainId: String
    ): MutableList<MasterList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        // The parent id is compared as a quoted string literal, for example mst_parent_id = '12'.
        val query =
            "SELECT mst.id as id, mst.mst_name as mstName, mst.mst_code as mstCode, " +
                    "mst.mst_ext_id as mstExtId,mst.mst_parent_id as mstParentId, mst.mst_type as mstType, " +
                    "mst.mst_status as mstStatus,mst.mst_desc as mstDesc, mst.mst_short_name as mstShortName, " +
                    "mst.mst_addl_data as mstAddlData," +
                    "mst.mst_state_id as stateId, mst.created_by as createdBy,mst.updated_by as updatedBy, " +
                    "mst.created_date as createdDate, mst.updated_date as updateDate, mst.revision_number as revisionNumber," +
                    "mst.main_category as mainCategory, mst.department_mapping as departmentMapping, mst.scheme_mapping as schemeMapping, " +
                    "COALESCE(mstLang.mst_lang_text_name,mst.mst_name) AS mstName" +
                    " FROM ${dbUtil.getTableName("masterList", userDetails, lang)} mst" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mstLang" +
                    " ON mstLang.mst_id = mst.id AND mstLang.mst_lang_code = '${lang}'" +
                    " WHERE mst_parent_id = '$activityDomainId'"
        return getMasterListData(context, dbName, query)
    }

    /**
     * Returns the children of a single activity type. The query is identical to getActivityTypes
     * apart from the parent id it filters on.
     */
    fun getActivity(
        context: Context, userDetails: UserDetails, activityTypeId: String
    ): MutableList<MasterList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val query =
            "SELECT mst.id as id, mst.mst_name as mstName, mst.mst_code as mstCode, " +
                    "mst.mst_ext_id as mstExtId,mst.mst_parent_id as mstParentId, mst.mst_type as mstType, " +
                    "mst.mst_status as mstStatus,mst.mst_desc as mstDesc, mst.mst_short_name as mstShortName, " +
                    "mst.mst_addl_data as mstAddlData," +
                    "mst.mst_state_id as stateId, mst.created_by as createdBy,mst.updated_by as updatedBy, " +
                    "mst.created_date as createdDate, mst.updated_date as updateDate, mst.revision_number as revisionNumber," +
                    "mst.main_category as mainCategory, mst.department_mapping as departmentMapping, mst.scheme_mapping as schemeMapping, " +
                    "COALESCE(mstLang.mst_lang_text_name,mst.mst_name) AS mstName" +
                    " FROM ${dbUtil.getTableName("masterList", userDetails, lang)} mst" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mstLang" +
                    " ON mstLang.mst_id = mst.id AND mstLang.mst_lang_code = '${lang}'" +
                    " WHERE mst_parent_id = '$activityTypeId'"
        return getMasterListData(context, dbName, query)
    }

    /**
     * Returns items of mstType whose parent is any of the given activity type ids. The ids are
     * joined unquoted, so ["7","8"] becomes IN (7,8).
     */
    fun getActivity(
        context: Context,
        userDetails: UserDetails,
        mstType: String,
        activityTypeIds: List<String?>
    ): MutableList<MasterList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val query =
            "SELECT mst.id as id, mst.mst_name as mstName, mst.mst_code as mstCode, " +
                    "mst.mst_ext_id as mstExtId,mst.mst_parent_id as mstParentId, mst.mst_type as mstType, " +
                    "mst.mst_status as mstStatus,mst.mst_desc as mstDesc, mst.mst_short_name as mstShortName, " +
                    "mst.mst_addl_data as mstAddlData," +
                    "mst.mst_state_id as stateId, mst.created_by as createdBy,mst.updated_by as updatedBy, " +
                    "mst.created_date as createdDate, mst.updated_date as updateDate, mst.revision_number as revisionNumber," +
                    "mst.main_category as mainCategory, mst.department_mapping as departmentMapping, mst.scheme_mapping as schemeMapping, " +
                    "COALESCE(mstLang.mst_lang_text_name,mst.mst_name) AS mstName" +
                    " FROM ${dbUtil.getTableName("masterList", userDetails, lang)} mst" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mstLang" +
                    " ON mstLang.mst_id = mst.id AND mstLang.mst_lang_code = '${lang}'" +
                    " WHERE mst_type = '$mstType' and mst_parent_id IN (${activityTypeIds.joinToString(",")})"
        return getMasterListData(context, dbName, query)
    }

    /**
     * Returns every item of mstType with the full column set, but without the language join, so
     * mstName is always the raw mst_name even though the table name is chosen by language.
     */
    fun getCategoryOfSupport(
        context: Context, userDetails: UserDetails, mstType: String
    ): MutableList<MasterList> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val masterList = dbUtil.getTableName("masterList", userDetails, lang)
        val masterLang = dbUtil.getTableName("masterDataLang", userDetails, lang)
        val query =
            "SELECT id as id, mst_name as mstName, mst_code as mstCode, " +
                    "mst_ext_id as mstExtId, mst_parent_id as mstParentId, mst_type as mstType, " +
                    "mst_status as mstStatus, mst_desc as mstDesc, mst_short_name as mstShortName, " +
                    "mst_addl_data as mstAddlData, " +
                    "mst_state_id as stateId, created_by as createdBy, updated_by as updatedBy, " +
                    "created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber, " +
                    "main_category as mainCategory, department_mapping as departmentMapping, scheme_mapping as schemeMapping" +
                    " FROM $masterList WHERE mst_type = '$mstType'"
        return getMasterListData(context, dbName, query)
    }

    /**
     * The shared reader for queries that select the full MasterList column set. Every alias read
     * here, from mstCode through schemeMapping, must be present in each query passed in. Integer
     * columns (mstStatus, revisionNumber, stateId, mainCategory, departmentMapping, schemeMapping)
     * are read with getInt, and all other columns with getString.
     */
    private fun getMasterListData(
        context: Context, dbName: String, query: String
    ): MutableList<MasterList> {
        val mapList = mutableListOf<MasterList>()
        try {
            val myDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = myDb.rawQuery(query, null)
            // The count check together with moveToFirst skips the loop for an empty result, so an
            // empty list is returned.
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val map = MasterList()
                    map.id = cursor.getString(cursor.getColumnIndex("id"))
                    map.mstName = cursor.getString(cursor.getColumnIndex("mstName"))
                    map.mstCode = cursor.getString(cursor.getColumnIndex("mstCode"))
                    map.mstExtId = cursor.getString(cursor.getColumnIndex("mstExtId"))
                    map.mstParentId = cursor.getString(cursor.getColumnIndex("mstParentId"))
                    map.mstType = cursor.getString(cursor.getColumnIndex("mstType"))
                    map.mstStatus = cursor.getInt(cursor.getColumnIndex("mstStatus"))
                    map.mstDesc = cursor.getString(cursor.getColumnIndex("mstDesc"))
                    map.mstShortName = cursor.getString(cursor.getColumnIndex("mstShortName"))
                    map.createdBy = cursor.getString(cursor.getColumnIndex("createdBy"))
                    map.updatedBy = cursor.getString(cursor.getColumnIndex("updatedBy"))
                    map.createdDate = cursor.getString(cursor.getColumnIndex("createdDate"))
                    map.updateDate = cursor.getString(cursor.getColumnIndex("updateDate"))
                    map.revisionNumber = cursor.getInt(cursor.getColumnIndex("revisionNumber"))
                    map.stateId = cursor.getInt(cursor.getColumnIndex("stateId"))
                    map.mstAddlData = cursor.getString(cursor.getColumnIndex("mstAddlData"))
                    map.mainCategory = cursor.getInt(cursor.getColumnIndex("mainCategory"))
                    map.departmentMapping = cursor.getInt(cursor.getColumnIndex("departmentMapping"))
                    map.schemeMapping = cursor.getInt(cursor.getColumnIndex("schemeMapping"))
                    mapList.add(map)
                } while (cursor.moveToNext())
            }
            cursor.close()
            myDb.close()
        } catch (error: SQLException) {
            Log.e("SQLException3", "" + error.message)
        }
        return mapList
    }

    /**
     * Returns the distinct support categories that are mapped to any of the given activity types,
     * for rows whose activity_id is one of activityIds or is 0. Example: with activity types [2]
     * and activities [9], mapping rows (2, 9, cat 4) and (2, 0, cat 5) both match, and the result
     * holds categories 4 and 5.
     */
    fun getCategoryOfSupport(
        context: Context,
        userDetails: UserDetails, activityTypeIds: List<String?>, activityIds: List<String?>
    ): MutableList<SupportTypeMapping> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val masterList = dbUtil.getTableName("masterList", userDetails, lang)
        // The mapping table has no alias, so the bare columns support_category_id,
        // activity_type_id and activity_id come from it. The inner join keeps only categories that
        // have a master row.
        val query =
            "SELECT distinct support_category_id, " +
                    "COALESCE(mdLang.mst_lang_text_name, md.mst_name) AS support_category_name" +
                    " FROM ${dbUtil.getTableName("supportTypeMapping", userDetails, lang)}" +
                    " INNER JOIN $masterList md ON md.id = support_category_id" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mdLang" +
                    " ON mdLang.mst_id = md.id AND mdLang.mst_lang_code = '${lang}'" +
                    " WHERE activity_type_id IN (${activityTypeIds.joinToString(",")})" +
                    " and (activity_id in (${activityIds.joinToString(",")}) or activity_id = 0)"
        // DISTINCT collapses a category that many mapping rows share into one result entry.
        return getCategorySupportListData(context, dbName, query)
    }

    /**
     * A reader for category queries. It fills only supportCategoryId and supportCategoryName from
     * the snake_case aliases selected above.
     */
    private fun getCategorySupportListData(
        context: Context, dbName: String, query: String
    ): MutableList<SupportTypeMapping> {
        val mapList = mutableListOf<SupportTypeMapping>()
        try {
            val myDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = myDb.rawQuery(query, null)
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val map = SupportTypeMapping()

                    map.supportCategoryId = cursor.getInt(cursor.getColumnIndex("support_category_id"))
                    map.supportCategoryName = cursor.getString(cursor.getColumnIndex("support_category_name"))

                    mapList.add(map)
                } while (cursor.moveToNext())
            }
            cursor.close()
            myDb.close()
        } catch (error: SQLException) {
            Log.e("SQLException4", "" + error.message)
        }
        return mapList
    }

    /**
     * Returns the distinct support types under one support category, using the same activity type
     * and activity filter as getCategoryOfSupport, including the activity_id = 0 rows. The
     * category id is compared as a quoted string.
     */
    fun getTypeOfSupport(
        context: Context,
        userDetails: UserDetails,
        supportCatId: String, activityTypeIds: List<String?>,
        activityIds: List<String?>
    ): MutableList<SupportTypeMapping> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val masterList = dbUtil.getTableName("masterList", userDetails, lang)
        val query =
            "SELECT distinct type_of_support_id, " +
                    "COALESCE(mdLang.mst_lang_text_name, md.mst_name) AS support_type_name" +
                    " FROM ${dbUtil.getTableName("supportTypeMapping", userDetails, lang)}" +
                    " INNER JOIN $masterList md ON md.id = type_of_support_id" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mdLang" +
                    " ON mdLang.mst_id = md.id AND mdLang.mst_lang_code = '${lang}'" +
                    " WHERE activity_type_id IN (${activityTypeIds.joinToString(",")})" +
                    " and (activity_id in (${activityIds.joinToString(",")}) or activity_id = 0)" +
                    " and support_category_id = '$supportCatId'"
        return getTypeSupportListData(context, dbName, query)
    }

    /**
     * Returns every distinct support type mapped under a category, with no filter on activity type
     * or activity.
     */
    fun getTypeOfSupport(
        context: Context, userDetails: UserDetails, supportCatId: String
    ): MutableList<SupportTypeMapping> {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("masterData", userDetails)
        val lang: String = userDetails.currentLanguage ?: "en"
        val masterList = dbUtil.getTableName("masterList", userDetails, lang)
        val query =
            "SELECT distinct type_of_support_id, " +
                    "COALESCE(mdLang.mst_lang_text_name, md.mst_name) AS support_type_name" +
                    " FROM ${dbUtil.getTableName("supportTypeMapping", userDetails, lang)}" +
                    " INNER JOIN $masterList md ON md.id = type_of_support_id" +
                    " LEFT JOIN ${dbUtil.getTableName("masterDataLang", userDetails, lang)} mdLang" +
                    " ON mdLang.mst_id = md.id AND mdLang.mst_lang_code = '${lang}'" +
                    " WHERE support_category_id = '$supportCatId'"
        return getTypeSupportListData(context, dbName, query)
    }

    /**
     * A reader for support-type queries. It fills only typeOfSupportId and supportTypeName, which
     * are read by their aliases type_of_support_id and support_type_name.
     */
    private fun getTypeSupportListData(
        context: Context, dbName: String, query: String
    ): MutableList<SupportTypeMapping> {
        val mapList = mutableListOf<SupportTypeMapping>()
        try {
            val myDb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = myDb.rawQuery(query, null)
            if (cursor != null && cursor.count > 0 && cursor.moveToFirst()) {
                do {
                    val map = SupportTypeMapping()

                    map.typeOfSupportId = cursor.getInt(cursor.getColumnIndex("type_of_support_id"))
                    map.supportTypeName = cursor.getString(cursor.getColumnIndex("support_type_name"))

                    mapList.add(map)
                } while (cursor.moveToNext())
            }
            cursor.close()
            myDb.close()
        } catch (error: SQLException) {
            Log.e("SQLException5", "" + error.message)
        }
        return mapList
    }

}

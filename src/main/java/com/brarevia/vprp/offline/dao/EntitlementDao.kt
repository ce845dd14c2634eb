/*
 * Reads offline master data from a per-user SQLite database: entitlements, their metadata keys,
 * document checklists and master lists. Each row is mapped field by field into a model object.
 * Every public method asks DbUtil for a database name and table names from a logical key plus the
 * user details, builds a SELECT, and hands it to a private reader. The reader opens the database,
 * walks the cursor, closes both and returns what it collected. The class keeps no fields, so calls
 * are independent and may come in any order. The entitlement list readers also call
 * EntitlementApplicationRankingDao for every row to fill request counts for the given orgId.
 */
package com.brarevia.vprp.offline.dao

import android.annotation.SuppressLint
import android.content.Context
import android.database.DatabaseUtils
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.utils.DbUtil

/**
 * Stateless: each call builds its own DbUtil and opens its own database handle, so nothing carries
 * over between calls.
 */
class EntitlementDao {
    /**
     * Returns every entitlement ordered by sno, with names translated to the user's current
     * language where a translation row exists, and with the three request counts filled for orgId.
     * The result is never null; it is empty when the table has no rows or the query throws an
     * SQLException.
     */
    fun getEntitlementsList(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): List<Entitlements> {
        var entitlements: List<Entitlements>? = null
        val dbutils = DbUtil()
        // Every method in this class resolves the "masterData" database for the user; only the
        // table keys differ.
        val dbName = dbutils.getDatabaseName("masterData", userDetails)
        // A null currentLanguage falls back to "en" here, for the language table and for the bound
        // code below, so all three uses agree.
        val tblName = dbutils.getTableName("entitlements", userDetails, userDetails.currentLanguage ?: "en")
        val langTbl = dbutils.getTableName("entitlementLang", userDetails, userDetails.currentLanguage ?: "en")
        // LEFT JOIN keeps entitlements that have no row in the language table, and COALESCE then
        // falls back to ent_name. For example, with code "te" and no matching row for id 5,
        // entitlement 5 keeps its base name. The single ? is the language code, bound from the
        // array passed below. The columns applCount, voCount and gpCount are selected, but the
        // reader fills its counts from EntitlementApplicationRankingDao instead.
        var query =
            "SELECT ent.id, ent.ent_name as entName, ent.created_date as createdDate," +
                    "ent.updated_date as updateDate, ent.revision_number as revisionNumber," +
                    " ent.ent_plan_type as planType,ent.ent_is_group as isGroup," +
                    " ent.ent_state_id as stateId, ent.ent_is_ranking_enabled as isRankingEnabled," +
                    "ent.display_order as displayOrder, ent.sno as sno, ent.appl_count as applCount," +
                    " ent.vo_count as voCount, ent.gp_count as gpCount, ent.ranking_type as rankingType," +
                    " ent.ent_short_name as entShortName, COALESCE(entLang.ent_lang_text_name,ent.ent_name) AS entName " +
                    "FROM " + tblName + " ent LEFT JOIN "+
                    langTbl+" entLang ON entLang.ent_id = ent.id AND entLang.ent_lang_code = ? "+
                    "ORDER BY ent.sno"
        // Goes through getEntitlementData, which uses the plain count methods; the Submitted list
        // below differs only in which count calls it makes.
        entitlements = getEntitlementData(context, dbName, tblName, query, arrayOf(userDetails.currentLanguage ?: "en"), orgId, userDetails)
        return entitlements
    }
    /**
     * Same query, ordering and result shape as getEntitlementsList. Only the SHG and VO counts
     * come from the Submitted count methods; the GP count uses the same call as the plain list.
     */
    fun getEntitlementsListSubmitted(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): List<Entitlements> {
        var entitlements: List<Entitlements>? = null
        val dbutils = DbUtil()
        val dbName = dbutils.getDatabaseName("masterData", userDetails)
        val tblName = dbutils.getTableName("entitlements", userDetails, userDetails.currentLanguage ?: "en")
        val langTbl = dbutils.getTableName("entitlementLang", userDetails, userDetails.currentLanguage ?: "en")
        var query =
            "SELECT ent.id, ent.ent_name as entName, ent.created_date as createdDate," +
                    "ent.updated_date as updateDate, ent.revision_number as revisionNumber," +
                    " ent.ent_plan_type as planType,ent.ent_is_group as isGroup," +
                    " ent.ent_state_id as stateId, ent.ent_is_ranking_enabled as isRankingEnabled," +
                    "ent.display_order as displayOrder, ent.sno as sno, ent.appl_count as applCount," +
                    " ent.vo_count as voCount, ent.gp_count as gpCount, ent.ranking_type as rankingType," +
                    " ent.ent_short_name as entShortName, COALESCE(entLang.ent_lang_text_name,ent.ent_name) AS entName " +
                    "FROM " + tblName + " ent LEFT JOIN "+
                    langTbl+" entLang ON entLang.ent_id = ent.id AND entLang.ent_lang_code = ? "+
                    "ORDER BY ent.sno"
        entitlements = getEntitlementDataSubmitted(context, dbName, tblName, query, arrayOf(userDetails.currentLanguage ?: "en"), orgId, userDetails)
        return entitlements
    }

    /**
     * Returns the metadata keys of one entitlement. The table name is resolved with "en" whatever
     * currentLanguage is, and no translation join is made.
     */
    fun getMetaDataList(
        context: Context,
        entId: String,
        userDetails: UserDetails
    ): List<Metadata> {
        var metaDataList: List<Metadata>? = null
        val dbutils = DbUtil()
        val dbName = dbutils.getDatabaseName("masterData", userDetails)
        val tblName = dbutils.getTableName("metadataKey", userDetails, "en")
        // entId is spliced in as a quoted SQL literal: sqlEscapeString wraps it in single quotes
        // and doubles any quote inside it, so "12" becomes '12' and a'b becomes 'a''b'. The
        // comparison is therefore against a text value.
        var query =
            "SELECT id as id, md_key_name as mdKeyName, md_key_description as mdKeyDescription," +
                    " ent_id as entId,md_key_status as mdKeyStatus, created_by as createdBy," +
                    "updated_by as updatedBy, created_date as createdDate, updated_date as updateDate," +
                    " revision_number as revisionNumber FROM " + tblName + " WHERE entId = " + DatabaseUtils.sqlEscapeString(entId)
        // Because the value is already inside the string, getMetaData runs the query with no bound
        // arguments.
        metaDataList = getMetaData(context, dbName, tblName, query)
        return metaDataList
    }
    /**
     * Returns the checklist documents of one entitlement, with names translated where the language
     * table has a row.
     */
    fun getDocCheckList(
        context: Context,
        entId: String,
        userDetails: UserDetails
    ): List<DocCheckList> {
        var docCheckList: List<DocCheckList>? = null
        val dbutils = DbUtil()
        // Resolved once, so the two table names and the bound language code all use the same
        // value.
        val curr_sel_Lang = userDetails.currentLanguage ?: "en"
        val dbName = dbutils.getDatabaseName("masterData", userDetails)
        val tblName = dbutils.getTableName("docCheckList", userDetails, curr_sel_Lang)
        val langTbl = dbutils.getTableName("docLang", userDetails, curr_sel_Lang)
        // The two ? placeholders are bound in order: the first to the language code in the join,
        // the second to entId in WHERE. This matches arrayOf(curr_sel_Lang, entId) below, and
        // swapping them would filter on the wrong value. GROUP BY doc.id keeps one row per
        // document even if the language table holds several rows for the same document and code.
        var query =
            "SELECT doc.id as id, doc.ent_id as entId, doc.state_id as stateId," +
                    " doc.ck_doc_ext_id as ckDocExtId, doc.ck_doc_name as ckDocName," +
                    " doc.ck_doc_req as ckDocReq, doc.status as status, doc.created_by as createdBy," +
                    " doc.updated_by as updatedBy, doc.created_date as createdDate," +
                    " doc.updated_date as updateDate, doc.revision_number as revisionNumber, COALESCE(docLang.doc_lang_text_name,doc.ck_doc_name) AS ckDocName" +
                    " FROM " + tblName + " doc LEFT JOIN "+
                    langTbl+" docLang ON docLang.doc_id = doc.id AND docLang.doc_lang_code = ? "+
                    "WHERE ent_id = ? GROUP BY doc.id"
        docCheckList = getDocCheckData(context, dbName, tblName, query, arrayOf(curr_sel_Lang, entId))
        return docCheckList
    }

    /**
     * Returns the master entries of one mst_type, with names translated where possible. An unknown
     * type gives an empty list.
     */
    fun getMasterList(
        context: Context,
        userDetails: UserDetails,
        type: String
    ): List<MasterList> {
        var masterList: List<MasterList>? = null
        val dbutils = DbUtil()
        val dbName = dbutils.getDatabaseName("masterData", userDetails)
        val tblName = dbutils.getTableName("masterList", userDetails, userDetails.currentLanguage ?: "en")
        val langTbl = dbutils.getTableName("masterDataLang", userDetails, userDetails.currentLanguage ?: "en")
        // Bound values follow the placeholders' order: the language code for the join first, then
        // type for the WHERE clause.
        var query =
            "SELECT mst.id as id, mst.mst_name as mstName, mst.mst_code as mstCode," +
                    " mst.mst_ext_id as mstExtId,mst.mst_parent_id as mstParentId, mst.mst_type as mstType," +
                    " mst.mst_status as mstStatus,mst.mst_desc as mstDesc, mst.mst_short_name as mstShortName," +
                    " mst.mst_addl_data as mstAddlData,mst.mst_state_id as stateId, mst.created_by as createdBy," +
                    "mst.updated_by as updatedBy, mst.created_date as createdDate," +
                    " mst.updated_date as updateDate, mst.revision_number as revisionNumber," +
                    "mst.main_category as mainCategory, mst.department_mapping as departmentMapping," +
                    " mst.scheme_mapping as schemeMapping, COALESCE(mstLang.mst_lang_text_name,mst.mst_name) AS mstName FROM " +
                    tblName + " mst LEFT JOIN "+
                    langTbl+" mstLang ON mstLang.mst_id = mst.id AND mstLang.mst_lang_code = ? "+
                    "WHERE mst_type = ?"
        // getMasterData takes no table name; it needs only the database name, the query and its
        // arguments.
        masterList = getMasterData(context, dbName, query, arrayOf(userDetails.currentLanguage ?: "en", type))
        return masterList
    }

    /**
     * Looks up one entitlement by numeric id with no language join, so entName is the base
     * ent_name and the request counts that the list methods add stay unset. When no row matches or
     * the query fails, an Entitlements with its default field values is returned rather than null.
     */
    fun getEntitlementById(
        context: Context,
        entId: Int,
        userDetails: UserDetails
    ): Entitlements {
        var entitlements: Entitlements? = null
        val dbutils = DbUtil()
        val dbName = dbutils.getDatabaseName("masterData", userDetails)
        val tblName = dbutils.getTableName("entitlements", userDetails, "en")
        // entId is an Int, so concatenating it adds only digits and an optional minus sign. The
        // table is resolved with "en" regardless of currentLanguage.
        var query =
            "SELECT ent.id, ent.ent_name as entName, ent.created_date as createdDate," +
                    "ent.updated_date as updateDate, ent.revision_number as revisionNumber," +
                    " ent.ent_plan_type as planType,ent.ent_is_group as isGroup," +
                    " ent.ent_state_id as stateId, ent.ent_is_ranking_enabled as isRankingEnabled," +
                    "ent.display_order as displayOrder, ent.sno as sno, ent.appl_count as applCount," +
                    " ent.vo_count as voCount, ent.gp_count as gpCount, ent.ranking_type as rankingType," +
                    " ent.ent_short_name as entShortName FROM " + tblName + " ent WHERE id = " + entId
        entitlements = getEntitlementRecord(context, dbName, query)
        return entitlements
    }

    /**
     * Runs the entitlement query and maps each row. The Range suppression covers getColumnIndex,
     * which returns -1 for a name the result lacks, so every alias read below has to match one in
     * the query.
     */
    @SuppressLint("Range")
    private fun getEntitlementData(
        context: Context,
        dbName: String, tblName: String, query: String, selectionArgs: Array<String>, orgId: Int, userDetails: UserDetails
    ): List<Entitlements> {
        var entitlements: MutableList<Entitlements> = ArrayList<Entitlements>()

        try {
            // openOrCreateDatabase creates an empty database when dbName does not exist yet. The
            // SELECT then fails with an SQLiteException, a subclass of SQLException, which is
            // caught below and leaves the list empty.
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, selectionArgs)
            // The count check runs before moveToFirst; on an empty cursor the list stays empty
            // either way.
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        val entModel = Entitlements()
                        entModel.id = (cursor.getString(cursor.getColumnIndex("id")))
                        entModel.entName = (cursor.getString(cursor.getColumnIndex("entName")))
                        entModel.createdDate =
                            (cursor.getString(cursor.getColumnIndex("createdDate")))
                        entModel.updateDate =
                            (cursor.getString(cursor.getColumnIndex("updateDate")))
                        entModel.revisionNumber =
                            (cursor.getInt(cursor.getColumnIndex("revisionNumber")))
                        entModel.planType = (cursor.getString(cursor.getColumnIndex("planType")))
                        entModel.isGroup = (cursor.getInt(cursor.getColumnIndex("isGroup")))
                        entModel.stateId = (cursor.getInt(cursor.getColumnIndex("stateId")))
                        entModel.isRankingEnabled =
                            (cursor.getInt(cursor.getColumnIndex("isRankingEnabled")))
                        // The displayOrder column is stored in the model's order field.
                        entModel.order = (cursor.getString(cursor.getColumnIndex("displayOrder")))
                        entModel.sno = (cursor.getString(cursor.getColumnIndex("sno")))
                        entModel.ranking_type =
                            (cursor.getString(cursor.getColumnIndex("rankingType")))
                        entModel.entShortName =
                            (cursor.getString(cursor.getColumnIndex("entShortName")))
                        // A fresh ranking DAO is created for every row and all three count calls
                        // run for every row, so n entitlements lead to 3n count calls.
                        val dao = EntitlementApplicationRankingDao()
                        // Counts stay null when the entitlement id is not numeric
                        val application_gp_count = entModel.id?.toIntOrNull()?.let { dao.getApplicationsGpTotalCount(context, userDetails, it, orgId) }
                        val application_shg_count = entModel.id?.toIntOrNull()?.let { dao.getApplicationsShgTotalCount(context, userDetails, it, orgId) }
                        val application_vo_count = entModel.id?.toIntOrNull()?.let { dao.getApplicationsVoTotalCount(context, userDetails, it, orgId) }
                        Log.e("xxrrrrrrrrrrrr",application_shg_count.toString())
                        Log.e("xxrrrrrrrrrrrr",application_gp_count.toString())
                        Log.e("xxrrrrrrrrrrrr",application_vo_count.toString())
                        // applCount receives the SHG total rather than the appl_count column; the
                        // GP and VO totals go to the two noOfRequests fields.
                        entModel.noOfRequestsInGp = application_gp_count
                        entModel.noOfRequestsInVo = application_vo_count
                        entModel.applCount = application_shg_count
                        entitlements.add(entModel)
                    } while (cursor.moveToNext())
                }
            }
            // On a caught SQLException the method still returns the rows added before the failure.
            cursor.close()
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLException1", "" + e.message)
        }
        return entitlements
    }
    /**
     * Mirrors getEntitlementData field for field. It differs only in the count calls: GP still
     * uses getApplicationsGpTotalCount, while SHG and VO use their Submitted variants, and no
     * counts are logged.
     */
    @SuppressLint("Range")
    private fun getEntitlementDataSubmitted(
        context: Context,
        dbName: String, tblName: String, query: String, selectionArgs: Array<String>, orgId: Int, userDetails: UserDetails
    ): List<Entitlements> {
        var entitlements: MutableList<Entitlements> = ArrayList<Entitlements>()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, selectionArgs)
            // An empty cursor skips the loop, and the result is an empty list.
            if (cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        val entModel = Entitlements()
                        entModel.id = (cursor.getString(cursor.getColumnIndex("id")))
                        entModel.entName = (cursor.getString(cursor.getColumnIndex("entName")))
                        entModel.createdDate =
                            (cursor.getString(cursor.getColumnIndex("createdDate")))
                        entModel.updateDate =
                            (cursor.getString(cursor.getColumnIndex("updateDate")))
                        entModel.revisionNumber =
                            (cursor.getInt(cursor.getColumnIndex("revisionNumber")))
                        entModel.planType = (cursor.getString(cursor.getColumnIndex("planType")))
                        entModel.isGroup = (cursor.getInt(cursor.getColumnIndex("isGroup")))
                        entModel.stateId = (cursor.getInt(cursor.getColumnIndex("stateId")))
                        entModel.isRankingEnabled =
                            (cursor.getInt(cursor.getColumnIndex("isRankingEnabled")))
                        entModel.order = (cursor.getString(cursor.getColumnIndex("displayOrder")))
                        entModel.sno = (cursor.getString(cursor.getColumnIndex("sno")))
                        entModel.ranking_type =
                            (cursor.getString(cursor.getColumnIndex("rankingType")))
                        entModel.entShortName =
                            (cursor.getString(cursor.getColumnIndex("entShortName")))
                        val dao = EntitlementApplicationRankingDao()
                        // Counts stay null when the entitlement id is not numeric
                        val application_gp_count = entModel.id?.toIntOrNull()?.let { dao.getApplicationsGpTotalCount(context, userDetails, it, orgId) }
                        // The SHG and VO totals come from the Submitted methods; the GP total just
                        // above does not.
                        val application_shg_count = entModel.id?.toIntOrNull()?.let { dao.getApplicationsShgTotalCountSubmitted(context, userDetails, it, orgId) }
                        val application_vo_count = entModel.id?.toIntOrNull()?.let { dao.getApplicationsVoTotalCountSubmitted(context, userDetails, it, orgId) }
                        entModel.noOfRequestsInGp = application_gp_count
                        entModel.noOfRequestsInVo = application_vo_count
                        entModel.applCount = application_shg_count
                        entitlements.add(entModel)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLException1", "" + e.message)
        }
        return entitlements
    }

    /**
     * Maps metadata rows. The query carries its value inline, so rawQuery gets null as its
     * arguments.
     */
    @SuppressLint("Range")
    private fun getMetaData(
        context: Context,
        dbName: String, tblName: String, query: String
    ): List<Metadata> {
        var metaDataList: MutableList<Metadata> = ArrayList<Metadata>()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, null)

            // On an empty result moveToFirst returns false, so the loop never runs and the list
            // stays empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val metaData = Metadata()
                    metaData.id = (cursor.getString(cursor.getColumnIndex("id")))
                    metaData.mdKeyName = (cursor.getString(cursor.getColumnIndex("mdKeyName")))
                    metaData.mdKeyDescription =
                        (cursor.getString(cursor.getColumnIndex("mdKeyDescription")))
                    metaData.entId = (cursor.getString(cursor.getColumnIndex("entId")))
                    // mdKeyStatus, createdBy and updatedBy are read as ints here, while the
                    // checklist and master readers read createdBy and updatedBy as strings.
                    metaData.mdKeyStatus = (cursor.getInt(cursor.getColumnIndex("mdKeyStatus")))
                    metaData.createdBy = (cursor.getInt(cursor.getColumnIndex("createdBy")))
                    metaData.updatedBy = (cursor.getInt(cursor.getColumnIndex("updatedBy")))
                    metaData.createdDate = (cursor.getString(cursor.getColumnIndex("createdDate")))
                    metaData.updateDate = (cursor.getString(cursor.getColumnIndex("updateDate")))
                    metaData.revisionNumber =
                        (cursor.getInt(cursor.getColumnIndex("revisionNumber")))
                    metaDataList.add(metaData)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()

        } catch (e: SQLException) {
            Log.e("SQLException2", "" + e.message)
        }
        return metaDataList
    }

    /**
     * Maps checklist rows. Only id, status and revisionNumber are read as ints; every other field,
     * including entId and stateId, is read as a string.
     */
    @SuppressLint("Range")
    private fun getDocCheckData(
        context: Context,
        dbName: String, tblName: String, query: String, selectionArgs: Array<String>
    ): List<DocCheckList> {
        var docList: MutableList<DocCheckList> = ArrayList<DocCheckList>()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // selectionArgs must hold the language code and then entId, in that order, to match
            // the placeholders.
            var cursor = db.rawQuery(query, selectionArgs)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val doc = DocCheckList()
                    doc.id = (cursor.getInt(cursor.getColumnIndex("id")))
                    doc.entid = (cursor.getString(cursor.getColumnIndex("entId")))
                    doc.stateid = (cursor.getString(cursor.getColumnIndex("stateId")))
                    doc.ckdocextid = (cursor.getString(cursor.getColumnIndex("ckDocExtId")))
                    doc.ckDocName = (cursor.getString(cursor.getColumnIndex("ckDocName")))
                    doc.ckdocreq = (cursor.getString(cursor.getColumnIndex("ckDocReq")))
                    doc.status = (cursor.getInt(cursor.getColumnIndex("status")))
                    doc.createdby = (cursor.getString(cursor.getColumnIndex("createdBy")))
                    doc.updatedby = (cursor.getString(cursor.getColumnIndex("updatedBy")))
                    doc.createddate = (cursor.getString(cursor.getColumnIndex("createdDate")))
                    doc.updatedate = (cursor.getString(cursor.getColumnIndex("updateDate")))
                    doc.revisionnumber = (cursor.getInt(cursor.getColumnIndex("revisionNumber")))
                    docList.add(doc)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException3", "" + e.message)
        }
        return docList
    }

    /**
     * Maps master list rows. stateId, mainCategory, departmentMapping, schemeMapping, mstStatus
     * and revisionNumber are read as ints; the rest are read as strings.
     */
    @SuppressLint("Range")
    private fun getMasterData(context: Context, dbName: String, query: String, selectionArgs: Array<String>): List<MasterList> {
        var masterdataList: MutableList<MasterList> = ArrayList<MasterList>()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, selectionArgs)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val masterList = MasterList()
                    masterList.id = (cursor.getString(cursor.getColumnIndex("id")))
                    masterList.mstName = (cursor.getString(cursor.getColumnIndex("mstName")))
                    masterList.mstCode = (cursor.getString(cursor.getColumnIndex("mstCode")))
                    masterList.mstExtId = (cursor.getString(cursor.getColumnIndex("mstExtId")))
                    masterList.mstParentId =
                        (cursor.getString(cursor.getColumnIndex("mstParentId")))
                    masterList.mstType = (cursor.getString(cursor.getColumnIndex("mstType")))
                    masterList.mstStatus = (cursor.getInt(cursor.getColumnIndex("mstStatus")))
                    masterList.mstDesc = (cursor.getString(cursor.getColumnIndex("mstDesc")))
                    masterList.mstShortName =
                        (cursor.getString(cursor.getColumnIndex("mstShortName")))
                    masterList.createdBy = (cursor.getString(cursor.getColumnIndex("createdBy")))
                    masterList.updatedBy = (cursor.getString(cursor.getColumnIndex("updatedBy")))
                    masterList.createdDate = (cursor.getString(cursor.getColumnIndex("createdDate")))
                    masterList.updateDate = (cursor.getString(cursor.getColumnIndex("updateDate")))
                    masterList.revisionNumber =
                        (cursor.getInt(cursor.getColumnIndex("revisionNumber")))
                    masterList.stateId = (cursor.getInt(cursor.getColumnIndex("stateId")))
                    masterList.mstAddlData = (cursor.getString(cursor.getColumnIndex("mstAddlData")))
                    masterList.mainCategory =
                        (cursor.getInt(cursor.getColumnIndex("mainCategory")))
                    masterList.departmentMapping =
                        (cursor.getInt(cursor.getColumnIndex("departmentMapping")))
                    masterList.schemeMapping =
                        (cursor.getInt(cursor.getColumnIndex("schemeMapping")))

                    // Each row gets its own MasterList object, so the entries in the returned list
                    // never share state.
                    masterdataList.add(masterList)
                } while (cursor.moveToNext())
            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException4", "" + e.message)
        }
        return masterdataList
    }

    /**
     * Fills one object from the first row only and ignores any further rows.
     */
    @SuppressLint("Range")
    private fun getEntitlementRecord(
        context: Context,
        dbName: String, query: String
    ): Entitlements {
        // Created before the try, so the caller gets this default object when the query finds
        // nothing or fails.
        var entitlements: Entitlements = Entitlements()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            var cursor = db.rawQuery(query, null)
            // For a matching id there is at most the first row to read; with no match the default
            // object is returned untouched.
            if (cursor != null && cursor.moveToFirst()) {
                entitlements.id = (cursor.getString(cursor.getColumnIndex("id")))
                entitlements.entName = (cursor.getString(cursor.getColumnIndex("entName")))
                entitlements.createdDate = (cursor.getString(cursor.getColumnIndex("createdDate")))
                entitlements.updateDate = (cursor.getString(cursor.getColumnIndex("updateDate")))
                entitlements.revisionNumber =
                    (cursor.getInt(cursor.getColumnIndex("revisionNumber")))
                entitlements.planType = (cursor.getString(cursor.getColumnIndex("planType")))
                entitlements.isGroup = (cursor.getInt(cursor.getColumnIndex("isGroup")))
                entitlements.stateId = (cursor.getInt(cursor.getColumnIndex("stateId")))
                entitlements.isRankingEnabled =
                    (cursor.getInt(cursor.getColumnIndex("isRankingEnabled")))
                entitlements.order = (cursor.getString(cursor.getColumnIndex("displayOrder")))
                entitlements.sno = (cursor.getString(cursor.getColumnIndex("sno")))
                entitlements.ranking_type = (cursor.getString(cursor.getColumnIndex("rankingType")))
                entitlements.entShortName =
                    (cursor.getString(cursor.getColumnIndex("entShortName")))

            }
            cursor.close()
            db.close()
        } catch (e: SQLException) {
            Log.e("SQLException5", "" + e.message)
        }
        return entitlements
    }

}

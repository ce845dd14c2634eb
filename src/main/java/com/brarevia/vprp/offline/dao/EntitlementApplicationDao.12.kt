package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.database.SQLException
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntSubmissionSummaryApps
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.utils.DbUtil

/*
 * Data access for entitlement applications and their translated master data in the
 * local SQLite databases.
 */
class EntitlementApplicationDao {

    /**
     * The values in the applMetadata table for langCode are replaced with master names in
     * langCode, falling back to the untranslated name. This writes to the userData database using
     * lookups from the masterData database.
     */
    fun updateApplMetaDataTranslations(context: Context, userDetails: UserDetails, langCode: String) {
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
        val refIdList = applMetaDataList?.map { it.applMdRefId }?.toMutableList()

        // The LEFT JOIN keeps every master row even without a translation in langCode, so
        // mst_lang_text_name can be null. The IN list is the comma-joined appl_md_ref_id values
        // from the metadata read above.
        val masterData = getMasterData(context, masterDataDb,
            "SELECT m.id,m.mst_name,ml.mst_lang_text_name FROM $master m " +
                "LEFT JOIN $master_lang ml ON ml.mst_id = m.id AND ml.mst_lang_code = '$langCode' " +
                "WHERE m.id IN(${refIdList?.joinToString(",")})")

        // Overwrite the stored metadata values with the translated master names
        if (masterData != null) {
            for (data in masterData) {
                try {
                    // The database is opened and closed for each master row, so an SQLException
                    // affects only that row and the loop continues.
                    val db = context.openOrCreateDatabase(userDataDb, MODE_PRIVATE, null)
                    val updatedValues = ContentValues()
                    updatedValues.put("appl_md_value", data.mstName)
                    // Every metadata row with this ref id is overwritten, so one master row can
                    // update several applications' values.
                    db.update(applMetadata, updatedValues, "appl_md_ref_id = ${data.id}", null)
                    db.close()
                } catch (se: SQLException) {
                    Log.e("SQLException19", "" + se)
                }
            }
        }
    }

    /**
     * The result is never null. On SQLException whatever was read before the error is returned.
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
                    // The translated text is used only when present and non-empty; otherwise the
                    // base mst_name is kept.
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

    fun getTranslatedValueById(context: Context, userDetails: UserDetails, refId: Int): String {
        val dbUtil = DbUtil()
        val path = dbUtil.getDatabaseName("masterData", userDetails)
        // The result is an empty string when no row matches or the query throws.
        var outputValue: String
        // The table name is always built with the "en" language code, whatever the user's language
        // is.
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

    fun getEntitlementApplsMem(context: Context, userDetails: UserDetails): List<EntSubmissionSummaryApps?>? {
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        return  getEntitlementAppls(context, userDataDb,
            "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type,last_year_rank, COUNT(*) as requestCount FROM '$applTableName' appl " +
                "group by appl.org_id,appl.mem_id,appl.ent_id,status ")
    }

    /**
     * This is the same grouping as getEntitlementApplsMem, but rows with availed_ent set are left
     * out.
     */
    fun getEntitlementApplsForSummary(context: Context, userDetails: UserDetails): List<EntSubmissionSummaryApps?>? {
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        return  getEntitlementAppls(context, userDataDb,
            "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type,last_year_rank, COUNT(*) as requestCount FROM '$applTableName' appl " +
                "WHERE availed_ent=0 group by appl.org_id,appl.mem_id,appl.ent_id,status ")
    }

    /**
     * The result is never null. On SQLException the rows read so far are returned and the error is
     * logged.
     */
    private fun getEntitlementAppls(context: Context, dbPath: String, rawSQL: String): List<EntSubmissionSummaryApps> {
        val entAppls: MutableList<EntSubmissionSummaryApps> = ArrayList()
        var entAppl: EntSubmissionSummaryApps

        try {
            val db = context.openOrCreateDatabase(dbPath, MODE_PRIVATE, null)
            val result = db.rawQuery(rawSQL, null)
            // An empty result gives an empty list.
            if (result != null && result.count > 0) {
                if (result.moveToFirst()) {
                    do {
                        entAppl = EntSubmissionSummaryApps()
                        // id is not in the GROUP BY, so SQLite takes it from one of the grouped
                        // rows; it does not identify the whole group.
                        entAppl.id = result.getInt(result.getColumnIndex("id"))
                        entAppl.entId = result.getInt(result.getColumnIndex("ent_id"))
                        entAppl.orgId = result.getInt(result.getColumnIndex("org_id"))
                        entAppl.memId = result.getInt(result.getColumnIndex("mem_id"))
                        entAppl.status = result.getInt(result.getColumnIndex("status"))
                        entAppl.planType = result.getInt(result.getColumnIndex("plan_type"))
                        // This holds the number of application rows in the (org, member,
                        // entitlement, status) group.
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

    fun getEntitlementApplsForVOSummary(context: Context, userDetails: UserDetails, voId: Int, isNonMember: Boolean): List<EntSubmissionSummaryApps?>? {
        val dbUtil = DbUtil()
        val userDataDb = dbUtil.getDatabaseName("userData", userDetails)
        val applTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val shgList = ShgDao().getShgListByVoId(context, userDetails, voId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        // The SHG ids are joined with commas to form the IN list used in the member query below.
        val shgIdsQuery = shgIds?.joinToString(",")

        // For non-members, only VO-level applications (org_level 1) whose org_id is the VO itself
        // are read. Otherwise, SHG-level applications (org_level 0) are read for the SHGs that
        // belong to this VO.
        return getEntitlementAppls(context, userDataDb, if (isNonMember) "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type, COUNT(*) as requestCount FROM '$applTableName' appl " +
            "WHERE (appl.org_id = '$voId' AND appl.org_level = 1) group by appl.org_id,appl.mem_id,appl.ent_id,status" else "SELECT appl.org_id,appl.id,appl.mem_id,appl.ent_id,status, plan_type, COUNT(*) as requestCount FROM '$applTableName' appl " +
            "WHERE (appl.org_id IN($shgIdsQuery)" +
            " AND appl.org_level = 0) group by appl.org_id,appl.mem_id,appl.ent_id,status")
    }
}

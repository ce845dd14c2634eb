/*
 * Builds SQLite database and table names from fixed keys and user details, and runs raw SQL or
 * single-column updates against app-private databases opened by name. Every SQL method opens its
 * database, runs one statement or update, and closes it again, so no connection is held between
 * calls and the class keeps no state. The name helpers only return strings, while the SQL methods
 * take database and table names as plain strings. The status-update methods hand their work to
 * executeAsyncTask on the caller's lifecycle scope with empty pre- and post-execute blocks, so
 * callers get no result, and failures only reach the log.
 */
package com.brarevia.vprp.offline.utils

import android.content.ContentValues
import android.content.Context
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.utils.executeAsyncTask
import timber.log.Timber
import unnamed.AppConstants

/**
 * Has no fields, so any instance behaves the same as any other and methods can be called in any
 * order.
 */
class DbUtil {

    /*Get database name*/
    fun getDatabaseName(databaseType: String, userDetails: UserDetails): String {
        // Matching is exact and case-sensitive; with stateId 5, role VO and userName abc,
        // masterData gives masterdata_5 and hierarchyData gives hierarchydata_VO_abc.
        return when (databaseType) {
            "masterData" -> {
                "masterdata_" + userDetails.stateId
            }
            "hierarchyData" -> {
                "hierarchydata_" + userDetails.currentRole + "_" + userDetails.userName
            }
            else -> {
                // Any other type, including a misspelt one, falls here and gives the per-user
                // name, for example abc_VO_userData.
                userDetails.userName + "_" + userDetails.currentRole + "_" + "userData"
            }
        }
    }

    /*Get Table name*/
    fun getTableNameNew(tableType: String): String {
        // Maps a logical key to its table name, and some names differ from the key, for example
        // members to shg_member and entitlementLang to ent_lang. It has the same keys as
        // getTableName except submissionCountShg, which it does not know.
        return when (tableType) {
            "masterList" -> {
                "master_data"
            }

            "userProfile" -> {
                "user_profile"
            }

            "userVos" -> {
                "user_vos"
            }

            "userGps" -> {
                "user_gps"
            }

            "userShgs" -> {
                "user_shgs"
            }

            "userGpVos" -> {
                "user_gp_vos"
            }

            "userGpShgs" -> {
                "user_gp_shgs"
            }

            "voList" -> {
                "vo_list"
            }

            "gpList" -> {
                "gp_list"
            }

            "villageList" -> {
                "village_list"
            }

            "shgList" -> {
                "shg_list"
            }

            "userVoShgs" -> {
                "user_vo_shgs"
            }

            "msgBundle" -> {
                "msg_bundle"
            }

            "masterParentMap" -> {
                "master_data_parent_map"
            }

            "masterDataLang" -> {
                "master_data_lang"
            }

            "memBasicProfile" -> {
                "mem_basic_profile"
            }

            "members" -> {
                "shg_member"
            }

            "memLhProfile" -> {
                "mem_lh_profile"
            }

            "memLhPlanning" -> {
                "mem_lh_planning"
            }

            "memLhSupportPlanning" -> {
                "mem_lh_support_planning"
            }

            "memLhProfileDetail" -> {
                "mem_lh_profile_detail"
            }

            "docCheckList" -> {
                "ent_docs_checklist"
            }

            "entitlements" -> {
                "entitlement"
            }

            "memLhProfileDetailSupport" -> {
                "mem_lh_profile_detail_support"
            }

            "supportTypeMapping" -> {
                "support_type_mapping"
            }

            "supportTypeMappingLang" -> {
                "support_type_mapping_lang"
            }

            "entitlementLang" -> {
                "ent_lang"
            }

            "applMetadata" -> {
                "application_metadata"
            }

            "metadataKey" -> {
                "application_metadata_key"
            }

            "applBeneficiary" -> {
                "application_beneficiary"
            }

            "entApplication" -> {
                "entitlement_application"
            }

            "entApplDocCheckList" -> {
                "ent_appl_doc_checklist"
            }

            "lhVillageProfile" -> {
                "lh_village_profile"
            }

            "lhVillageCollectedCommodities" -> {
                "lh_village_collected_commodities"
            }

            "lhVillageNotCollectedCommodities" -> {
                "lh_village_not_collected_commodities"
            }

            "memLhActivityPlanning" -> {
                "mem_lh_activity_planning"
            }

            "gpVoList" -> {
                "gp_vo_list"
            }

            "docLang" -> {
                "doc_lang"
            }

            else -> {
                // An unknown key is only logged at debug level and yields an empty string, so
                // callers must check the result before using it in SQL.
                Timber.tag("came in else ").d("while creating table $tableType")
                ""
            }
        }
    }

    /*Get Table name*/
    fun getTableName(tableType: String, userDetails: UserDetails, lang: String): String {

        // Uses the same key-to-name pairs as getTableNameNew, plus submissionCountShg mapping to
        // submission_count_shg.
        return when (tableType) {
            "masterList" -> {
                "master_data"
            }

            "msgBundle" -> {
                "msg_bundle"
            }

            "gpVoList" -> {
                "gp_vo_list"
            }

            "entitlements" -> {
                "entitlement"
            }

            "entitlementLang" -> {
                "ent_lang"
            }

            "docCheckList" -> {
                "ent_docs_checklist"
            }

            "supportTypeMapping" -> {
                "support_type_mapping"
            }

            "supportTypeMappingLang" -> {
                "support_type_mapping_lang"
            }

            "applMetadata" -> {
                "application_metadata"
            }

            "metadataKey" -> {
                "application_metadata_key"
            }

            "userProfile" -> {
                "user_profile"
            }

            "userVos" -> {
                "user_vos"
            }

            "userShgs" -> {
                "user_shgs"
            }

            "userGps" -> {
                "user_gps"
            }

            "userGpVos" -> {
                "user_gp_vos"
            }

            "userGpShgs" -> {
                "user_gp_shgs"
            }

            "userVoShgs" -> {
                "user_vo_shgs"
            }

            "villageList" -> {
                "village_list"
            }

            "shgList" -> {
                "shg_list"
            }

            "voList" -> {
                "vo_list"
            }

            "gpList" -> {
                "gp_list"
            }

            "masterParentMap" -> {
                "master_data_parent_map"
            }

            "masterDataLang" -> {
                "master_data_lang"
            }

            "memBasicProfile" -> {
                "mem_basic_profile"
            }

            "members" -> {
                "shg_member"
            }

            "memLhProfile" -> {
                "mem_lh_profile"
            }

            "memLhPlanning" -> {
                "mem_lh_planning"
            }

            "memLhSupportPlanning" -> {
                "mem_lh_support_planning"
            }

            "memLhProfileDetail" -> {
                "mem_lh_profile_detail"
            }

            "memLhProfileDetailSupport" -> {
                "mem_lh_profile_detail_support"
            }

            "applBeneficiary" -> {
                "application_beneficiary"
            }

            "entApplication" -> {
                "entitlement_application"
            }

            "entApplDocCheckList" -> {
                "ent_appl_doc_checklist"
            }

            "lhVillageProfile" -> {
                "lh_village_profile"
            }

            "lhVillageCollectedCommodities" -> {
                "lh_village_collected_commodities"
            }

            "lhVillageNotCollectedCommodities" -> {
                "lh_village_not_collected_commodities"
            }

            "memLhActivityPlanning" -> {
                "mem_lh_activity_planning"

            }

            "docLang" -> {
                "doc_lang"
            }

            "submissionCountShg" -> {
                "submission_count_shg"
            }


            else -> {
                // As in getTableNameNew, an unmatched key is logged and returns an empty string
                // instead of throwing.
                Timber.tag("came in else ").d("while creating table $tableType")
                ""
            }
        }
    }


    /**
     * Makes sure each named database file exists. An empty list does nothing.
     */
    fun createDatabase(context: Context, dbNames: ArrayList<String>) {
        var db: SQLiteDatabase
        for (dbName in dbNames) {
            try {
                // Opening creates the file if it is missing, and closing it at once leaves only
                // the file with no open handle.
                db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                db.close()
            } catch (e: SQLException) {
                // A failure on one name is logged and the loop goes on to the next name instead of
                // stopping.
                Timber.tag("SQL DB Exp")
                    .d("createDatabase: %s", e.message)
            }
            // The name is logged after each try, whether it succeeded or not.
            Timber.tag("dbName").d("" + dbName)
        }
    }

    /**
     * Runs a table-creation script in the named database and creates the database file first if it
     * is missing.
     */
    fun createTable(context: Context, dbName: String, tblScript: String) {
        var db: SQLiteDatabase? = null
        try {
            db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            // execSQL runs one statement that returns no rows, so tblScript must hold a single DDL
            // statement.
            db.execSQL(tblScript)
            db.close()
        } catch (e: SQLException) {
            // Only SQLException is caught here, and any other exception reaches the caller.
            Timber.tag("SQL DB Exp")
                .d("createTable: %s", e.message)
        }
    }

    /*Insert data*/
    fun insertDataByQuery(context: Context, dbName: String, query: String) {
        // Logs the database name and the full query text at debug level before running it.
        try {
            Timber.tag("dbName : ").d("" + dbName)
            Timber.tag("insQuery : ").d("" + query)
            // The query is run as given with no bound arguments, so any values must already be in
            // the SQL text.
            val myDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            myDB.execSQL(query)
            myDB.close()
        } catch (SQLException: SQLException) {
            Timber.tag("SQL DB Exp")
                .d("insertDataByQuery: %s", SQLException.message)
        }
    }


    /**
     * Overload that runs the query on the calling thread, like the three-argument version, without
     * logging the query.
     */
    fun insertDataByQuery(
        context: Context, dbName: String, query: String, lifecycleScope: LifecycleCoroutineScope
    ) {

        try {
            val myDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            myDB.execSQL(query)
            myDB.close()
        } catch (SQLException: Exception) {
            Timber.tag("SQL DB Exp")
                .d("insertDataByQuery: llht%s", SQLException.message)
        }
    }


    /**
     * Sets assignment_status to status on every row of tblName whose id is in idsList.
     */
    fun updateAssignmentStatus(
        context: Context,
        dbName: String,
        tblName: String,
        status: String,
        lifecycleScope: LifecycleCoroutineScope,
        idsList: List<Int>
    ) {

        // The work goes to executeAsyncTask on lifecycleScope as its doInBackground block, and the
        // empty post-execute block reports nothing back.
        executeAsyncTask(lifecycleScope,
            {},
            doInBackground = {
                try {
                    val sqb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

                    val cv = ContentValues().apply {
                        put("assignment_status", status)
                    }

                    // The ids are joined into the WHERE clause text, so [3, 7, 9] becomes id IN
                    // (3,7,9); since they are Ints, only digits, minus signs and commas go into
                    // the SQL.
                    sqb.update(
                        tblName, cv, "id IN (${idsList.joinToString(",")})",
                        null
                    )

                    sqb.close()
                } catch (e: Exception) {
                    // Any exception, including one from opening the database, is only logged.
                    Timber.tag("updateSQLExp").d("" + e)
                }

            },
            onPostExecute = {

            }
        )

    }


    /*Update Survey Status*/
    fun updateSurveyStatus(
        context: Context,
        dbName: String,
        tblName: String,
        id: Int,
        statusValues: List<Int>,
        statusValuesLh: List<Int>,
        cboType: String,
        role: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {


        // cboType "vo" writes VO_SURVEY_STATUS values, and every other cboType writes
        // GP_SURVEY_STATUS values. The role string chooses which status list is checked.
        executeAsyncTask(lifecycleScope,
            {},
            doInBackground = {

                if (cboType == "vo") {


                    try {
                        val sqb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                        val cv = ContentValues().apply {
                            // Only this exact role uses statusValuesLh. A GP livelihood role in
                            // this branch is checked against statusValues.
                            if (role == "VO User CRP-Livelihood") {
                                // Complete only when the chosen list has no 0 and no -1: [1, 2, 1]
                                // gives COMPLETE, [1, 0] gives NOT_COMPLETE, and an empty list
                                // gives COMPLETE.
                                if (!statusValuesLh.contains(0) && !statusValuesLh.contains(-1)) {
                                    put("survey_status", AppConstants.VO_SURVEY_STATUS.COMPLETE)
                                } else {
                                    put("survey_status", AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE)
                                }
                            } else {
                                if (!statusValues.contains(0) && !statusValues.contains(-1)) {
                                    put("survey_status", AppConstants.VO_SURVEY_STATUS.COMPLETE)
                                } else {
                                    put("survey_status", AppConstants.VO_SURVEY_STATUS.NOT_COMPLETE)
                                }
                            }
                        }
                        // Updates the single row whose id matches, and only SQLException is caught
                        // here, unlike the other update methods.
                        sqb.update(tblName, cv, "id = " + id, null)
                        sqb.close()
                    } catch (e: SQLException) {
                        Timber.tag("SQLExpInitialDownload").d("update SS: $e")
                    }

                } else {
                    try {
                        val sqb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                        val cv = ContentValues().apply {
                            // Same rule as the VO branch, with the GP livelihood role string
                            // choosing statusValuesLh.
                            if (role == "GP User CRP-Livelihood") {
                                if (!statusValuesLh.contains(0) && !statusValuesLh.contains(-1)) {
                                    put("survey_status", AppConstants.GP_SURVEY_STATUS.COMPLETE)
                                } else {
                                    put("survey_status", AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE)
                                }
                            } else {
                                if (!statusValues.contains(0) && !statusValues.contains(-1)) {
                                    put("survey_status", AppConstants.GP_SURVEY_STATUS.COMPLETE)
                                } else {
                                    put("survey_status", AppConstants.GP_SURVEY_STATUS.NOT_COMPLETE)
                                }
                            }
                        }
                        // Writes survey_status only for the row with this id.
                        sqb.update(tblName, cv, "id = " + id, null)
                        sqb.close()
                    } catch (e: SQLException) {
                        Timber.tag("SQLExpGpSurveyStatus, ").d(" $e")
                    }
                }

            },
            onPostExecute = {

            }
        )

    }


    /*Update data status*/
    fun updateDataStatus(
        context: Context,
        dbName: String,
        tblName: String,
        status: String,
        id: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) {

        // Sets data_status to status for the one row whose id matches, in the background through
        // executeAsyncTask, with no result returned.
        executeAsyncTask(lifecycleScope,
            {},
            doInBackground = {
                try {
                    val sqb = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

                    val cv = ContentValues().apply {
                        put("data_status", status)
                    }

                    // The id is an Int joined into the clause, so id 12 gives id = 12.
                    sqb.update(
                        tblName, cv, "id = " + id,
                        null
                    )

                    sqb.close()
                } catch (e: Exception) {
                    // Failures, including a missing table, are only logged under updateSQLExp.
                    Timber.tag("updateSQLExp").d("" + e)
                }

            },
            onPostExecute = {

            }
        )

    }


    /**
     * Runs any single statement, opening the database through its File path from getDatabasePath
     * instead of by name through the Context.
     */
    fun executeSqlQuery(context: Context, databaseName: String, query: String) {

        try {
            // Open or create the database
            val db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(databaseName), null)

            // Execute the SQL query
            db.execSQL(query)

            db.close()

        } catch (e: Exception) {
            // Errors are printed as a stack trace instead of going through Timber, and they never
            // reach the caller.
            e.printStackTrace()

        }
    }


    /**
     * Returns the one shared name masterdata_Common for every input, while getDatabaseName's
     * masterData case gives a per-state name such as masterdata_5.
     */
    fun getDataBaseMaster(databaseType: String): String {
        return "masterdata_Common"
    }
}

/*
 * Turns the signed-in user into a set of per-user database files with empty tables.
 * initPostLoginMasterSetup first names and creates the three files through DbUtil, then reads the
 * table scripts once and passes each file's list of script keys to createTables. createTables
 * fills in the per-user table name and runs each statement. The three companion lists decide which
 * tables go into which file. A script key missing from the raw file is skipped, so a file can end
 * up with fewer tables than its list names.
 */
package com.brarevia.vprp.offline.utils

import android.content.Context
import com.brarevia.vprp.models.profile.UserDetails
import org.json.JSONObject
import timber.log.Timber

/**
 * Creates the user's three database files (master data, hierarchy data, user data; names from
 * DbUtil.getDatabaseName) and their tables after login. The raw scripts file is one JSON object
 * mapping each CREATE_* key to its CREATE TABLE statement, with {{tableName}} for the table name.
 */
class UserSetup {

    fun initPostLoginMasterSetup(context: Context, userDetails: UserDetails, scriptsResId: Int) {
        val dbUtil = DbUtil()
        val masterDb = dbUtil.getDatabaseName("masterData", userDetails)
        val hierarchyDb = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val userDb = dbUtil.getDatabaseName("userData", userDetails)
        // The files are created before the scripts are read, so if the scripts cannot be read, all
        // three files still exist but hold no tables.
        dbUtil.createDatabase(context, arrayListOf(masterDb, hierarchyDb, userDb))

        // Any failure in opening, reading or parsing the raw resource as one JSON object is logged
        // and ends the setup before any table is created.
        val scripts = try {
            JSONObject(context.resources.openRawResource(scriptsResId).bufferedReader().use { it.readText() })
        } catch (e: Exception) {
            Timber.tag("UserSetup").e(e, "Table scripts not readable")
            return
        }
        // createTable's outcome is not checked, so a failed statement in one file does not stop
        // the tables of the next file from being created.
        createTables(context, dbUtil, userDetails, scripts, masterDb, MASTER_TABLES)
        createTables(context, dbUtil, userDetails, scripts, hierarchyDb, HIERARCHY_TABLES)
        createTables(context, dbUtil, userDetails, scripts, userDb, USER_TABLES)
    }

    private fun createTables(
        context: Context, dbUtil: DbUtil, userDetails: UserDetails, scripts: JSONObject,
        dbName: String, tables: List<Pair<String, String>>
    ) {
        for ((scriptKey, tableType) in tables) {
            // optString returns an empty string for a missing key, which is how an absent script
            // is detected.
            val script = scripts.optString(scriptKey)
            if (script.isEmpty()) {
                Timber.tag("UserSetup").d("No script for %s", scriptKey)
                continue
            }
            // A user with no current language gets the table name for en.
            val tableName = dbUtil.getTableName(tableType, userDetails, userDetails.currentLanguage ?: "en")
            // Every {{tableName}} placeholder in the script is replaced, not just the first one.
            dbUtil.createTable(context, dbName, script.replace("{{tableName}}", tableName))
        }
    }

    companion object {
        // Script key to DbUtil table type, per database file the DAOs read the table from.
        private val MASTER_TABLES = listOf(
            "CREATE_MASTER_DATA" to "masterList",
            "CREATE_MASTER_DATA_LANG" to "masterDataLang",
            "CREATE_MASTER_DATA_PARENT_MAP" to "masterParentMap",
            "CREATE_ENTITLEMENT" to "entitlements",
            "CREATE_ENT_LANG" to "entitlementLang",
            "CREATE_ENT_DOCS_CHECKLIST" to "docCheckList",
            "CREATE_DOC_LANG" to "docLang",
            "CREATE_APPLICATION_METADATA_KEY" to "metadataKey",
            "CREATE_SUPPORT_TYPE_MAPPING" to "supportTypeMapping",
            "CREATE_SUPPORT_TYPE_MAPPING_LANG" to "supportTypeMappingLang",
            "CREATE_MSG_BUNDLE" to "msgBundle"
        )

        /**
         * CREATE_ENTITLEMENT_APPLICATION and CREATE_MEM_LH_PLANNING appear both here and in
         * USER_TABLES. The same statement, with the same table name from getTableName, therefore
         * creates that table in both the hierarchy file and the user file.
         */
        private val HIERARCHY_TABLES = listOf(
            "CREATE_SHG_LIST" to "shgList",
            "CREATE_VO_LIST" to "voList",
            "CREATE_GP_LIST" to "gpList",
            "CREATE_GP_VO_LIST" to "gpVoList",
            "CREATE_USER_SHGS" to "userShgs",
            "CREATE_USER_VOS" to "userVos",
            "CREATE_USER_VO_SHGS" to "userVoShgs",
            "CREATE_USER_GPS" to "userGps",
            "CREATE_USER_GP_SHGS" to "userGpShgs",
            "CREATE_USER_GP_VOS" to "userGpVos",
            "CREATE_VILLAGE_LIST" to "villageList",
            "CREATE_SUBMISSION_COUNT_SHG" to "submissionCountShg",
            "CREATE_SHG_MEMBER" to "members",
            "CREATE_ENTITLEMENT_APPLICATION" to "entApplication",
            "CREATE_MEM_LH_PLANNING" to "memLhPlanning"
        )

        private val USER_TABLES = listOf(
            "CREATE_USER_PROFILE" to "userProfile",
            "CREATE_ENTITLEMENT_APPLICATION" to "entApplication",
            "CREATE_APPLICATION_BENEFICIARY" to "applBeneficiary",
            "CREATE_APPLICATION_METADATA" to "applMetadata",
            "CREATE_ENT_APPL_DOC_CHECKLIST" to "entApplDocCheckList",
            "CREATE_MEM_BASIC_PROFILE" to "memBasicProfile",
            "CREATE_MEM_LH_PROFILE" to "memLhProfile",
            "CREATE_LH_PROFILE_DETAIL" to "memLhProfileDetail",
            "CREATE_LH_PROFILE_DETAIL_SUPPORT" to "memLhProfileDetailSupport",
            "CREATE_MEM_LH_PLANNING" to "memLhPlanning",
            "CREATE_MEM_LH_ACTIVITY_PLANNING" to "memLhActivityPlanning",
            "CREATE_MEM_LH_SUPPORT_PLANNING" to "memLhSupportPlanning",
            "CREATE_LH_VILLAGE_PROFILE" to "lhVillageProfile",
            "CREATE_LH_VILLAGE_COLLECTED_COMMODITIES" to "lhVillageCollectedCommodities",
            "CREATE_LH_VILLAGE_NOT_COLLECTED_COMMODITIES" to "lhVillageNotCollectedCommodities"
        )
    }
}

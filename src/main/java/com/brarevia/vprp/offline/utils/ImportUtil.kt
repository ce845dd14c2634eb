/*
 * Turns downloaded server responses into rows of the app's local SQLite databases. The import
 * methods build INSERT statements by string concatenation and hand them to
 * DbUtil.insertDataByQuery. The database is chosen with DbUtil.getDatabaseName ("masterData",
 * "hierarchyData" or "userData") and the table with getTableName. The public init methods run one
 * import and, when it returns true, save the import flag that matches the user's current role
 * through PrefUtil. Parent rows are inserted first and their new id is read back as the table's
 * maximum, which then keys child rows such as beneficiaries, checklists, metadata, activities and
 * supports.
 */
package com.brarevia.vprp.offline.utils

import android.content.Context
import android.database.DatabaseUtils
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.dao.UserDao
import com.brarevia.vprp.offline.models.ApplicationBeneficiary
import com.brarevia.vprp.offline.models.ApplicationDocCheckList
import com.brarevia.vprp.offline.models.ApplicationMember
import com.brarevia.vprp.offline.models.ApplicationMetadata
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.newModel.ApplicationMetadataKey
import com.brarevia.vprp.offline.newModel.DocLang
import com.brarevia.vprp.offline.newModel.EntDocCheckList
import com.brarevia.vprp.offline.newModel.Entitlement
import com.brarevia.vprp.offline.newModel.EntitlementLang
import com.brarevia.vprp.offline.newModel.EntitlementPlans
import com.brarevia.vprp.offline.newModel.LhPlans
import com.brarevia.vprp.offline.newModel.download
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.newResponse.AssignedSHG
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.newResponse.GenericMasterResponse
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.newResponse.SubmissionCountResponse
import com.brarevia.vprp.offline.response.DocCheckList
import com.brarevia.vprp.offline.response.DocCheckListRes
import com.brarevia.vprp.offline.response.DocLangDataNew
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.EntitlementsRes
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.LhPlan
import com.brarevia.vprp.offline.newResponse.MasterDataLang
import com.brarevia.vprp.offline.response.MasterDataLangNew
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.MasterListNew
import com.brarevia.vprp.offline.response.MasterParentMap
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.MetadataKey
import com.brarevia.vprp.offline.response.MsgBundleData
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.SupportTypeMapping
import com.brarevia.vprp.offline.response.SupportTypeMappingNew
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.fragments.VOHomeFragment
import com.brarevia.vprp.utils.getUserDetails
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import unnamed.AppConstants
import unnamed.VprpPreference

// Offline import entry points. Most of them run an import and then save the matching
// import flag for the user's role.
class ImportUtil {
    /**
     * Runs importHierarchyData on the older download format and, when it returns true, records
     * that the import is done for the signed-in user's role. The six role strings are matched
     * exactly: the three SHG roles go to the Shg setters and the three VO roles to the Vo setters,
     * each keyed by user name. Any other role, including a GP role, saves no flag.
     */
    fun initOfflineDataImport(context: Context, offlineData: DownloadResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        // The user name is the key under which PrefUtil stores the flag. The safe call yields null
        // when no preference instance exists, and the !! in the matching branch then throws before
        // anything is saved.
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // importHierarchyData ends in return true after its own try blocks. The flag is therefore
        // skipped only when an exception escapes it, for example from saving the user details at
        // its end.
        if (importHierarchyData(context, offlineData, lifecycleScope)) {
            // Role strings are case and space sensitive. "SHG User CRP" and "shg_vprp_crp" are
            // distinct roles that set different flags (Ent versus plain), and the Livelihood roles
            // set the Lh flags.
            if (userDetails.currentRole == "shg_vprp_crp") {
                prefUtil.saveShgDataImport(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP") {
                prefUtil.saveShgDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP-Livelihood") {
                prefUtil.saveShgDataImportLh(true, userName!!)
            }else if (userDetails.currentRole == "vo_vprp_crp") {
                prefUtil.saveVoDataImport(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP") {
                prefUtil.saveVoDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                prefUtil.saveVoDataImportLh(true, userName!!)
            }
        }
    }

    /**
     * Uses the same role-to-flag mapping as initOfflineDataImport. The data comes from the SHG
     * details download and goes through importNewHierarchyData, which also needs userDetails to
     * match each SHG against the user's panchayat.
     */
    fun initOfflineHierarchyDataImport(context: Context, offlineData: DownloadShgDetails, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // The flag is saved once the SHG and member rows have been handed to the database helper.
        // importNewHierarchyData returns true even when one of its sections logged an exception.
        if (importNewHierarchyData(context, offlineData, lifecycleScope,userDetails)) {
            if (userDetails.currentRole == "shg_vprp_crp") {
                prefUtil.saveShgDataImport(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP") {
                prefUtil.saveShgDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP-Livelihood") {
                prefUtil.saveShgDataImportLh(true, userName!!)
            }else if (userDetails.currentRole == "vo_vprp_crp") {
                prefUtil.saveVoDataImport(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP") {
                prefUtil.saveVoDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                prefUtil.saveVoDataImportLh(true, userName!!)
            }
        }
    }

    /**
     * Uses the same role-to-flag mapping, fed by the VO details download through
     * importHierarchyVOData, which fills the voList and userVos tables.
     */
    fun initOfflineVODataImport(context: Context, offlineData: DownloadVoDetails, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // The response is non-null here. Inside importHierarchyVOData a null assignedVOs list
        // writes no VO rows yet still returns true, so the role flag is set anyway.
        if (importHierarchyVOData(context, offlineData, lifecycleScope)) {
            if (userDetails.currentRole == "shg_vprp_crp") {
                prefUtil.saveShgDataImport(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP") {
                prefUtil.saveShgDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP-Livelihood") {
                prefUtil.saveShgDataImportLh(true, userName!!)
            }else if (userDetails.currentRole == "vo_vprp_crp") {
                prefUtil.saveVoDataImport(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP") {
                prefUtil.saveVoDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                prefUtil.saveVoDataImportLh(true, userName!!)
            }
        }
    }

    /**
     * Imports the generic master response into the masterData tables and caches the message
     * bundle. The returned Boolean and userDetails are not used, and no import flag is written.
     */
    fun initOfflineMasterDataImport(context: Context, offlineData: GenericMasterResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        importMasterDataApi(context, offlineData, lifecycleScope)
    }


    /**
     * Sets one of three GP flags after importHierarchyDataForGp. SHG and VO roles that reach this
     * method store nothing, since only the three GP role strings are checked.
     */
    fun initOfflineGpDataImport(context: Context, offlineGpData: DownloadGPResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // The GP import writes the gpList and userGps rows and saves the user details before it
        // returns true.
        if (importHierarchyDataForGp(context, offlineGpData, lifecycleScope)) {
            if (userDetails.currentRole == "gp_vprp_crp") {
                prefUtil.saveGpDataImport(true, userName!!)
            }else if (userDetails.currentRole == "GP User CRP") {
                prefUtil.saveGpDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "GP User CRP-Livelihood") {
                prefUtil.saveGpDataImportLh(true, userName!!)
            }
        }
    }

    /**
     * GP import for the GpsResponse format, where each GP carries panchayatId and panchayatNameEn.
     * The role checks and flags are the same as in initOfflineGpDataImport.
     */
    fun initOfflineGpDataImportNew(context: Context, offlineGpData: GpsResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        if (importHierarchyDataForGpNew(context, offlineGpData, lifecycleScope)) {
            if (userDetails.currentRole == "gp_vprp_crp") {
                prefUtil.saveGpDataImport(true, userName!!)
            }else if (userDetails.currentRole == "GP User CRP") {
                prefUtil.saveGpDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "GP User CRP-Livelihood") {
                prefUtil.saveGpDataImportLh(true, userName!!)
            }
        }
    }

    /**
     * Runs importDownloadVoPlans for a GP user's plans. Its result is not checked and no import
     * flag is written here, unlike in initOfflineVODataNew.
     */
    fun initOfflineVOData(context: Context, offlineData: downloadVoPlans, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        VprpPreference.getInstance()?.getString(context, "user_name")
        PrefUtil(WeakReference(context))
        // importDownloadVoPlans acts only for the GP entitlement and GP livelihood roles. For any
        // other role it writes nothing and returns true.
        importDownloadVoPlans(context, offlineData, lifecycleScope,userDetails)
    }

    /**
     * Replaces the local plan tables with the SHG profile plan download and then saves the role's
     * import flag. importDownloadVoPlansNew first calls the DAO delete methods for planning,
     * activities, supports, ranked applications, beneficiaries and metadata, so a second call
     * reloads those tables rather than adding to them.
     */
    fun initOfflineVODataNew(context: Context, offlineData: ShgProfilePlanResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // The import returns true on every path, including roles it does not handle, so whether a
        // flag is saved depends only on the role.
        if (importDownloadVoPlansNew(context, offlineData, lifecycleScope,userDetails)) {
            if (userDetails.currentRole == "shg_vprp_crp") {
                prefUtil.saveShgDataImport(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP") {
                prefUtil.saveShgDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "SHG User CRP-Livelihood") {
                prefUtil.saveShgDataImportLh(true, userName!!)
            }else if (userDetails.currentRole == "vo_vprp_crp") {
                prefUtil.saveVoDataImport(true, userName!!)
            }else if (userDetails.currentRole == "VO User CRP") {
                // no import flag is saved for this role here
            }else if (userDetails.currentRole == "VO User CRP-Livelihood") {
                prefUtil.saveVoDataImportLh(true, userName!!)
            }
        }
    }


    /**
     * Stores per-GP SHG submission counts in the submissionCountShg table of the hierarchy
     * database, one INSERT per count entry. Each value goes through sqlQuotedValue, so numbers
     * stay bare and missing values become SQL null. The try wraps the whole loop, so an exception
     * stops at that entry: earlier rows remain and later ones are not sent.
     */
    fun importShgSubmissionCountGp(context: Context, offlineData: SubmissionCountResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        try {
            val dbUtil = DbUtil()
            // Table and database names are resolved from the stored user details via
            // getUserDetails(context), not from the userDetails argument.
            val tableName = dbUtil.getTableName("submissionCountShg", getUserDetails(context), "en")
            val insertInitScript = offlineData.data;
            // Each count entry gets its own statement, so one bad row never shares a statement
            // with another.
            for (value in insertInitScript){
                var createTableQuery = "INSERT INTO $tableName(gp_id,shg_lh_application_count,shg_application_count,total_shg) values "
                // Example: gpid 12 with counts 3 and 5 and total 9 gives the values (12,3,5,9). A
                // text gpid such as G'1 gives 'G''1', and a null count gives null.
                createTableQuery += "("+sqlQuotedValue(value.gpid)+","+sqlQuotedValue(value.shgLhApplicationCount)+","+sqlQuotedValue(value.shgApplicationCount)+","+sqlQuotedValue(value.totalShg)+")"

                // run one query
                val database = dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))
                dbUtil.insertDataByQuery(context, database, createTableQuery,lifecycleScope)
                // The full statement is logged at info level for every row.
                Log.i("ImportUtil", "importShgSubmissionCountGp: Query = $createTableQuery")
            }
        } catch (e: Exception) {
            Log.i("TAG", "importShgSubmissionCountGp: ${e.message}")
        }
    }

    /**
     * Turns a value into a complete SQL literal. Null becomes the keyword null, and any Number its
     * toString form without quotes (42 stays 42, 2.5 stays 2.5). Everything else goes through
     * DatabaseUtils.sqlEscapeString, which adds the outer single quotes and doubles inner ones, so
     * O'Neil becomes 'O''Neil'.
     */
    private fun sqlQuotedValue(value: Any?): String = when (value) {
        null -> "null"
        is Number -> value.toString()
        else -> DatabaseUtils.sqlEscapeString(value.toString())
    }

    /**
     * Imports master tables that were read from a local file as typed lists rather than as one
     * response. When importMasterDataFromFile returns true, the shared master data flag is saved;
     * unlike the other entry points, this flag is not tied to a role or a user name.
     */
    fun initOfflineDataImportFile(context: Context, masterData:List <MasterListNew>,supportTypeMapping :List <SupportTypeMappingNew>,docLang :List <DocLangDataNew>,
                                  entList :List <EntitlementsRes> ,
                                  docCheckList :List <DocCheckListRes>,
                                  metadataKey :List <MetadataKey> ,
                                  masterDataLang  :List <MasterDataLangNew> ,
                                  userDetail :UserDetails,
                                  lifecycleScope:LifecycleCoroutineScope) {
        VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // The argument order differs from this method's parameter order: entList and docCheckList
        // are passed before docLang, matching importMasterDataFromFile's signature.
        if (importMasterDataFromFile(context, masterData,supportTypeMapping,entList,docCheckList,
                docLang,
                metadataKey,
                masterDataLang,
                userDetail,
                lifecycleScope
        )) {
            // importMasterDataFromFile returns true unless its message bundle step throws, so the
            // flag is normally set even when single tables logged errors.
            prefUtil.saveMasterData(true)
        }
    }

    /**
     * Wraps a value in single quotes after doubling any quote inside it, giving a whole SQL string
     * literal: it's becomes 'it''s'. A null value is first turned into the text null, so the
     * stored cell is the string 'null', not SQL NULL. Numbers are also stored as quoted text, so 7
     * becomes '7'.
     */
    private fun quote(value: Any?): String = "'" + value.toString().replace("'", "''") + "'"

    // Writes each downloaded master data table into the local database, then stores the message bundle.
    private fun importMasterData(
        context: Context,
        downloadResponse: DownloadResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {
        // Each table is written in its own try block. An error in one table is logged under that
        // table's tag, and the following tables are still attempted. Every insert goes to the
        // masterData database; only the message bundle step at the end runs outside a try.
        val dbUtil = DbUtil()

        try {
            // Table names here use the user details from the context extension and the language
            // code "en", including for the language tables.
            val tableName =
                dbUtil.getTableName("masterList", context.getUserDetails(), "en")
            // Builds one multi-row statement per table. Each record appends a parenthesised row
            // and a comma, and the last comma is cut after the loop.
            var bQuery =
                "INSERT INTO $tableName" + "(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number,mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) values "

            // A null list skips this table entirely: no statement is built or run.
            val masterData: List<MasterList>? = downloadResponse.masterData
            if (masterData != null) {
                masterData.forEach {
                    val jsonElement = Gson().toJson(it.mstAddlData)

                    // Every column, ids and dates included, goes through quote, so a null field is
                    // stored as the text 'null'. mstAddlData is stored in its toString form.
                    bQuery += "(${quote(it.id)},${quote(it.mstName)},${quote(it.mstCode)},${quote(it.mstExtId)},${quote(it.mstParentId)},${quote(it.mstType)},${quote(it.mstStatus)},${quote(it.mstDesc)},${quote(it.mstShortName)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)},${quote(it.stateId)},${quote(it.mstAddlData)}, ${quote(it.mainCategory)}, ${quote(it.departmentMapping)}, ${quote(it.schemeMapping)}),"
                }

                // Removes the comma after the last row. With an empty list no row was added, so
                // this only removes the space after values and the statement carries no rows.
                bQuery = bQuery.dropLast(1)

                // The whole master list runs as one statement, so a single bad row affects every
                // row of this table together.
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("master Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName(
                    "supportTypeMapping",
                    context.getUserDetails(),
                    "en"
                )
            var bQuery =
                "INSERT INTO $tableName" + "(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "

            // A missing support mapping list leaves the table untouched, the same skip-on-null
            // rule as above.
            val supportTypeMapping: List<SupportTypeMapping>? = downloadResponse.supportTypeMapping
            if (supportTypeMapping != null) {
                supportTypeMapping.forEach {
                    // A null activityId is replaced by 0 on the downloaded object itself, so both
                    // the stored row and the in-memory list show 0.
                    if (it.activityId == null)
                        it.activityId = 0

                    // lang_code comes from each record, although the table name was resolved with
                    // "en".
                    bQuery += "(${quote(it.id)},${quote(it.activityTypeId)},${quote(it.typeOfSupportId)},${quote(it.supportCategoryId)},${quote(it.activityId)},${quote(it.activityTypeName)},${quote(it.supportCategoryName)},${quote(it.supportTypeName)}" +
                            ",${quote(it.activityName)}, ${quote(it.langCode)}),"
                }

                bQuery = bQuery.dropLast(1)
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("support Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName(
                    "supportTypeMappingLang",
                    context.getUserDetails(),
                    "en"
                )
            var bQuery =
                "INSERT INTO $tableName" + "(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "

            // The language variants of the support mapping use the same columns and the same
            // activityId default as supportTypeMapping, but go to the supportTypeMappingLang
            // table.
            val supportTypeMappingLang: List<SupportTypeMapping>? = downloadResponse.supportTypeMappingLang
            if (supportTypeMappingLang != null) {
                supportTypeMappingLang.forEach {
                    if (it.activityId == null)
                        it.activityId = 0

                    bQuery += "(${quote(it.id)},${quote(it.activityTypeId)},${quote(it.typeOfSupportId)},${quote(it.supportCategoryId)},${quote(it.activityId)},${quote(it.activityTypeName)},${quote(it.supportCategoryName)},${quote(it.supportTypeName)}" +
                            ",${quote(it.activityName)}, ${quote(it.langCode)}),"
                }

                bQuery = bQuery.dropLast(1)
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("support Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("entitlements", context.getUserDetails(), "en")

            // For entitlements, the statement header is created only when the list is present.
            val entitlements: List<Entitlements>? = downloadResponse.entitlements
            if (entitlements != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled,display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) values "

                entitlements.forEach {
                    // Builds sixteen columns per row in the header's order. ranking_type reads the
                    // ranking_type field and display_order reads the order field.
                    bQuery += "(${quote(it.id)},${quote(it.entName)},${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)},${quote(it.planType)}" +
                            ",${quote(it.isGroup)},${quote(it.stateId)},${quote(it.isRankingEnabled)},${quote(it.order)},${quote(it.sno)}" +
                            ",${quote(it.applCount)},${quote(it.voCount)},${quote(it.gpCount)},${quote(it.ranking_type)},${quote(it.entShortName)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("entitlement Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("entitlementLang", context.getUserDetails(), "en")

            val entitlementLang: List<EntitlementLang>? = downloadResponse.entitlementLang
            if (entitlementLang != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,ent_id,ent_lang_text_name,ent_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                entitlementLang.forEach {

                    // The !! throws on an entry without translated text. The whole entitlementLang
                    // statement is then left unrun, because it is executed only after the loop
                    // ends.
                    val entLangTextName = it.entLangTextName!!
                    bQuery += "(${quote(it.id)},${quote(it.entId)},${quote(entLangTextName)},${quote(it.entLangCode)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }
        } catch (exception: Exception) {
            Log.e("entLang Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("metadataKey", context.getUserDetails(), "en")

            // Metadata keys come from applicationMetadataKey and keep their downloaded ids.
            val applicationMetadataKey: List<Metadata>? = downloadResponse.applicationMetadataKey
            if (applicationMetadataKey != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "

                applicationMetadataKey.forEach {
                    bQuery += "(${quote(it.id)},${quote(it.mdKeyName)},${quote(it.mdKeyDescription)},${quote(it.entId)},${quote(it.mdKeyStatus)}" +
                            ",${quote(it.createdBy)},${quote(it.updatedBy)},${quote(it.createdDate)}" +
                            ",${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("metadata Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("docCheckList", context.getUserDetails(), "en")

            val entDocCheckList: List<DocCheckList>? = downloadResponse.entDocCheckList
            if (entDocCheckList != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status,created_by,updated_by,created_date,updated_date,revision_number) values "

                entDocCheckList.forEach {
                    // revision_number is always written as the text 'null' for checklist rows.
                    bQuery += "(${quote(it.id)},${quote(it.entid)},${quote(it.stateid)},${quote(it.ckdocextid)},${quote(it.ckDocName)},${quote(it.ckdocreq)},${quote(it.status)}" +
                            ",${quote(it.createdby)},${quote(it.updatedby)},${quote(it.createdby)},${quote(it.updatedate)},'null'),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("docCheck Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("docLang", context.getUserDetails(), "en")

            val docLang: List<DocLang>? = downloadResponse.docLang
            if (docLang != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                docLang.forEach {

                    // A null translated name throws here and skips the docLang table. The check
                    // below filters out only the exact text "undefined", so "Undefined" or an
                    // empty string is kept.
                    val docLangTextName = it.docLangTextName!!

                    if (docLangTextName != "undefined") {
                        bQuery += "(${quote(it.id)},${quote(it.docId)},${quote(docLangTextName)},${quote(it.docLangCode)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                                ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                    }
                }

                // If every entry was filtered out as "undefined", no row follows values and only
                // the trailing space is removed.
                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("docLang Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("masterDataLang", context.getUserDetails(), "en")

            val masterDataLang: List<MasterDataLang>? = downloadResponse.masterDataLang
            if (masterDataLang != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                masterDataLang.forEach {

                    // As with entitlementLang, a missing mstLangTextName throws and skips the
                    // whole masterDataLang table.
                    val mstLangTextName = it.mstLangTextName!!

                    bQuery += "(${quote(it.id)},${quote(it.mstId)},${quote(mstLangTextName)},${quote(it.mstLangCode)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("masterLang Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("masterParentMap", context.getUserDetails(), "en")

            val parentMaps: List<MasterParentMap>? = downloadResponse.parentMaps
            if (parentMaps != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(id,mst_id,mst_parent_id,created_by,updated_by,created_date,updated_date,revision_number) values "

                // Parent maps link a master id to a parent master id, and each map becomes one row
                // of the batch.
                parentMaps.forEach {
                    bQuery += "(${quote(it.id)},${quote(it.mstId)},${quote(it.mstParentId)},${quote(it.createdBy)},${quote(it.updatedBy)}" +
                            ",${quote(it.createdDate)},${quote(it.updateDate)},${quote(it.revisionNumber)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("masterPM Exp: ", "$exception")
        }

        try {
            val tableName =
                dbUtil.getTableName("msgBundle", context.getUserDetails(), "en")

            val msgBundleData: List<MsgBundleData>? = downloadResponse.msgBundleData
            if (msgBundleData != null) {
                var bQuery =
                    "INSERT INTO $tableName" + "(lang_code,msg_bundle_data,created_on,last_updated_on) values "

                msgBundleData.forEach {

                    // The bundle JSON is stored as one quoted text cell per language, with any
                    // quotes inside the JSON doubled by quote.
                    val messageBundleJSON = it.messageBundleJSON
                    bQuery += "(${quote(it.langCode)},${quote(messageBundleJSON)},${quote(it.createdOn)},${quote(it.lastUpdatedOn)}),"
                }

                bQuery = bQuery.dropLast(1)

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("masterData", context.getUserDetails()),
                    bQuery,
                    lifecycleScope
                )
            }

        } catch (exception: Exception) {
            Log.e("msg Exp", "$exception")
        }

        //Save Msg Bundle
        val pref = PrefUtil(WeakReference(context))
        // The bundle is loaded only after all master tables have been handed to the database
        // helper.
        val msgBundleUtil = MsgBundleUtil()
        val prefUtil = VprpPreference.getInstance()!!
        val userName = prefUtil.getString(context, "user_name")
        // The user's stored language id is mapped to a language value and upper-cased. When no
        // language is stored, the !! throws outside any try, and the method ends with that
        // exception instead of true.
        val selectedLang = pref.getLangFromId(userName)!!.uppercase()
        // loadMsgBundle receives the upper-cased language and the stored user details. Its result
        // is cached below under the msg_bundle key.
        val msgBundle = msgBundleUtil.loadMsgBundle(
            context,
            selectedLang,
            context.getUserDetails()
        )
        pref.put(msgBundle, "msg_bundle")

        // The result does not reflect the table writes, because table errors are only logged.
        return true
    }

    /**
     * Writes masterList, supportTypeMapping and masterDataLang from the generic master response
     * into the masterData database, each in its own try block, then caches the message bundle for
     * the user's language. Text columns go through escapeSql inside hand-written quotes, while id,
     * user and date columns are placed inside quotes unescaped. Returns true unless the bundle
     * step throws.
     */
    fun importMasterDataApi(
        context: Context,
        downloadResponse: GenericMasterResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        // One DbUtil serves all three tables. Table names come from getUserDetails(context) with
        // "en".
        val databaseHandler = DbUtil()

        //master table

        try {

            val tableName = databaseHandler.getTableName(
                "masterList",
                getUserDetails(context),
                "en"
            )

            // Entries may be null, so every field uses a safe call. A null entry still adds a row
            // whose cells all hold the text 'null'.
            val masteList = downloadResponse.masterData

            var insertMasterListData =
                "INSERT INTO $tableName(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number,mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) values "

            // A null list skips the table, while an empty one builds a statement with no rows.
            if (masteList != null) {
                for (i in masteList.indices) {
                    val masterData = masteList[i]

                    val gson = Gson()
                    gson.toJson(masterData?.mstAddlData)

                    // Example: mstName Farmer's Club is written as 'Farmer''s Club', and a null
                    // mstDesc as 'null'.
                    insertMasterListData += ("('" + masterData?.id + "'," +
                            "'" + escapeSql(masterData?.mstName) + "'," +
                            "'" + escapeSql(masterData?.mstCode) + "'," +
                            "'" + escapeSql(masterData?.mstExtId) + "'," +
                            "'" + escapeSql(masterData?.mstParentId) + "'," +
                            "'" + escapeSql(masterData?.mstType) + "'," +
                            "'" + escapeSql(masterData?.mstStatus) + "'," +
                            "'" + escapeSql(masterData?.mstDesc) + "'," +
                            "'" + escapeSql(masterData?.mstShortName) + "'," +
                            "'" + masterData?.createdBy + "'," +
                            "'" + masterData?.updatedBy + "'," +
                            "'" + masterData?.createdDate + "'," +
                            "'" + masterData?.updateDate + "'," +
                            "'" + masterData?.revisionNumber + "'," +
                            "'" + masterData?.stateId + "'," +
                            "'" + escapeSql(masterData?.mstAddlData) + "', " +
                            "'" + escapeSql(masterData?.mainCategory) + "', " +
                            "'" + escapeSql(masterData?.departmentMapping) + "', " +
                            "'" + escapeSql(masterData?.schemeMapping) + "'),")
                }

                // Drops the comma after the final row before the statement is run.
                insertMasterListData = insertMasterListData.dropLast(1)


                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    insertMasterListData,
                    lifecycleScope
                )
            }
        } catch (e: Exception) {
            Log.e("master Exp: ", "" + e)
        }


        try {
            val tableName = databaseHandler.getTableName(
                "supportTypeMapping",
                getUserDetails(context),
                "en"
            )

            // The generic response names this list activityTypeSupportMapping. Its fields use the
            // spellings activityTypeid, typeOfsupportId and supportCategoryid.
            val list = downloadResponse.activityTypeSupportMapping
            var insertActivitySupportTypeMappingData =
                "INSERT INTO $tableName(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "

            if (list != null) {
                for (i in list.indices) {
                    val data = list[i]

                    // A null activityId is set to 0 on the entry itself before the row is built. A
                    // null entry stays null and yields 'null' cells.
                    if (data?.activityId == null) {
                        data?.activityId = 0
                    }

                    // Id columns are wrapped in quotes without escaping; only the four name
                    // columns go through escapeSql.
                    insertActivitySupportTypeMappingData += "('${data?.id}'," +
                            "'${data?.activityTypeid}'," +
                            "'${data?.typeOfsupportId}'," +
                            "'${data?.supportCategoryid}'," +
                            "'${data?.activityId}'," +
                            "'${escapeSql(data?.activityTypeName)}'," +
                            "'${escapeSql(data?.supportCategoryName)}'," +
                            "'${escapeSql(data?.supportTypeName)}'," +
                            "'${escapeSql(data?.activityName)}', " +
                            "'${data?.langCode}')"

                    // The comma is appended separately after each row, and the single dropLast
                    // after the loop removes the final one.
                    insertActivitySupportTypeMappingData += ","
                }
                insertActivitySupportTypeMappingData = insertActivitySupportTypeMappingData.dropLast(1)

                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    insertActivitySupportTypeMappingData,
                    lifecycleScope
                )
            }
        } catch (e: Exception) {
            Log.e("support Exp: ", "" + e)
        }

        try {
            val tableName = databaseHandler.getTableName(
                "masterDataLang",
                getUserDetails(context),
                "en"
            )

            // The masterDataLang header is built only inside the null check.
            val list = downloadResponse.masterDataLang

            if (list != null) {

                var insertMasterDataLangData =
                    "INSERT INTO $tableName(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                for (i in list.indices) {
                    val data = list[i]
                    // Quotes in the translated text are doubled by hand. A null entry or null text
                    // throws at !!, which skips the whole masterDataLang insert.
                    val extractMstLang = data?.mstLangTextName!!.replace("'", "''")
                    insertMasterDataLangData += ("('" + data.id + "'," +
                            "'" + data.mstId + "'," +
                            "'" + extractMstLang + "'," +
                            "'" + data.mstLangCode + "'," +
                            "'" + data.createdBy + "'," +
                            "'" + data.updatedBy + "'," +
                            "'" + data.createdDate + "'," +
                            "'" + data.updateDate + "'," +
                            "'" + data.revisionNumber + "'),")
                }

                insertMasterDataLangData = insertMasterDataLangData.dropLast(1)
                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    insertMasterDataLangData,
                    lifecycleScope
                )
            }

        } catch (e: Exception) {
            Log.e("masterLang Exp: ", "" + e)
        }

        // The bundle step mirrors importMasterData: it takes the stored language id, upper-cases
        // it with Locale.ROOT, and caches the result under msg_bundle.
        val prefUtil = PrefUtil(WeakReference(context))
        val msgBundle = MsgBundleUtil()
        val user_name = VprpPreference.getInstance()!!.getString(context, "user_name")
        val language = prefUtil.getLangFromId(user_name)

        // language!! throws outside any try when no language is stored for the user, so the method
        // then ends with that exception.
        val result = msgBundle.loadMsgBundle(context, language!!.uppercase(Locale.ROOT), getUserDetails(context))
        prefUtil.put(result, "msg_bundle")

        return true
    }

    /**
     * Writes the state-specific entitlements, metadata keys, document checklist, entitlement
     * language and document language rows of a download into the masterData database, each table
     * in its own try block. Only entitlementLang is checked for null before use; the other lists
     * are used directly. No message bundle is loaded, and the result is always true.
     */
    fun importStateSpecificMasterData(
        context: Context,
        downloadResponse: download,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val databaseHandler = DbUtil()

        //entitlement

        try {

            val tableName = databaseHandler.getTableName(
                "entitlements",
                getUserDetails(context),
                "en"
            )

            // The list is iterated without a null check. A null list throws inside this try, and
            // only the entitlements table is skipped.
            val list = downloadResponse.entitlement
            var entitlementList =
                "INSERT INTO $tableName(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled,display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) values "

            for (i in list.indices) {
                val data: Entitlement = list[i]

                // Only the two name columns are escaped. The other fields are written inside
                // quotes in their toString form, so null becomes 'null'.
                entitlementList += "('" + data.id + "'," +
                        "'" + escapeSql(data.entName) + "'," +
                        "'" + data.createdDate + "'," +
                        "'" + data.updateDate + "'," +
                        "'" + data.revisionNumber + "'," +
                        "'" + data.planType + "'," +
                        "'" + data.isGroup + "'," +
                        "'" + data.stateId + "'," +
                        "'" + data.isRankingEnabled + "'," +
                        "'" + data.order + "'," +
                        "'" + data.sno + "'," +
                        "'" + data.applCount + "'," +
                        "'" + data.voCount + "'," +
                        "'" + data.gpCount + "'," +
                        "'" + data.rankingType + "'," +
                        "'" + escapeSql(data.entShortname) + "'),"
            }

            // With an empty entitlement list this removes only the space after values, and the
            // row-less statement is still passed to insertDataByQuery.
            entitlementList = entitlementList.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                entitlementList,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("entitlement Exp: ", "" + e)
        }


        try {
            val tableName = databaseHandler.getTableName(
                "metadataKey",
                getUserDetails(context),
                "en"
            )

            // The key name and description are escaped; the other columns are not.
            val list = downloadResponse.applicationMetadataKey
            var appMetadataKeyList =
                "INSERT INTO $tableName(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "

            for (i in list.indices) {
                val data: ApplicationMetadataKey = list[i]

                appMetadataKeyList += ("('" + data.id + "'," +
                        "'" + escapeSql(data.mdKeyName) + "'," +
                        "'" + escapeSql(data.mdKeyDescription) + "'," +
                        "'" + data.entId + "'," +
                        "'" + data.mdKeyStatus + "'," +
                        "'" + data.createdBy + "'," +
                        "'" + data.updatedBy + "'," +
                        "'" + data.createdDate + "'," +
                        "'" + data.updateDate + "'," +
                        "'" + data.revisionNumber + "'),")
            }

            appMetadataKeyList = appMetadataKeyList.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                appMetadataKeyList,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("AppMetadataKey Exp: ", "" + e)
        }


        try {

            val tableName = databaseHandler.getTableName(
                "docCheckList",
                getUserDetails(context),
                "en"
            )

            // Checklist rows keep the downloaded id, entitlement id and state id as quoted text.
            val list = downloadResponse.entDocCheckList
            var docCheckList =
                "INSERT INTO $tableName(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status,created_by,updated_by,created_date,updated_date,revision_number) values "

            for (i in list.indices) {
                val data: EntDocCheckList = list[i]

                // Only ckDocName goes through escapeSql; the other columns are quoted as they are.
                docCheckList += "('" + data.id + "'," +
                        "'" + data.entId + "'," +
                        "'" + data.stateId + "'," +
                        "'" + data.ckDocExtId + "'," +
                        "'" + escapeSql(data.ckDocName) + "'," +
                        "'" + data.ckDocReq + "'," +
                        "'" + data.status + "'," +
                        "'" + data.createdBy + "'," +
                        "'" + data.updatedBy + "'," +
                        "'" + data.createdDate + "'," +
                        "'" + data.updateDate + "'," +
                        "'" + data.revisionNumber + "'),"
            }

            docCheckList = docCheckList.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                docCheckList,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("EntDocCheckList Exp: ", "" + e)
        }


        //entitlement language table

        Log.d("checkingEntitlment", downloadResponse.entitlementLang.toString())

        try {
            val tableName = databaseHandler.getTableName(
                "entitlementLang",
                getUserDetails(context),
                "en"
            )

            // This is the only list in the method checked for null. A null list skips the
            // entitlementLang table without any log entry.
            val entitlementLangList = downloadResponse.entitlementLang
            if (entitlementLangList != null) {

                var entitilementLangData =
                    "INSERT INTO $tableName(id,ent_id,ent_lang_text_name,ent_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

                for (i in entitlementLangList.indices) {
                    // Null entries inside the list are skipped. A non-null entry with no text
                    // still throws at !! and drops the whole table.
                    if (entitlementLangList[i] != null) {
                        val data: EntitlementLang = entitlementLangList[i]
                        val extractEntLang = data.entLangTextName!!.replace("'", "''")
                        entitilementLangData += ("('" + data.id + "'," +
                                "'" + data.entId + "'," +
                                "'" + extractEntLang + "'," +
                                "'" + data.entLangCode + "'," +
                                "'" + data.createdBy + "'," +
                                "'" + data.updatedBy + "'," +
                                "'" + data.createdDate + "'," +
                                "'" + data.updateDate + "'," +
                                "'" + data.revisionNumber + "'),")
                    }
                }

                entitilementLangData = entitilementLangData.dropLast(1)
                databaseHandler.insertDataByQuery(
                    context,
                    databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                    entitilementLangData,
                    lifecycleScope
                )
            }
        } catch (e: Exception) {
            // This error is logged under the class TAG, while the other tables use their own tags.
            Log.e(TAG, "importStateSpecificMasterData Exp: $e")
        }


        // doc language table
        try {
            val tableName = databaseHandler.getTableName(
                "docLang",
                getUserDetails(context),
                "en"
            )

            // The document language list is iterated without a null check.
            val docLangList = downloadResponse.docLang

            var docLangData =
                "INSERT INTO $tableName(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "

            for (i in docLangList.indices) {
                val data: DocLang = docLangList[i]
                // A null docLangTextName gives a null extractDocLang, which is not "undefined".
                // The row is therefore written, and string concatenation turns its text cell into
                // 'null'.
                val extractDocLang = data.docLangTextName?.replace("'", "''")
                if (extractDocLang != "undefined") {
                    docLangData += ("('" + data.id + "'," +
                            "'" + data.docId + "'," +
                            "'" + extractDocLang + "'," +
                            "'" + data.docLangCode + "'," +
                            "'" + data.createdBy + "'," +
                            "'" + data.updatedBy + "'," +
                            "'" + data.createdDate + "'," +
                            "'" + data.updateDate + "'," +
                            "'" + data.revisionNumber + "'),")
                }
            }

            // When every document language is "undefined", the statement is sent with no rows.
            docLangData = docLangData.dropLast(1)
            databaseHandler.insertDataByQuery(
                context,
                databaseHandler.getDatabaseName("masterData", getUserDetails(context)),
                docLangData,
                lifecycleScope
            )

        } catch (e: Exception) {
            Log.e("DocLang Exp: ", "" + e)
        }

        return true
    }

    /**
     * Imports plans downloaded for a GP user. For the GP entitlement role, current-year CBO blocks
     * mark their userGpVos row completed, and each entitlement plan not already stored is inserted
     * with its beneficiaries, checklist and metadata. For the GP livelihood role, planning,
     * activity and support rows are deleted first and the livelihood plans are reinserted. With
     * NEW_GP_CASE true and an SHG selection stored, only plans of selected SHGs or of this GP's
     * VOs are kept.
     */
    fun importDownloadVoPlans(
        context: Context,
        downloadResponse: downloadVoPlans,
        lifecycleScope: LifecycleCoroutineScope,
        userDetails: UserDetails
    ): Boolean {
        val dbUtil = DbUtil()
        // Read as a nullable Boolean. Only an explicit true turns on the selection filter; false
        // or a missing preference lets every plan through.
        val newGpCase = VprpPreference.getInstance()?.getBoolean(context,"NEW_GP_CASE");
        // The stored SHG selection. When it is null the filter is bypassed, even with NEW_GP_CASE
        // on.
        val selectedShgList = VprpPreference.getInstance()?.getShgList(context)
        // The GP's VOs are looked up with 0 as the last argument. Their voIds, with nulls dropped,
        // form the second list a plan may match.
        val list = ShgDao().getVoListByGpId(context, userDetails, 0)
        val selectedVoList = list?.mapNotNull { it.voId }

        // Roles other than the two GP roles reach neither branch and only get the true result.
        if (userDetails.currentRole == "GP User CRP") {
            try {
                // The try encloses the whole loop, so an exception in one CBO block ends the
                // import of every later block.
                downloadResponse.cboPlans.forEach { cboPlans ->
                    if(cboPlans.surveyYear!=null&&cboPlans.surveyYear == AppConstants.FY_YEAR) {
                        val table = dbUtil.getTableName(
                            "userGpVos",
                            getUserDetails(context),
                            "en"
                        )
                        // userGpVos lives in the hierarchy database, while the plans below go to
                        // the userData database.
                        val database =
                            dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))
                        Log.d("InsertingVOUser", "1 ${cboPlans.cboId} ")

                        // The CBO id is the row id marked completed; a missing cboId marks id 0.
                        dbUtil.updateDataStatus(
                            context,
                            database,
                            table,
                            "completed",
                            cboPlans.cboId ?: 0,
                            lifecycleScope
                        )
                    }

                    // Entitlement plans are imported whatever their survey year. Only the
                    // completed status above depends on the year matching AppConstants.FY_YEAR.
                    cboPlans.entitlementPlans?.forEach { entitlementPlan ->

                        val table = dbUtil.getTableName(
                            "entApplication",
                            getUserDetails(context),
                            "en"
                        )
                        // A single-row statement for entApplication. Every value is escaped and
                        // quoted, so numbers become text and a null field becomes 'null'.
                        val entitlementPlanQuery = """
                    INSERT INTO $table(
                        ent_id, org_id, org_level, mem_id, ent_appl_status, 
                        ent_appl_referred_mem_id, ent_appl_multi_benificiary, ent_appl_fy,
                        created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank, plan_type,request_count
                    ) 
                    VALUES (
                        '${escapeSql(entitlementPlan.entId)}', '${escapeSql(entitlementPlan.orgId)}', '${escapeSql(entitlementPlan.orgLevel)}', '${escapeSql(entitlementPlan.memId)}', '${escapeSql(entitlementPlan.entApplStatus)}',
                        '${escapeSql(entitlementPlan.entApplReferredMemId)}', '${escapeSql(entitlementPlan.entApplMultiBenificiary)}', '${escapeSql(entitlementPlan.entApplyFy)}', '${escapeSql(entitlementPlan.createdDate)}', 
                        '${escapeSql(entitlementPlan.updateDate)}', '${escapeSql(entitlementPlan.revisionNumber)}', '${escapeSql(entitlementPlan.status)}', '${escapeSql(entitlementPlan.entApplRank)}', '${escapeSql(entitlementPlan.entApplVoRank)}',
                        '${escapeSql(entitlementPlan.planType)}','${escapeSql(entitlementPlan.requestCount)}'
                    )
                """.trimIndent()

                        Log.d("checkingEjdhjwgdwgd", "${cboPlans.entitlementPlans?.size} ${entitlementPlanQuery}")

                        // An existing application for the same entitlement and member is not inserted again
                        val findData = entitlementPlan.entId?.let { entId ->
                            entitlementPlan.memId?.let { memId ->
                                EntitlementApplicationDao().getEntitlementEntIdMemID(context,
                                    entId,
                                    memId,
                                    userDetails)
                            }
                        }


                        // findData is also null when entId or memId is missing, because the lookup
                        // then never runs. Such plans are inserted without a duplicate check.
                        if (findData==null) {

                            // Three routes lead to the same insert: NEW_GP_CASE not true,
                            // NEW_GP_CASE true with no stored selection, or a selection that
                            // contains the plan's orgId among either the SHG ids or the GP's VO
                            // ids.
                            if (newGpCase == true) {
                                if (selectedShgList != null) {
                                    // Only plans of the selected SHGs or of the GP's VOs are imported
                                    if (entitlementPlan.orgId in selectedShgList || (selectedVoList != null && entitlementPlan.orgId in selectedVoList)) {

                                        databaseQueryGpENT(
                                            context,
                                            dbUtil,
                                            entitlementPlanQuery,
                                            userDetails,
                                            entitlementPlan,
                                            lifecycleScope
                                        )
                                    }
                                    else
                                    {
                                        // Plans outside the selection are only logged, with their
                                        // orgId.
                                        Log.i("TAG", "importDownloadVoPlans12345: notcontainsENT = "+entitlementPlan.orgId)
                                    }
                                }
                                else
                                {

                                    databaseQueryGpENT(
                                        context,
                                        dbUtil,
                                        entitlementPlanQuery,
                                        userDetails,
                                        entitlementPlan,
                                        lifecycleScope
                                    )
                                }
                            }
                            else
                            {
                                databaseQueryGpENT(
                                    context,
                                    dbUtil,
                                    entitlementPlanQuery,
                                    userDetails,
                                    entitlementPlan,
                                    lifecycleScope
                                )
                            }
                        }


                    }
                }
            } catch (exp: Exception) {
                Log.e("DocLang Exp: ", exp.toString())
            }
        }

        // In the livelihood branch, existing planning, activity and support rows are cleared
        // through the DAO before the try. An exception in a delete is therefore not caught in this
        // method.
        if (userDetails.currentRole == "GP User CRP-Livelihood")
        {
            val dao = LHPlanningDao()
            dao.deleteALLPlanning(context,userDetails)
            dao.deleteAllActivity(context,userDetails)
            dao.deleteAllSupport(context,userDetails)
            try {
                // Here the table name uses the userDetails argument, while the completed-status
                // update below uses the stored user details.
                val table = dbUtil.getTableName(
                    "memLhPlanning",
                    userDetails,
                    "en"
                )

                // Header for 36 columns. Each plan appends exactly one row tuple to a copy of it,
                // so every plan is its own statement.
                val lhPlanningSql = "INSERT INTO $table" +
                        "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type," +
                        "member_code,vo_id,vo_code,clf_id,clf_code, " +
                        "gp_id, gp_code, village_id, village_code, " +
                        "start_date,end_date, application_data_json, " +
                        "created_by, updated_by, created_date, updated_date, shg_rank, rank_reason, " +
                        "vo_rank, gp_rank, appl_status, ent_id, " +
                        "org_level,member_name, head_of_household, " +
                        "ward_number, ward_name, mem_name, " +
                        "vprp,status,shg_new_rank) " +
                        "values "

                // Current-year CBO blocks set their userGpVos row to completed, as in the
                // entitlement branch.
                downloadResponse.cboPlans.forEach { cboPlans ->

                    if(cboPlans.surveyYear!=null&&cboPlans.surveyYear == AppConstants.FY_YEAR) {
                        val table = dbUtil.getTableName(
                            "userGpVos",
                            getUserDetails(context),
                            "en"
                        )
                        val database =
                            dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))

                        dbUtil.updateDataStatus(
                            context,
                            database,
                            table,
                            "completed",
                            cboPlans.cboId ?: 0,
                            lifecycleScope
                        )
                    }

                // Every livelihood plan of the block is considered, whatever its survey year.
                cboPlans.lhPlans?.forEach { lhPlan ->


                        val applBfyRank = lhPlan.voRank ?: 0

                        // A missing voRank is written as 0 in vo_rank, and shgRank2023 fills
                        // shg_new_rank. The four non-member columns read 'null' when
                        // nonMemberDetails is absent.
                        val lhPlanningSql1 = lhPlanningSql+"('"+escapeSql(lhPlan.vprpMonthYear)+"','"+escapeSql(lhPlan.shgId)+"','"+escapeSql(lhPlan.shgCode)+"','"+escapeSql(lhPlan.memberId)+"','"+escapeSql(lhPlan.hhPlanType)+"','" +
                                escapeSql(lhPlan.memberCode)+"','"+escapeSql(lhPlan.voId)+"','"+escapeSql(lhPlan.voCode)+"','"+escapeSql(lhPlan.clfId)+"','"+escapeSql(lhPlan.clfCode)+"','" +
                                escapeSql(lhPlan.gpId)+"','"+escapeSql(lhPlan.gpCode)+"','"+escapeSql(lhPlan.villageId)+"','"+escapeSql(lhPlan.villageCode)+"','" +
                                escapeSql(lhPlan.startDate)+"','"+escapeSql(lhPlan.endDate)+"','"+escapeSql(lhPlan.applicationDataJson)+"','" +
                                escapeSql(lhPlan.createdBy)+"','"+escapeSql(lhPlan.updatedBy)+"','"+escapeSql(lhPlan.createdDate)+"','"+escapeSql(lhPlan.updatedDate)+"','"+escapeSql(lhPlan.shgRank)+"','"+escapeSql(lhPlan.rankReason)+"','" +
                                escapeSql(applBfyRank)+"','"+escapeSql(lhPlan.gpRank)+"','"+escapeSql(lhPlan.entApplStatus)+"','"+escapeSql(lhPlan.entId)+"','" +
                                escapeSql(lhPlan.orgLevel)+"','"+escapeSql(lhPlan.nonMemberDetails?.memberName)+"','"+escapeSql(lhPlan.nonMemberDetails?.headOfHousehold)+"','" +
                                escapeSql(lhPlan.nonMemberDetails?.wardNumber)+"','"+escapeSql(lhPlan.nonMemberDetails?.wardName)+"','"+escapeSql(lhPlan.memberName)+"','" +
                                escapeSql(lhPlan.vprp)+"','"+escapeSql(lhPlan.status)+"','"+escapeSql(lhPlan.shgRank2023)+"')"

                    // The livelihood filter matches shgId against the SHG selection and voId
                    // against the GP's VOs. The entitlement filter instead tests orgId against
                    // both lists.
                    if (newGpCase == true) {
                        if (selectedShgList != null) {
                            // Only plans of the selected SHGs or of the GP's VOs are imported
                            if (lhPlan.shgId in selectedShgList || (selectedVoList != null && lhPlan.voId in selectedVoList)) {

                                databaseQueryGpLH(
                                    context,
                                    dbUtil,
                                    lhPlanningSql1,
                                    userDetails,
                                    lifecycleScope,
                                    lhPlan
                                )

                            } else
                            {

                                Log.i("TAG", "importDownloadVoPlans12345: notcontainsLH = "+lhPlan.shgId)
                            }
                        }
                        else
                        {

                            databaseQueryGpLH(
                                context,
                                dbUtil,
                                lhPlanningSql1,
                                userDetails,
                                lifecycleScope,
                                lhPlan
                            )
                        }
                    }
                    else
                    {
                        databaseQueryGpLH(
                            context,
                            dbUtil,
                            lhPlanningSql1,
                            userDetails,
                            lifecycleScope,
                            lhPlan
                        )
                    }
                    }
                }
            } catch (exp: Exception) {
                Log.e("DocLang Exp: ", "" + exp);
            }
        }

        return true
    }

    /**
     * Doubles single quotes in a value's text without adding the outer quotes, which each caller
     * writes around it. A null value yields the text null, so '${escapeSql(null)}' stores 'null'.
     */
    private fun escapeSql(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Inserts one livelihood plan into userData, reads the new lh_planning_id as the table
     * maximum, stores it on the plan, and writes the plan's activities and supports under that id.
     * The id belongs to this plan only if the insert is already in the table when it is read and
     * no other plan row with a higher id was added in between.
     */
    private fun databaseQueryGpLH(
        context: Context,
        dbUtil: DbUtil,
        applQuery: String,
        userDetails: UserDetails,
        lifecycleScope: LifecycleCoroutineScope,
        applData: LhPlans
    ) {
        dbUtil.insertDataByQuery(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            applQuery,
            lifecycleScope
        )
        // Returns 0 when the maximum cannot be read, and the children are then written under id 0.
        var getLastId = getLastInsertedLhApplicationId(
            context,
            userDetails = userDetails
        )
        applData.lhPlanningId = getLastId
        // Children are written only for non-empty lists, and the lists are copied before being
        // passed on.
        if (!applData.lhPlanningActivity.isEmpty()) {
            saveLhPlanningActivityData(
                context,
                userDetails,
                applData.lhPlanningActivity.toMutableList(),
                getLastId,
                lifecycleScope
            )
        }
        if (!applData.lhPlanningSupport.isEmpty()) {
            saveLhPlanningSupportData(
                context,
                userDetails,
                applData.lhPlanningSupport.toMutableList(),
                getLastId,
                lifecycleScope
            )
        }
    }

    /**
     * Inserts one entitlement application, reads its id back as MAX(id) of entApplication, stores
     * it on the plan, and writes the beneficiaries, document checklist and metadata rows under
     * that appl_id. Each saver applies !! to its list, so a null list throws out of this call and,
     * through the caller's try, ends the plan import.
     */
    private fun databaseQueryGpENT(
        context: Context,
        dbUtil: DbUtil,
        entPlanQuery: String,
        userDetails: UserDetails,
        entitlementPlan: EntitlementPlans,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        dbUtil.insertDataByQuery(
            context,
            dbUtil.getDatabaseName("userData", getUserDetails(context)),
            entPlanQuery,
            lifecycleScope
        )
        var getLastId = getLastInsertedEntApplicationId(
            context,
            userDetails = userDetails
        )
        // The local id is written back on the downloaded plan object.
        entitlementPlan.id = getLastId
        saveApplBeneficiary(
            context,
            userDetails,
            entitlementPlan.beneficiaries,
            getLastId,
            lifecycleScope
        )
        saveApplDocChecklist(
            context,
            userDetails,
            entitlementPlan.docCheckList,
            getLastId,
            lifecycleScope
        )
        // Metadata is written last, after the beneficiaries and the checklist, each as one
        // multi-row statement.
        saveApplMetadata(context, userDetails, entitlementPlan.metadata, getLastId, lifecycleScope)
    }


    /**
     * Builds a local entitlement application and a beneficiary request for one livelihood plan,
     * stores them through addEntitlementRequestAndReturAppId, and returns the id that call gives
     * back. The plan's member is the only beneficiary, marked for self and neither edited nor
     * existing. Missing entitlement, SHG or member ids are passed as -1.
     */
    fun saveLhPlanBeneficiaryData(
        lhPlans: LhPlan,
        entApplDao: EntitlementApplicationDao,
        applicationContext: Context,
        userDetails: UserDetails,
        listOther: List<OtherDetails>,
        docList: List<DocChecklist>?,
        surveyYear: Int
    ): Long? {

        val listOfBeneficiary = mutableListOf<Beneficiary>()

        // Plan fields fill the application. The FY is surveyYear as text, entApplVoRank takes
        // shgRank, and entApplRankReason takes the rank reason.
        val entitlementApplication = EntitlementApplication().apply {
            id = lhPlans.applId
            entId = lhPlans.entId
            orgId = lhPlans.shgId
            orgId = lhPlans.orgLevel
            memId = lhPlans.memberId
            entApplStatus = lhPlans.entApplStatus
            entApplReferredMemId = null
            entApplMultiBenificiary = null
            entApplyFy = surveyYear.toString()
            entApplVoRank = lhPlans.shgRank
            entApplRankReason = lhPlans.rankReason
            createdDate = lhPlans.createdDate
            updateDate = lhPlans.updatedDate
            revisionNumber = null
            status = lhPlans.status
            // profileSubmitted is 0 only for the year before AppConstants.FY_YEAR. With FY_YEAR
            // equal to N, a plan of year N-1 gets 0, while years N or N-2 get 1.
            profileSubmitted =if(surveyYear!=(AppConstants.FY_YEAR-1)) 1 else 0
        }

        // The beneficiary reuses the member id as its id and carries the member name and SHG id.
        // All address and ward fields are null.
        val beneficiary = Beneficiary().apply {
            bfyAge = null
            id = lhPlans.memberId
            shgId = lhPlans.shgId
            bfyHhHead = null
            bfyIsAMember = null
            bfyIsReferingMember = null
            bfyName = lhPlans.memberName
            bfyWardName = null
            bfyWardNo = null
            bfyWardNo = null
            shgName = null
            edit = false
            existing = false
            forSelf = true
            perAddress1 = null
            perAddress2 = null
            perCity = null
            perCity = null
            stateScheme = false
        }
        listOfBeneficiary.add(beneficiary)
        val basicDetails = BasicDetails().apply {
            voRequest = false
        }
        // The request carries the lists passed in. ranking is shgRank as text, so a missing rank
        // becomes the string null.
        val requestData = Request().apply {
            this.basicDetails = basicDetails
            this.beneficiaries = listOfBeneficiary
            docCheckList = docList
            ranking  = lhPlans.shgRank.toString()
            otherDetails = listOther
        }

        val addBeneficiaryRequest = AddBeneficiaryRequest().apply {
            request = requestData
        }
        // The entitlement, SHG and member ids fall back to -1 when missing. The result is the id
        // of the stored application, or null.
        val id = entApplDao.addEntitlementRequestAndReturAppId(
            applicationContext,
            userDetails,
            addBeneficiaryRequest,
            lhPlans.entId ?: -1,
            lhPlans.shgId ?: -1,
            lhPlans.memberId ?: -1,
            entitlementApplication
        )
        Log.d("checkingInsderted","$id inserted")
        return id
    }

    /**
     * Same escaping as escapeSql: quotes are doubled, no outer quotes are added, and null becomes
     * the text null.
     */
    private fun escapeSqlText(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Replaces locally stored plans with an SHG profile plan download. After the DAO deletes, the
     * SHG livelihood role stores each livelihood plan with a linked application from
     * saveLhPlanBeneficiaryData. The VO livelihood role stores current-year plans and marks their
     * CBO completed in userVoShgs. The VO entitlement role writes the beneficiaries, metadata and
     * metadata keys of current-year entitlement plans. Every path returns true.
     */
    fun importDownloadVoPlansNew(
        context: Context,
        downloadResponse: ShgProfilePlanResponse,
        lifecycleScope: LifecycleCoroutineScope,
        userDetails: UserDetails,
    ): Boolean {
        val lhPlanningDao = LHPlanningDao()
        val applicationDao = EntitlementApplicationDao()

        val rankingDao = EntitlementApplicationRankingDao()
        // Deletes run before any insert and outside a try, so an exception in a delete escapes the
        // method.
        lhPlanningDao.deleteALLPlanning(context, userDetails)
        lhPlanningDao.deleteAllActivity(context, userDetails)
        lhPlanningDao.deleteAllSupport(context, userDetails)
        rankingDao.deleteALLEntApplication(context, userDetails)
        applicationDao.deleteALLBeneficiary(context, userDetails)

        applicationDao.deleteALLApplMetaData(context, userDetails)



        val dbUtil = DbUtil()

        // Both lists stay empty and are passed to every saveLhPlanBeneficiaryData call, as other
        // details and as the document checklist.
        val metadataKeyList = ArrayList<OtherDetails>()

        val beneficiaryList = ArrayList<DocChecklist>()

        // SHG livelihood branch. It is a separate if, so the VO checks below are still evaluated
        // for this role and simply do not match.
        if (userDetails.currentRole == "SHG User CRP-Livelihood") {

            // Same columns as the other livelihood inserts plus appl_id, so each plan row points
            // at the application created for it.
            var insertQuery =
                "INSERT INTO " + dbUtil.getTableName(
                    "memLhPlanning", getUserDetails(context), "en"
                ) +
                        "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type,member_code,vo_id,vo_code,clf_id,clf_code, gp_id, gp_code, village_id, village_code, start_date,end_date, application_data_json, created_by, updated_by, created_date, updated_date, shg_rank, rank_reason, vo_rank, gp_rank, appl_status, ent_id, org_level,member_name, head_of_household, ward_number, ward_name, mem_name, vprp,status,shg_new_rank,appl_id) values "



            try {
                // downloadResponse is non-null by type; the safe calls skip null blocks and null
                // plans.
                downloadResponse?.cboPlans?.forEach {
                    // Captured before the inner loop, whose lambda parameter it shadows the
                    // block's it.
                    val monthYear = it?.surveyYear
                    it?.lhPlans?.forEach {
                        val applicationDataJson = Gson().toJson(it?.groupActivityPlanning)


                        // Falls back to the current financial year when the plan has no survey year
                        val applId = it?.let {
                            // The application is created first so that its id can be written into
                            // the plan row.
                            saveLhPlanBeneficiaryData(
                                it,
                                applicationDao,
                                context,
                                userDetails,
                                metadataKeyList,
                                beneficiaryList,
                                monthYear ?: AppConstants.FY_YEAR
                            )
                        }

                        // The Long id is narrowed with toInt and kept on the plan; a null id stays
                        // null.
                        it?.applId = applId?.toInt()
                        Log.d("checkingInside", "working")
                        val houseHoldIdForSHG = it?.shgId
                        // vprp_month_year is the digits 12 followed by FY_YEAR, so FY_YEAR N gives
                        // '12N'. hh_plan_type falls back to 1 and clf_id to 0. shg_rank takes
                        // shgRank2023 unquoted, so a null there writes SQL NULL. appl_status is
                        // fixed at 2, vprp at 'null', status at 1 and shg_new_rank at 0, and
                        // appl_id is the new application id.
                        val query =
                            "$insertQuery('" + 12 +
                                    AppConstants.FY_YEAR + "','" + escapeSqlText(it?.shgId) + "','" + escapeSqlText(it?.shgCode) + "','" + escapeSqlText(it?.memberId) + "','" + escapeSqlText(
                                    it?.lhPlanType ?: 1
                                    ) + "','" + escapeSqlText(it?.memberCode) +
                                    "','" + escapeSqlText(it?.voId) + "','" + escapeSqlText(it?.voCode) + "','" + escapeSqlText(it?.clfId
                                ?: 0) + "','" + escapeSqlText(it?.clfCode) +
                                    "','" + escapeSqlText(it?.gpId) + "','" + escapeSqlText(it?.gpCode) + "','" + escapeSqlText(it?.villageId) + "','" + escapeSqlText(it?.villageCode) +
                                    "','" + escapeSqlText(it?.startDate) + "','" + escapeSqlText(it?.endDate) + "','" + escapeSqlText(it?.applicationDataJson) + "','" + escapeSqlText(it?.createdBy) + "','" + escapeSqlText(it?.updatedBy) + "','" + escapeSqlText(it?.createdDate) + "','" + escapeSqlText(it?.updatedDate) + "'," + it?.shgRank2023 + ",'" + escapeSqlText(it?.rankReason) + "','" + escapeSqlText(it?.voRank) + "','" + escapeSqlText(it?.gpRank) + "','" + 2 + "','" + escapeSqlText(it?.entId) + "','" + escapeSqlText(it?.orgLevel) + "','" + escapeSqlText(it?.nonMemberDetails?.memberName) + "','" + escapeSqlText(it?.nonMemberDetails?.headOfHousehold) + "','" + escapeSqlText(it?.nonMemberDetails?.wardNumber) + "','" + escapeSqlText(it?.nonMemberDetails?.wardName) + "','" + escapeSqlText(it?.memberName) + "','null','" + 1 + "','" + 0 + "','" + escapeSqlText(applId) + "')"

                        Log.d("checkingQuery", query)
                        val databaseName =
                            dbUtil.getDatabaseName("userData", getUserDetails(context))
                        // Each plan is one statement in userData.
                        dbUtil.insertDataByQuery(
                            context, databaseName, query, lifecycleScope
                        )

                        // lh_planning_id is read as the table maximum and kept on the plan. The
                        // children below are keyed by applId instead.
                        val newApplicationId =
                            getLastInsertedLhApplicationId(context, userDetails)

                        it?.lhPlanningId = newApplicationId

                        val planningActivities = it?.lhPlanningActivity
                        val planningSupport = it?.lhPlanningSupport
                        // Activities are saved whenever they are present and an applId was
                        // produced.
                        if ((!planningActivities.isNullOrEmpty() && applId != null)) {
                            saveLhPlanningActivityData(
                                context,
                                userDetails,
                                planningActivities,
                                applId.toInt(),
                                lifecycleScope
                            )
                        }
                        // Supports follow the same rule as activities: a non-empty list and an
                        // application id.
                        if (!planningSupport.isNullOrEmpty() && applId != null) {
                            saveLhPlanningSupportData(
                                context,
                                userDetails,
                                planningSupport,
                                applId.toInt(),
                                lifecycleScope
                            )
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("DocLang Exp: ", "" + ex)
            }
        }
        // VO livelihood branch. Only current-year CBO blocks are handled, and their plans keep
        // their own vprpMonthYear and ranks.
        if (userDetails.currentRole == "VO User CRP-Livelihood") {
            var insertQuery =
                "INSERT INTO " + dbUtil.getTableName(
                    "memLhPlanning", getUserDetails(context), "en"
                ) +
                        "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type,member_code,vo_id,vo_code,clf_id,clf_code, gp_id, gp_code, village_id, village_code, start_date,end_date, application_data_json, created_by, updated_by, created_date, updated_date, shg_rank, rank_reason, vo_rank, gp_rank, appl_status, ent_id, org_level,member_name, head_of_household, ward_number, ward_name, mem_name, vprp,status,shg_new_rank) values "



            try {
                downloadResponse?.cboPlans?.forEach {
                    // Blocks of other survey years are skipped entirely, plans included.
                    if (it?.surveyYear == AppConstants.FY_YEAR) {
                        val tableName =
                            dbUtil.getTableName(
                                "userVoShgs", getUserDetails(context), "en"
                            )
                        val databaseName =
                            dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))
                        Log.d("InsertingVOUser", "1 " + it?.cboId)
                        // The block's cboId is used as the userVoShgs row id to mark completed; a
                        // null id marks 0.
                        dbUtil.updateDataStatus(
                            context,
                            databaseName,
                            tableName, "completed",
                            it?.cboId ?: 0,

                            lifecycleScope
                        )
                        it?.lhPlans?.forEach {
                            val applicationDataJson = Gson().toJson(it?.groupActivityPlanning)

                            Log.d("checkingInside", "working")
                            val houseHoldIdForSHG = it?.shgId
                            // Unlike in the SHG branch, every column comes from the plan, with
                            // nothing fixed or defaulted.
                            val query =
                                "$insertQuery('" + escapeSqlText(it?.vprpMonthYear) + "','" + escapeSqlText(it?.shgId) + "','" + escapeSqlText(it?.shgCode) + "','" + escapeSqlText(it?.memberId) + "','" + escapeSqlText(it?.lhPlanType) + "','" + escapeSqlText(it?.memberCode) + "','" + escapeSqlText(it?.voId) + "','" + escapeSqlText(it?.voCode) + "','" + escapeSqlText(it?.clfId) + "','" + escapeSqlText(it?.clfCode) + "','" + escapeSqlText(it?.gpId) + "','" + escapeSqlText(it?.gpCode) + "','" + escapeSqlText(it?.villageId) + "','" + escapeSqlText(it?.villageCode) + "','" + escapeSqlText(it?.startDate) + "','" + escapeSqlText(it?.endDate) + "','" + escapeSqlText(it?.applicationDataJson) + "','" + escapeSqlText(it?.createdBy) + "','" + escapeSqlText(it?.updatedBy) + "','" + escapeSqlText(it?.createdDate) + "','" + escapeSqlText(it?.updatedDate) + "','" + escapeSqlText(it?.shgRank) + "','" + escapeSqlText(it?.rankReason) + "','" + escapeSqlText(it?.voRank) + "','" + escapeSqlText(it?.gpRank) + "','" + escapeSqlText(it?.entApplStatus) + "','" + escapeSqlText(it?.entId) + "','" + escapeSqlText(it?.orgLevel) + "','" + escapeSqlText(it?.nonMemberDetails?.memberName) + "','" + escapeSqlText(it?.nonMemberDetails?.headOfHousehold) + "','" + escapeSqlText(it?.nonMemberDetails?.wardNumber) + "','" + escapeSqlText(it?.nonMemberDetails?.wardName) + "','" + escapeSqlText(it?.memberName) + "','" + escapeSqlText(it?.vprp) + "','" + escapeSqlText(it?.status) + "','" + escapeSqlText(it?.shgRank2023) + "')"
                            Log.d("checkingQuery", query)
                            val databaseName1 =
                                dbUtil.getDatabaseName("userData", getUserDetails(context))
                            dbUtil.insertDataByQuery(
                                context, databaseName1, query, lifecycleScope
                            )

                            // The lh_planning_id read here is the key for the activities and
                            // supports below.
                            val newApplicationId =
                                getLastInsertedLhApplicationId(context, userDetails)

                            it?.lhPlanningId = newApplicationId

                            val planningActivities = it?.lhPlanningActivity
                            val planningSupport = it?.lhPlanningSupport
                            if (!planningActivities.isNullOrEmpty()) {
                                saveLhPlanningActivityData(
                                    context,
                                    userDetails,
                                    planningActivities,
                                    newApplicationId,
                                    lifecycleScope
                                )
                            }
                            if (!planningSupport.isNullOrEmpty()) {
                                saveLhPlanningSupportData(
                                    context,
                                    userDetails,
                                    planningSupport,
                                    newApplicationId,
                                    lifecycleScope
                                )
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("DocLang Exp: ", "" + ex)
            }
        }

        else if (userDetails.currentRole == "VO User CRP") {
            // VO entitlement branch. It handles only current-year blocks, and writes beneficiaries
            // and metadata with the appl_id carried in the download rather than a local id.
            try {

                downloadResponse?.cboPlans?.forEach {
                    if (it?.surveyYear == AppConstants.FY_YEAR) {
                        it?.entitlementPlans?.forEach { application ->

                            val table1Name = dbUtil.getTableName(
                                "entApplication",
                                getUserDetails(context),
                                "en"
                            )
                            val query = """
                    INSERT INTO $table1Name(
                        ent_id, org_id, org_level, mem_id, ent_appl_status, 
                        ent_appl_referred_mem_id, ent_appl_multi_benificiary, ent_appl_fy,
                        created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank, plan_type,request_count
                    ) 
                    VALUES (
                        '${escapeSqlText(application?.entId)}', '${escapeSqlText(application?.orgId)}', '${escapeSqlText(application?.orgLevel)}', '${escapeSqlText(application?.memId)}', '${escapeSqlText(application?.entApplStatus)}',
                        '${escapeSqlText(application?.entApplReferredMemId)}', '${escapeSqlText(application?.entApplMultiBenificiary)}', '${escapeSqlText(application?.entApplyFy)}', '${escapeSqlText(application?.createdDate)}', 
                        '${escapeSqlText(application?.updateDate)}', '${escapeSqlText(application?.revisionNumber)}', '${escapeSqlText(application?.status)}', '${escapeSqlText(application?.entApplRank)}', '${escapeSqlText(application?.entApplVoRank)}',
                        '${escapeSqlText(application?.planType)}','${escapeSqlText(application?.requestCount)}'
                    )
                """.trimIndent()

                            // One single-row statement per beneficiary, into applBeneficiary in
                            // userData.
                            application?.beneficiaries?.forEach { beneficiary ->
                                //----------INSERT applBeneficiary Table Data-------------
                                val table1Name = dbUtil.getTableName(
                                    "applBeneficiary",
                                    getUserDetails(context),
                                    "en"
                                )
                                val query = """
                     INSERT INTO $table1Name(bfy_name,bfy_ward_no,bfy_age,
                                appl_id,mem_id,bfy_is_a_member,bfy_is_refering_member,per_id,
                                created_date, updated_date, revision_number,shg_id
                                )
                    VALUES (  '${escapeSqlText(beneficiary?.bfyName)}','${escapeSqlText(beneficiary?.bfyWardNo)}','${escapeSqlText(beneficiary?.bfyAge)}','${escapeSqlText(beneficiary?.applId)}',
                    '${escapeSqlText(beneficiary?.memId)}','${escapeSqlText(beneficiary?.bfyIsAMember)}', '${escapeSqlText(beneficiary?.bfyIsReferingMember)}', '${escapeSqlText(beneficiary?.perId)}',
                    '${escapeSqlText(beneficiary?.createdDate)}','${escapeSqlText(beneficiary?.updateDate)}','${escapeSqlText(beneficiary?.revisionNumber)}', '${escapeSqlText(beneficiary?.shgId)}')
                """.trimIndent()
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "userData", getUserDetails(context)
                                    ),
                                    query,
                                    lifecycleScope
                                )
                            }


                            // One statement per metadata entry into applMetadata, keyed by the
                            // downloaded applId.
                            application?.metadata?.forEach { beneficiary ->
                                //----------INSERT applMetadata Table Data-------------
                                val table1Name = dbUtil.getTableName(
                                    "applMetadata", getUserDetails(context), "en"
                                )
                                val query = """
                    INSERT INTO $table1Name(appl_id, appl_md_key_id, appl_md_value, appl_md_ref_id,created_date, updated_date,revision_number
                    )
                    VALUES ('${escapeSqlText(beneficiary?.applId)}', '${escapeSqlText(beneficiary?.applMdKeyId)}', '${escapeSqlText(beneficiary?.applMdValue)}', '${escapeSqlText(beneficiary?.applMdRefId)}',
                    '${escapeSqlText(beneficiary?.createdDate)}','${escapeSqlText(beneficiary?.updateDate)}','${escapeSqlText(beneficiary?.revisionNumber)}'
                    )
                """.trimIndent()
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "userData", getUserDetails(context)
                                    ),
                                    query,
                                    lifecycleScope
                                )
                            }

                            // A second pass over the same metadata writes each entry's
                            // metadataKey, when present, to the masterData metadataKey table, with
                            // no id column given.
                            application?.metadata?.forEach { beneficiary ->
                                val tableName = dbUtil.getTableName(
                                    "metadataKey", getUserDetails(context), "en"
                                )

                                beneficiary.metadataKey?.let {
                                    var query =
                                        "INSERT INTO " + tableName + "(md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "

                                    // Builds a single row; the comma added here is dropped on the
                                    // next line.
                                    query =
                                        query + "('" + escapeSqlText(it?.mdKeyName) + "','" + escapeSqlText(it?.mdKeyDescription) + "','" + escapeSqlText(it?.entId) + "','" + escapeSqlText(it?.mdKeyStatus) + "','" + escapeSqlText(it?.createdBy) + "','" + escapeSqlText(it?.updatedBy) + "','" + escapeSqlText(it?.createdDate) + "','" + escapeSqlText(it?.updateDate) + "','" + escapeSqlText(it?.revisionNumber) + "'),"

                                    val s = query.dropLast(1)
                                    dbUtil.insertDataByQuery(
                                        context, dbUtil.getDatabaseName(
                                            "masterData", getUserDetails(context)
                                        ), s, lifecycleScope
                                    )
                                }
                            }


                        }
                    }
                }
            } catch (ex: Exception) {
                Log.e("DocLang Exp: ", "" + ex)
            }
        }
        return true
    }

    /**
     * Writes master tables read from a file into masterData (masterList, supportTypeMapping,
     * entitlements, metadataKey, docCheckList, docLang and masterDataLang), each in its own try.
     * masterList, supportTypeMapping and docLang use getTableNameNew; the others use getTableName
     * with the stored user details. Ends by caching the message bundle for the user's language and
     * returning true.
     */
    private fun importMasterDataFromFile(context: Context, masterDataList: List<MasterListNew>?, supportTypeMapping: List<SupportTypeMappingNew>?, entList: List<EntitlementsRes>?, docCheckList: List<DocCheckListRes>?, docLang: List<DocLangDataNew>?, metadataKey: List<MetadataKey>?, masterDataLang: List<MasterDataLangNew>?, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope):Boolean{
        val dbUtil = DbUtil()
        var databaseName = "databaseName"
        try {
            // getTableNameNew takes only the logical table name, without user details or language.
            var u = dbUtil.getTableNameNew("masterList")
            var insertQuery = "INSERT INTO $u(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number,mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) values "
            Log.d("checkingData", masterDataList.toString())
            // A null list skips the table. The database name is set only when a statement is
            // actually run.
            if (masterDataList != null) {
                masterDataList.forEach {
                    // All nineteen columns are quoted text, with inner quotes doubled by
                    // sqlLiteral.
                    insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.mstName)}','${sqlLiteral(it.mstCode)}','${sqlLiteral(it.mstExtId)}','${sqlLiteral(it.mstParentId)}','${sqlLiteral(it.mstType)}','${sqlLiteral(it.mstStatus)}','${sqlLiteral(it.mstDesc)}','${sqlLiteral(it.mstShortName)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}','${sqlLiteral(it.stateId)}','${sqlLiteral(it.mstAddlData)}', '${sqlLiteral(it.mainCategory)}', '${sqlLiteral(it.departmentMapping)}', '${sqlLiteral(it.schemeMapping)}'),"
                }
                insertQuery = insertQuery.dropLast(1)
                databaseName = dbUtil.getDatabaseName("masterData", userDetails)
                dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
            }
        } catch (e: Exception) {
            Log.e("master Exp: ", "" + e)
        }

            try {
                var u = dbUtil.getTableNameNew("supportTypeMapping")
                var insertQuery = "INSERT INTO $u(id,activity_type_id,type_of_support_id,support_category_id,activity_id,activity_type_name,support_category_name,support_type_name,activity_name, lang_code) values "
                if (supportTypeMapping != null) {
                    supportTypeMapping.forEach {
                        // A null activityId is replaced by 0 on the entry before its row is built.
                        if (it.activityId == null) it.activityId = 0
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.activityId)}','${sqlLiteral(it.typeOfSupportId)}','${sqlLiteral(it.supportCategoryId)}','${sqlLiteral(it.activityId)}','${sqlLiteral(it.activityName)}','${sqlLiteral(it.supportCategoryName)}','${sqlLiteral(it.supportTypeName)}','${sqlLiteral(it.activityName)}', '${sqlLiteral(it.langCode)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", userDetails)
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("support Exp: ", "" + e)
            }


            try {
                // Entitlements here use the regular getTableName with the stored user details.
                var tableName = dbUtil.getTableName("entitlements", getUserDetails(context), "en")
                if (entList != null) {
                    var insertQuery = "INSERT INTO $tableName(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled,display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) values "
                    entList.forEach {
                        // Sixteen quoted columns per row, ending with ranking_type and
                        // entShortName.
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.entName)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}','${sqlLiteral(it.planType)}','${sqlLiteral(it.isGroup)}','${sqlLiteral(it.stateId)}','${sqlLiteral(it.isRankingEnabled)}','${sqlLiteral(it.order)}','${sqlLiteral(it.sno)}','${sqlLiteral(it.applCount)}','${sqlLiteral(it.voCount)}','${sqlLiteral(it.gpCount)}','${sqlLiteral(it.ranking_type)}','${sqlLiteral(it.entShortName)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("entitlement Exp: ", "" + e)
            }

            try {
                var tableName = dbUtil.getTableName("metadataKey", getUserDetails(context), "en")
                if (metadataKey != null) {
                    var insertQuery = "INSERT INTO $tableName(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "
                    metadataKey.forEach {
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.mdKeyName)}','${sqlLiteral(it.mdKeyDescription)}','${sqlLiteral(it.entId)}','${sqlLiteral(it.mdKeyStatus)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("metadata Exp: ", "" + e)
            }

            try {
                var tableName = dbUtil.getTableName("docCheckList", getUserDetails(context), "en")
                if (docCheckList != null) {
                    var insertQuery = "INSERT INTO $tableName(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status,created_by,updated_by,created_date,updated_date,revision_number) values "
                    docCheckList.forEach {
                        // Checklist rows read from a file write revision_number as the text
                        // 'null'.
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.entid)}','${sqlLiteral(it.stateid)}','${sqlLiteral(it.ckdocextid)}','${sqlLiteral(it.ckDocName)}','${sqlLiteral(it.ckdocreq)}','${sqlLiteral(it.status)}','${sqlLiteral(it.createdby)}','${sqlLiteral(it.updatedby)}','${sqlLiteral(it.createddate)}','${sqlLiteral(it.updatedate)}','null'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("docCheck Exp: ", "" + e)
            }

            try {
                var u = dbUtil.getTableNameNew("docLang")
                if (docLang != null) {
                    var insertQuery = "INSERT INTO $u(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "
                    docLang.forEach {
                        // Quotes are doubled before the "undefined" test. A null name throws at !!
                        // and skips the docLang table.
                        var docLangTextName = it.docLangTextName!!.replace("'","''")
                        if(docLangTextName!="undefined") {
                            insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.docId)}','${docLangTextName}','${sqlLiteral(it.docLangCode)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}'),"
                        }
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", userDetails)
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("docLang Exp: ", "" + e)
            }

            try {
                val tableName = dbUtil.getTableName("masterDataLang", getUserDetails(context), "en")
                if (masterDataLang != null) {
                    var insertQuery = "INSERT INTO $tableName(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) values "
                    masterDataLang.forEach {
                        // masterDataLang follows the same !! rule: one missing text drops the
                        // table's whole statement.
                        var mstLangTextName = it.mstLangTextName!!.replace("'","''")
                        insertQuery += "('${sqlLiteral(it.id)}','${sqlLiteral(it.mstId)}','${mstLangTextName}','${sqlLiteral(it.mstLangCode)}','${sqlLiteral(it.createdBy)}','${sqlLiteral(it.updatedBy)}','${sqlLiteral(it.createdDate)}','${sqlLiteral(it.updateDate)}','${sqlLiteral(it.revisionNumber)}'),"
                    }
                    insertQuery = insertQuery.dropLast(1)
                    databaseName = dbUtil.getDatabaseName("masterData", getUserDetails(context))
                    dbUtil.insertDataByQuery(context, databaseName, insertQuery, lifecycleScope)
                }
            } catch (e: Exception) {
                Log.e("masterLang Exp: ", "" + e)
            }
        val prefUtil = PrefUtil(WeakReference(context))
        val msgBundleUtil = MsgBundleUtil()
        val langCode = prefUtil.getLangFromId(VprpPreference.getInstance()!!.getString(
            context,"user_name"))
        // The !! throws when no language is stored, and the method then ends with that exception
        // instead of true.
        val currenlanguage:String = langCode!!.uppercase()
        // Caches the loaded bundle under msg_bundle, as the other master imports do.
        prefUtil.put(msgBundleUtil.loadMsgBundle(context,currenlanguage,getUserDetails(context)),"msg_bundle")
        return true;
    }

    /**
     * Doubles single quotes in the value's text for use between hand-written quotes; null becomes
     * the text null.
     */
    private fun sqlLiteral(value: Any?): String = value.toString().replace("'", "''")

    // Writes the downloaded GP master, entitlement, metadata, document checklist, language and message
    // bundle records into the local database, then loads the message bundle for the user's language.
    private fun importMasterDataForGp(
        it: Context,
        downloadGPResponse: DownloadGPResponse,
        lifecycleScope: LifecycleCoroutineScope
    ) : Boolean {
        // Each of the nine tables has its own try. An error is logged under that table's tag, and
        // the remaining tables continue.
        val dbUtils = DbUtil()
        try {
            //region Insert masterList

            var tblName =
                dbUtils.getTableName("masterList", getUserDetails(it), "en")

            // A null masterData list leaves masterList untouched.
            val masterData = downloadGPResponse.masterData

            var queryMasterList =
                "INSERT INTO $tblName(id,mst_name,mst_code,mst_ext_id,mst_parent_id,mst_type,mst_status,mst_desc,mst_short_name,created_by,updated_by,created_date,updated_date,revision_number," +
                        "mst_state_id,mst_addl_data, main_category, department_mapping, scheme_mapping) " +
                        "values "

            if (masterData != null) {
                masterData.forEach {

                    var addlData = Gson().toJson(it.mstAddlData)

                    // Every column goes through esc inside quotes, so ids become text and null
                    // becomes 'null'. mstAddlData is written in its toString form.
                    queryMasterList += "('${esc(it.id)}','${esc(it.mstName)}','${esc(it.mstCode)}','${esc(it.mstExtId)}','${esc(it.mstParentId)}','${esc(it.mstType)}','${esc(it.mstStatus)}','${esc(it.mstDesc)}'," +
                            "'${esc(it.mstShortName)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'," +
                            "'${esc(it.stateId)}','${esc(it.mstAddlData)}', '${esc(it.mainCategory)}', '${esc(it.departmentMapping)}', '${esc(it.schemeMapping)}'),"
                }

                queryMasterList = queryMasterList.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryMasterList,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("master Exp: ", "${e}")
        }

        try {
            //region Insert entitlements

            var tblName =
                dbUtils.getTableName("entitlements", getUserDetails(it), "en")

            val entitlements = downloadGPResponse.entitlements

            if (entitlements != null) {
                var queryEntitlements =
                    "INSERT INTO $tblName(id,ent_name,created_date,updated_date,revision_number,ent_plan_type,ent_is_group,ent_state_id,ent_is_ranking_enabled" +
                            ",display_order, sno, appl_count, vo_count, gp_count, ranking_type, ent_short_name) " +
                            "values "

                entitlements.forEach {
                    // Sixteen columns per entitlement; entShortName fills the last one.
                    queryEntitlements += "('${esc(it.id)}','${esc(it.entName)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}','${esc(it.planType)}','${esc(it.isGroup)}'," +
                            "'${esc(it.stateId)}','${esc(it.isRankingEnabled)}','${esc(it.order)}','${esc(it.sno)}','${esc(it.applCount)}','${esc(it.voCount)}','${esc(it.gpCount)}','${esc(it.ranking_type)}', '${esc(it.entShortName)}'),"
                }

                queryEntitlements = queryEntitlements.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryEntitlements,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("entitlement Exp: ", "${e}")
        }

        try {
            //region Insert entitlement langs

            var tblName = dbUtils.getTableName("entitlementLang", getUserDetails(it), "en")

            val entitlementLang = downloadGPResponse.entitlementLang

            if (entitlementLang != null) {
                var queryEntLang =
                    "INSERT INTO $tblName(id,ent_id,ent_lang_text_name,ent_lang_code,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                entitlementLang.forEach {


                    // Translated names are escaped by hand and inserted without esc. A null name
                    // throws at !! and skips this table.
                    val entTrans = it.entLangTextName!!.replace("'", "''")

                    queryEntLang += "('${esc(it.id)}','${esc(it.entId)}','${entTrans}','${esc(it.entLangCode)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                }

                queryEntLang = queryEntLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryEntLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("entLang Exp: ", "${e}")
        }

        try {
            //region Insert Metadata

            var tblName =
                dbUtils.getTableName("metadataKey", getUserDetails(it), "en")

            val applicationMetadataKey = downloadGPResponse.applicationMetadataKey

            if (applicationMetadataKey != null) {
                var queryMetadata =
                    "INSERT INTO $tblName(id,md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date," +
                            "revision_number) " +
                            "values "

                applicationMetadataKey.forEach {

                    // Ten columns per metadata key, all passed through esc.
                    queryMetadata += "('${esc(it.id)}','${esc(it.mdKeyName)}','${esc(it.mdKeyDescription)}','${esc(it.entId)}'," +
                            "'${esc(it.mdKeyStatus)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                }

                queryMetadata = queryMetadata.dropLast(1)

                dbUtils.insertDataByQuery(it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryMetadata,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("metadata Exp: ", "${e}")
        }

        try {
            //region Document checklist

            var tblName =
                dbUtils.getTableName("docCheckList", getUserDetails(it), "en")

            val entDocCheckList = downloadGPResponse.entDocCheckList

            if (entDocCheckList != null) {
                var queryDocCheckList =
                    "INSERT INTO $tblName(id,ent_id,state_id,ck_doc_ext_id,ck_doc_name,ck_doc_req,status" +
                            ",created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                entDocCheckList.forEach {
                    // revision_number is always the text 'null' for checklist rows.
                    queryDocCheckList += "('${esc(it.id)}','${esc(it.entid)}','${esc(it.stateid)}','${esc(it.ckdocextid)}','${esc(it.ckDocName)}'" +
                            ",'${esc(it.ckdocreq)}','${esc(it.status)}','${esc(it.createdby)}','${esc(it.updatedby)}','${esc(it.createdby)}'," +
                            "'${esc(it.updatedate)}','null'),"
                }

                queryDocCheckList = queryDocCheckList.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocCheckList,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("docCheck Exp: ", "${e}")
        }

        try {
            //region Insert docLang

            var tblName = dbUtils.getTableName("docLang", getUserDetails(it), "en")

            val docLang = downloadGPResponse.docLang

            if (docLang != null) {
                var queryDocLang =
                    "INSERT INTO $tblName(id,doc_id,doc_lang_text_name,doc_lang_code,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                docLang.forEach {


                    // A null name throws here; the check below then drops only the exact text
                    // undefined.
                    val entTrans = it.docLangTextName!!.replace("'", "''")

                    if (!entTrans.equals("undefined")) {
                        queryDocLang += "('${esc(it.id)}','${esc(it.docId)}','${entTrans}','${esc(it.docLangCode)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                    }
                }

                queryDocLang = queryDocLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("docLang Exp: ", "${e}")
        }

        try {

            //region Insert masterDataLang

            var tblName = dbUtils.getTableName("masterDataLang", getUserDetails(it), "en")

            val masterDataLang = downloadGPResponse.masterDataLang

            if (masterDataLang != null) {
                var queryDocLang =
                    "INSERT INTO $tblName(id,mst_id,mst_lang_text_name,mst_lang_code,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                masterDataLang.forEach {


                    // masterDataLang gets the same handling: hand-escaped text and !! on a missing
                    // name.
                    val entTrans = it.mstLangTextName!!.replace("'", "''")


                    queryDocLang += "('${esc(it.id)}','${esc(it.mstId)}','${entTrans}','${esc(it.mstLangCode)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"
                }

                queryDocLang = queryDocLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("masterLang Exp: ", "${e}")
        }

        try {

            //region Insert masterParentMap

            var tblName =
                dbUtils.getTableName("masterParentMap", getUserDetails(it), "en")

            val parentMaps = downloadGPResponse.parentMaps

            if (parentMaps != null) {
                var queryDocLang =
                    "INSERT INTO $tblName(id,mst_id,mst_parent_id,created_by,updated_by,created_date,updated_date,revision_number) " +
                            "values "

                parentMaps.forEach {

                    // Eight columns per parent map, all escaped through esc.
                    queryDocLang += "('${esc(it.id)}','${esc(it.mstId)}','${esc(it.mstParentId)}','${esc(it.createdBy)}','${esc(it.updatedBy)}','${esc(it.createdDate)}','${esc(it.updateDate)}','${esc(it.revisionNumber)}'),"

                }

                queryDocLang = queryDocLang.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryDocLang,
                    lifecycleScope
                )
            }


            //endregion
        } catch (e: java.lang.Exception) {
            Log.e("masterPM Exp: ", "${e}")
        }

        try {
            //region Insert msg bundle

            var tblName =
                dbUtils.getTableName("msgBundle", getUserDetails(it), "en")

            val msgBundleData = downloadGPResponse.msgBundleData

            if (msgBundleData != null) {
                var queryMsgBundle =
                    "INSERT INTO $tblName(lang_code,msg_bundle_data,created_on,last_updated_on) " +
                            "values "

                msgBundleData.forEach {
                    // A null bundle JSON leaves msgTrans null, and string concatenation stores the
                    // text 'null'.
                    val msgTrans = it.messageBundleJSON?.replace("'", "''")
                    queryMsgBundle += "('${esc(it.langCode)}','${msgTrans}','${esc(it.createdOn)}','${esc(it.lastUpdatedOn)}'),"

                }

                queryMsgBundle = queryMsgBundle.dropLast(1)

                dbUtils.insertDataByQuery(
                    it,
                    dbUtils.getDatabaseName("masterData", getUserDetails(it)),
                    queryMsgBundle,
                    lifecycleScope
                )
            }


            //endregion

        }
        catch (e:java.lang.Exception){
            Log.e("Msg Exp: ", "${e}")
        }

        val prefUtil= PrefUtil(WeakReference(it))
        val msgBundleUtil = MsgBundleUtil()

        val userId = VprpPreference.getInstance()!!.getString(it,"user_name")
        // The !! throws when no language is stored, and that exception is not caught here.
        val userLang = prefUtil.getLangFromId(userId)!!.uppercase()
        val bundleData = msgBundleUtil.loadMsgBundle(it,userLang,getUserDetails(it))

        prefUtil.put(bundleData,"msg_bundle")

        return true
    }

    // Renders a value for use inside a single-quoted SQL string literal.
    private fun esc(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Writes the SHG, VO, village and member hierarchy from the older DownloadResponse into
     * hierarchyData. SHG workers get the full SHG list with an is_assigned flag, plus userShgs
     * rows for the assigned SHGs. VO workers get their VOs, each VO's SHGs and villages, and, for
     * SHGs still pending, their applications decoded from JSON. Members are written last, and the
     * user details are saved at the end.
     */
    private fun importHierarchyData(
        context: Context,
        downloadResponse: DownloadResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val dbUtil = DbUtil()
        try {
            // SHG section, which runs only for a download that carries an SHG worker packet.
            val sHgTableName = dbUtil.getTableName("shgList", getUserDetails(context), "en")
            val sUserShgTableName = dbUtil.getTableName("userShgs", getUserDetails(context), "en")

            downloadResponse?.shgVprpCRPWorkPacket?.let {
                val shgList = it.allSHGs
                // assignedSHGs!! throws when the packet has no assigned list. That skips the SHG
                // section but not the VO and member sections.
                val assignedSHG = it.assignedSHGs!!

                if (shgList != null) {
                    var shgSQL =
                        "INSERT INTO ${sHgTableName}(id,shg_name,vo_id,gp_id,is_assigned) values "
                    var userShgSql =
                        "INSERT INTO ${sUserShgTableName}(id,assignment_status,data_status) values "
                    // Every SHG of the packet is written to shgList; assigned ones also get a
                    // userShgs row.
                    shgList.forEach { entity ->
                        val entityObj = entity
                        // An SHG is assigned when its id equals any entry of assignedSHGs.
                        // Example: with assigned ids 5 and 9, SHG 9 gets is_assigned 1 and a
                        // userShgs row, while SHG 7 gets 0 and no row.
                        var isAssigned = assignedSHG.any { it.equals(entityObj?.shgId) }
                        if (isAssigned) {
                            entityObj.isAssigned = 1
                            userShgSql += "('${escapeSql(entityObj?.shgId)}','assigned','downloaded'),"
                        } else {
                            entityObj.isAssigned = 0
                        }
                        // The SHG name is escaped by hand. A null name throws at !! and stops both
                        // SHG statements.
                        shgSQL =
                            "${shgSQL}('${escapeSql(entityObj?.shgId)}','${entityObj.shgName!!.replace("'","''")}','${escapeSql(entityObj?.voId)}','${escapeSql(entityObj?.gpId)}','${escapeSql(entityObj?.isAssigned)}'),"
                    }
                    shgSQL = shgSQL.dropLast(1)
                    // With no assigned SHG, userShgSql has no rows and only loses the space after
                    // values.
                    userShgSql = userShgSql.dropLast(1)
                    // shgList is sent before userShgs, both to the hierarchy database.
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        shgSQL,
                        lifecycleScope
                    )
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        userShgSql,
                        lifecycleScope
                    )

                }


            }

        } catch (e: Exception) {
            Log.e("shgList Exp: ", e.toString())
        }

        try {
            val sHgTableName = dbUtil.getTableName("shgList", getUserDetails(context), "en")
            // VO section. voList, userVos, userVoShgs and villageList all live in the hierarchy
            // database.
            var sVoTableName = dbUtil.getTableName("voList", getUserDetails(context), "en")
            var sUserVoTableName = dbUtil.getTableName("userVos", getUserDetails(context), "en")
            var sUserVoShgTableName =
                dbUtil.getTableName("userVoShgs", getUserDetails(context), "en")
            var sVillageTableName =
                dbUtil.getTableName("villageList", getUserDetails(context), "en")

            downloadResponse?.voVprpCRPWorkPacket?.let {
                val voList = it.voList

                if (voList != null) {
                    var voSQL =
                        "INSERT INTO ${sVoTableName}(id,vo_name,gp_id) values "
                    // Every VO starts as assigned and downloaded, with survey_status '0'.
                    var userVoSql =
                        "INSERT INTO ${sUserVoTableName}(id,assignment_status,data_status,survey_status) values "
                    // A null VO name throws at !!. That ends the VO section before the batched
                    // voList and userVos statements run.
                    voList.forEach { voEntity ->
                        val voName = voEntity.voName!!.replace("'","''")
                        voSQL += "('${escapeSql(voEntity?.voId)}','${voName}','${escapeSql(voEntity?.gpId)}'),"

                        userVoSql += "('${escapeSql(voEntity?.voId)}','assigned','downloaded','0'),"

                        // A VO without SHG profiles adds only its own voList and userVos rows.
                        if (voEntity?.shgProfilesList != null) {
                            val shgProfileSQL =
                                "INSERT INTO ${sHgTableName}(id,shg_name,vo_id,gp_id) values "


                            val shgUserShgSql =
                                "INSERT INTO ${sUserVoShgTableName}(id,assignment_status,data_status) values "

                            // Each SHG's village is written with data_status '0' and linked to the
                            // SHG's VO.
                            val villageSQL = "INSERT INTO ${sVillageTableName}(village_id,village_name,vo_id,data_status) values "
                            voEntity.shgProfilesList?.forEach { shgProfileEntity ->
                                val shgName = shgProfileEntity!!.shgName!!.replace("'","''")
                                // Each SHG profile is inserted as a single-row statement
                                val shgProfileRowSQL = "${shgProfileSQL}('${escapeSql(shgProfileEntity.shgId)}','${shgName}','${escapeSql(shgProfileEntity.voId)}','${escapeSql(shgProfileEntity.gpId)}')"
                                val shgUserShgRowSQL = "${shgUserShgSql}('${escapeSql(shgProfileEntity.shgId)}','assigned','downloaded')"
                                // A null village name is written as the text null.
                                val villageRowSQL = "${villageSQL}('${escapeSql(shgProfileEntity.villageId)}','${shgProfileEntity.villageName?.replace("'","''")}','${escapeSql(shgProfileEntity.voId)}','0')"
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "hierarchyData",
                                        getUserDetails(context)
                                    ),
                                    shgProfileRowSQL,
                                    lifecycleScope
                                )
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "hierarchyData",
                                        getUserDetails(context)
                                    ),
                                    shgUserShgRowSQL,
                                    lifecycleScope
                                )
                                dbUtil.insertDataByQuery(
                                    context,
                                    dbUtil.getDatabaseName(
                                        "hierarchyData",
                                        getUserDetails(context)
                                    ),
                                    villageRowSQL,
                                    lifecycleScope
                                )


                                val shgDao = ShgDao()

                                // Pending SHG ids of this VO are fetched for every SHG profile. A
                                // null result or a null voId throws at !! and ends the VO section.
                                val pendingShgIds = shgDao.getPendingShgList(
                                    context,
                                    getUserDetails(context),
                                    voEntity.voId!!
                                )!!.map {
                                    it.shgId
                                }

                                Log.e("pendingShgIds", pendingShgIds.size.toString())

                                // Applications are imported only for SHGs whose data is still pending
                                if (getUserDetails(context)?.currentRole.equals("VO User CRP-Livelihood")) {

                                    // Livelihood applications are imported only when the SHG is
                                    // pending and its list is present and non-empty.
                                    if (pendingShgIds.isNotEmpty() && pendingShgIds.contains(
                                            shgProfileEntity.shgId
                                        ) && shgProfileEntity.shgLhApplications != null
                                    ) {

                                        if(shgProfileEntity.shgLhApplications!!.size>0) {

                                            for (shgLhApplicationEntity in shgProfileEntity.shgLhApplications!!) {
                                                val applicationData =
                                                    shgLhApplicationEntity.applicationDataJson
                                                // Each entry's applicationDataJson holds a JSON
                                                // array of SaveLivelihoodPlanning. For a null string
                                                // Gson returns null, and toMutableList then throws.
                                                val shgLhApplications =
                                                    Gson().fromJson(
                                                        applicationData,
                                                        Array<SaveLivelihoodPlanning>::class.java
                                                    ).toMutableList()
                                                Log.e(
                                                    "shgLhApplications",
                                                    shgLhApplications.size.toString()
                                                )
                                                // The plans are stored under this VO's id, replacing
                                                // the VO id carried in each plan.
                                                importLhApplicationData(
                                                    context,
                                                    getUserDetails(context),
                                                    shgLhApplications,
                                                    lifecycleScope,
                                                    voEntity.voId!!
                                                )
                                                // After each application entry is imported, the
                                                // SHG's userVoShgs row is set to completed.
                                                dbUtil.updateDataStatus(
                                                    context,
                                                    dbUtil.getDatabaseName(
                                                        "hierarchyData",
                                                        getUserDetails(context)
                                                    ),
                                                    dbUtil.getTableName(
                                                        "userVoShgs",
                                                        getUserDetails(context),
                                                        "en"
                                                    ),
                                                    "completed",
                                                    shgProfileEntity.shgId!!,
                                                    lifecycleScope
                                                )
                                            }
                                        }

                                    }
                                }else{

                                    // Entitlement roles go through the same pending check, with
                                    // shgApplications decoded as EntitlementApplication arrays.
                                    if (pendingShgIds.isNotEmpty() && pendingShgIds.contains(
                                            shgProfileEntity.shgId
                                        ) && shgProfileEntity.shgApplications != null
                                    ) {

                                        if(shgProfileEntity.shgApplications!!.size>0) {
                                            val applicationListType = object :
                                                TypeToken<MutableList<EntitlementApplication>>() {}.type

                                            for (shgApplicationEntity in shgProfileEntity.shgApplications!!) {
                                                val applicationData =
                                                    shgApplicationEntity.applicationDataJson
                                                val applications =
                                                    Gson().fromJson(
                                                        applicationData,
                                                        Array<EntitlementApplication>::class.java
                                                    ).toMutableList()
                                                Log.e(
                                                    "shgApplications",
                                                    applications.size.toString()
                                                )
                                                // Writes each decoded application with its
                                                // beneficiaries, checklist and metadata.
                                                importApplicationData(
                                                    context,
                                                    getUserDetails(context),
                                                    applications,
                                                    lifecycleScope
                                                )
                                                dbUtil.updateDataStatus(
                                                    context,
                                                    dbUtil.getDatabaseName(
                                                        "hierarchyData",
                                                        getUserDetails(context)
                                                    ),
                                                    dbUtil.getTableName(
                                                        "userVoShgs",
                                                        getUserDetails(context),
                                                        "en"
                                                    ),
                                                    "completed",
                                                    shgProfileEntity.shgId!!,
                                                    lifecycleScope
                                                )
                                            }
                                        }
                                    }
                                }

                            }

                        }
                    }

                    // voList and userVos are written only after all per-VO SHG work, each as one
                    // multi-row statement.
                    voSQL = voSQL.dropLast(1)
                    userVoSql = userVoSql.dropLast(1)
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        voSQL,
                        lifecycleScope
                    )
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        userVoSql,
                        lifecycleScope
                    )


                }


            }

        } catch (e: Exception) {
            Log.e("voList Exp: 1", e.toString())
        }

        try {
            // Member section. The rows come from the SHG packet's allMembers list.
            val hierarchyTableName = dbUtil.getTableName("members", getUserDetails(context), "en")
            downloadResponse?.shgVprpCRPWorkPacket?.let {
                val memberList = it.allMembers

                if (memberList != null) {
                    var sSQL =
                        "INSERT INTO ${hierarchyTableName}(id,mem_ext_id,mem_org_id,mem_name,mem_gender,mem_religion,mem_social_category,mem_tribal_category,mem_dob,mem_age,mem_disability_details,mem_head_household,created_by,updated_by,created_date,updated_date,revision_number) values "
                    memberList.forEach { memberEntity ->
                        val memberName = memberEntity.memberName!!.replace("'","''")
                        // mem_ext_id is always the text 'null'. The member name is escaped by
                        // hand, and a missing name throws at !!, skipping the whole member batch.
                        sSQL += "('${escapeSql(memberEntity?.id)}','null','${escapeSql(memberEntity?.memOrgId)}','${memberName}','${escapeSql(memberEntity?.memGender)}','${escapeSql(memberEntity?.memReligion)}','${escapeSql(memberEntity?.socialCategory)}','${escapeSql(memberEntity?.tribalCategory)}','${escapeSql(memberEntity?.dob)}','${escapeSql(memberEntity?.age)}','${escapeSql(memberEntity?.disabilityDetails)}','${escapeSql(memberEntity?.hHhead)}','${escapeSql(memberEntity?.createdBy)}','${escapeSql(memberEntity?.updatedBy)}','${escapeSql(memberEntity?.createdDate)}','${escapeSql(memberEntity?.updateDate)}','${escapeSql(memberEntity?.revisionNumber)}'),"
                    }
                    sSQL = sSQL.dropLast(1)
                    dbUtil.insertDataByQuery(
                        context,
                        dbUtil.getDatabaseName("hierarchyData", getUserDetails(context)),
                        sSQL,
                        lifecycleScope
                    )
                }


            }

        } catch (e: Exception) {
            Log.e("memberList Exp: ", e.toString())
        }

        // The user details are saved whatever happened in the sections above.
        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }


    // Saves downloaded hierarchy data (new hierarchy, VO, GP-VO and SHG lists) into local tables.

    private fun importNewHierarchyData(context: Context, downloadResponse: DownloadShgDetails,
                                       lifecycleScope: LifecycleCoroutineScope,
                                       userDetails: UserDetails): Boolean {
        // Every SHG and member is sent as its own statement to the hierarchy database. SHGs in the
        // user's own panchayat are marked assigned and collected into one userShgs statement sent
        // after the loop. The last panchayat name seen is saved as gp_name, and member ids are
        // also stored as the active member list.
        val util = DbUtil()
        try {
            val shgTableName = util!!.getTableName("shgList", getUserDetails(context),"en")
            val userShgTable = util!!.getTableName("userShgs", getUserDetails(context),"en")
            Log.d("checkingInsertionSHgList","Working ${downloadResponse.assignedSHGs}")
            if (downloadResponse.assignedSHGs!=null){
                val list = downloadResponse.assignedSHGs
                if (list != null) {
                    // userShgs rows are collected across the loop and sent as one statement after
                    // it.
                    var userShgQuery = "INSERT INTO $userShgTable(id,assignment_status,data_status) values "
                    try {
                    val count = list.count()
                    for (i in 0..count - 1) {

                        var data = list.get(i)
                        // Each SHG is written by its own insert, so an SHG already stored fails
                        // alone and does not keep the others out of the list.
                        var shgQuery = "INSERT INTO $shgTableName(id,shg_name,vo_id,gp_id,gp_name,is_assigned) values "
                        // assignedSHG becomes this SHG when its panchayatId equals the user's
                        // panchayatId parsed as an Int. A non-numeric or missing user panchayatId
                        // gives null, so no SHG counts as assigned. Example: a user panchayat of
                        // "41" and an SHG panchayat of 41 mark the SHG assigned.
                        var assignedSHG: AssignedSHG? = null
                        for(item in list) {
                            if (data?.panchayatId == userDetails.panchayatId?.toIntOrNull()) {
                                assignedSHG = data
                                break
                            }
                        }

                        if(assignedSHG !=null){
                            data?.isAssigned = 1
                            // The userShgs row uses the matched SHG's id, which is this SHG's own
                            // id.
                            userShgQuery += "('${quoteText(assignedSHG.shgId)}','assigned','downloaded'),"
                        }else{
                            data?.isAssigned = 0
                        }
                        Log.d("checkingInsertionSHgList","Working ${data}")
                        // A null SHG name throws here, and the catch below drops the rest of the
                        // batch: the SHGs after it and all the user SHG rows are not inserted.
                        var shgName = data?.shgName!!
                        shgName = shgName.replace("'", "''")
                        val gpName = data.panchayatName?.replace("'", "''")
                        // gp_id and gp_name come from the SHG's panchayat, and vo_id from
                        // parentCBOId. A null panchayat name is written as the text null.
                        shgQuery += "('${quoteText(data?.shgId)}','$shgName','${quoteText(data.parentCBOId)}','${quoteText(data.panchayatId)}','$gpName','${quoteText(data.isAssigned)}'),"
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), shgQuery.dropLast(1), lifecycleScope)
                        // gp_name is overwritten for each SHG that has a panchayat name, so the
                        // last one wins.
                        if (data.panchayatName != null) {
                           VprpPreference.getInstance()?.putString(context,"gp_name",data.panchayatName)
                        }

                    }
                    // With no assigned SHG this leaves a row-less statement.
                    userShgQuery = userShgQuery.dropLast(1)
                    Log.d("checkingInsertion","Working123 ${userShgQuery}")

                    // The user SHG rows go in one insert to the same per-user hierarchy database,
                    // after the SHG list.
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userShgQuery, lifecycleScope)


                    } catch (e: java.lang.Exception) {
                        Log.e("shgList Exp: ", "" + e)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("shgList Exp: ", "" + e)
        }
        try {
            val memberTableName = util!!.getTableName("members", getUserDetails(context),"en")

            if (downloadResponse.assignedMembers !=null){
                var  mList = downloadResponse.assignedMembers
                try{
                    // Member ids, with nulls dropped, are saved as the active member list before
                    // any member row is written. A failure there is logged, and the members are
                    // still imported.
                    var memberIds = mList.mapNotNull { it?.memberId }
                    VprpPreference.getInstance()?.putActiveMembers(context, memberIds)
                }catch (e:Exception){
                    Log.i("ImportUtil", "importNewHierarchyData: $e")
                }
                Log.d("checkingAssignedMem","${mList.toString()}")
                if (mList!=null){
                    val count = mList.count()
                    for (i in 0..count - 1) {
                        // Each member is written by its own insert, so a member already stored
                        // fails alone and does not keep a newly assigned SHG's members out.
                        var memberQuery = "INSERT INTO $memberTableName(id,mem_ext_id,mem_org_id,mem_name,mem_gender,mem_religion,mem_social_category,mem_tribal_category,mem_dob,mem_age,mem_disability_details,mem_head_household,created_by,updated_by,created_date,updated_date,revision_number) values "
                        var data = mList.get(i)
                        // A null member name throws and the catch below skips the inserts of this
                        // member and of the members after it.
                        var memberName = data?.memberName!!
                        memberName = memberName.replace("'", "''")
                        // The date of birth is converted to epoch milliseconds. A missing or
                        // unparsable value becomes null and is written as the text null.
                        val dob = getTimestamp(data.dateOfBirth)
                        // Seventeen columns; mem_org_id takes the member's cboId, and mem_ext_id
                        // is always the text 'null'.
                        memberQuery += "('${quoteText(data.memberId)}','null','${quoteText(data.cboId)}','${memberName}','${quoteText(data.gender)}','${quoteText(data.religion)}','${quoteText(data.socialCategory)}','${quoteText(data.tribalCategory)}','${quoteText(dob)}','${quoteText(data.age)}','${quoteText(data.disabilityDetails)}','${quoteText(data.headHouseHold)}'" +
                                ",'${quoteText(data.createdBy)}','${quoteText(data.updatedBy)}','${quoteText(data.createdDate)}','${quoteText(data.updateDate)}','${quoteText(data.revisionNumber)}'),"
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), memberQuery.dropLast(1), lifecycleScope)
                    }
                }
            }


        } catch (e: java.lang.Exception) {
            Log.e("memberList Exp: ", "" + e)
        }

        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    /**
     * Parses a timestamp of the form yyyy-MM-dd'T'HH:mm:ss.SSS followed by an offset such as
     * +05:30 or Z into epoch milliseconds. Null input, a string in any other form, or any parse
     * exception gives null.
     */
    private fun getTimestamp(dobString: String?): Long? {
        // Parse the string to a Date
        if(dobString == null) return null
        try {
            // Define the format
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            val date: Date? = dateFormat.parse(dobString)
            return date?.time
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Doubles single quotes in the value's text; callers add the outer quotes, and null becomes
     * the text null.
     */
    private fun quoteText(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Writes a VO worker's assigned VOs into voList and userVos as two multi-row statements in the
     * hierarchy database, then saves the user details. A null response or a null assignedVOs list
     * writes no rows, and the method still returns true.
     */
    private fun importHierarchyVOData(context: Context, downloadResponse: DownloadVoDetails?,
                                      lifecycleScope: LifecycleCoroutineScope):Boolean {
        val util = DbUtil()

        try {
            val shgTableName = util!!.getTableName("shgList", getUserDetails(context),"en")
            val voTableName = util!!.getTableName("voList", getUserDetails(context),"en")
            val userVoTableName = util!!.getTableName("userVos", getUserDetails(context),"en")
            val userVoShgTableName = util!!.getTableName("userVoShgs", getUserDetails(context),"en")
            val villageTableName = util!!.getTableName("villageList", getUserDetails(context),"en")

            if(downloadResponse!=null) {
                val vList = downloadResponse.assignedVOs
                if (vList != null) {
                    var voQuery = "INSERT INTO $voTableName(id,vo_name,gp_id) values "
                    var userVoQuery = "INSERT INTO $userVoTableName(id,assignment_status,data_status,survey_status) values "
                    val countVO = vList.count()
                    for (i in 0..countVO - 1) {
                        var data = vList.get(i)
                        // A null VO name stays null and is written as the text null.
                        var name = data?.voName?.replace("'", "''")
                        voQuery += "('${quoteText(data?.voId)}','$name','${quoteText(data?.gpId)}'),"
                        // userVos rows start assigned and downloaded, with survey_status '0'.
                        userVoQuery += "('${quoteText(data?.voId)}','assigned','downloaded','0'),"
                    }
                    voQuery = voQuery.dropLast(1)
                    userVoQuery = userVoQuery.dropLast(1)
                    // voList is sent first, then userVos.
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), voQuery, lifecycleScope)
                    util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userVoQuery, lifecycleScope)

                }
            }
        } catch (e: java.lang.Exception) {
            Log.e("voList Exp: 1", "" + e)
        }
        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    /**
     * For each assigned VO of a GP worker, writes a gpVoList row (with vo_status as the text
     * 'null') and a userGpVos row, one statement each. It then reads the pending VO list of the
     * VO's GP and logs its size. A null VO name, gpId or pending list throws at !!, ending the
     * loop with the earlier VOs already written.
     */
    fun importHierarchyGPVOData(context: Context, downloadResponse: DownloadVoDetails,
                                          lifecycleScope: LifecycleCoroutineScope):Boolean {
        val util = DbUtil()

        try {
            val gpVoTableName = util!!.getTableName("gpVoList", getUserDetails(context),"en")
            val userGpVoTableName = util!!.getTableName("userGpVos", getUserDetails(context),"en")

            if(downloadResponse.assignedVOs!=null) {
                val vList = downloadResponse.assignedVOs
                if (vList != null) {
                    val voQuery = "INSERT INTO $gpVoTableName(id,vo_name,gp_id,vo_status) values "
                    val userVoQuery = "INSERT INTO $userGpVoTableName(id,assignment_status,data_status) values "
                    val countVO = vList.count()
                    for (i in 0..countVO - 1) {
                        var data = vList.get(i)
                        var name = data?.voName!!
                        name = name.replace("'", "''")
                        // each VO is inserted with its own single-row statement
                        val voRowQuery = voQuery + "('${quoteText(data.voId)}','$name','${quoteText(data.gpId)}','null')"
                        val userVoRowQuery = userVoQuery + "('${quoteText(data.voId)}','assigned','downloaded')"
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), voRowQuery, lifecycleScope)
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userVoRowQuery, lifecycleScope)

                        val pendingVoList : List<GpVolist> = ShgDao().getPendingVoList(context, getUserDetails(context),data.gpId!!)!!
                        val pendingVoIds: List<Int?> = pendingVoList.map { vo -> vo.voId }
                        Log.e("pendingVoIds", "" + pendingVoIds.size)

                    }
                }
            }


        } catch (e: java.lang.Exception) {
            Log.e("voList Exp: 2", "" + e)
        }

        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    /**
     * For each assigned SHG, writes a userVoShgs row, a userGpShgs row and a village row, one
     * statement each, then reads the pending SHGs of the SHG's parent CBO and logs their count.
     * User details are saved at the end, and the result is always true.
     */
    fun importHierarchySHGLISTData(context: Context, downloadResponse: DownloadShgDetails,
                                   lifecycleScope: LifecycleCoroutineScope):Boolean {
        val util = DbUtil()
        try {

            val userVoShgTableName = util!!.getTableName("userVoShgs", getUserDetails(context),"en")
            val villageTableName = util!!.getTableName("villageList", getUserDetails(context),"en")
            val gpSHGTableName = util!!.getTableName("userGpShgs", getUserDetails(context),"en")

            val list = downloadResponse.assignedSHGs
            if (list != null) {
                val count = list.count()
                for (i in 0..count - 1) {


                    var data = list.get(i)
                    if(data!=null) {
                        // Statements are rebuilt for each SHG, so every insert holds one row.
                        var userVoShgQuery =
                            "INSERT INTO $userVoShgTableName(id,assignment_status,data_status) values "
                        var userShgQuery =
                            "INSERT INTO $gpSHGTableName(id,assignment_status,data_status) values "
                        var villageQuery =
                            "INSERT INTO $villageTableName(village_id,village_name,vo_id,data_status) values "

                        var shgName = data.shgName!!
                        shgName = shgName.replace("'", "''")
                        val villageName = data.villageName?.replace("'", "''")
                        userVoShgQuery += "('${quoteText(data.shgId)}','assigned','downloaded')"
                        userShgQuery += "('${quoteText(data.shgId)}','assigned','downloaded')"
                        // The village row is linked to the SHG's parent CBO as its vo_id, with
                        // data_status '0'.
                        villageQuery += "('${quoteText(data.villageId)}','$villageName','${quoteText(data.parentCBOId)}','0')"
                        // userVoShgs, userGpShgs and villageList are written in that order.
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userVoShgQuery, lifecycleScope)
                        Log.d("InsertingVOUser","Ins ${data.shgId}")
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), userShgQuery, lifecycleScope)
                        util!!.insertDataByQuery(context, util!!.getDatabaseName("hierarchyData",getUserDetails(context)), villageQuery, lifecycleScope)

                        // A null parentCBOId or a null pending list throws at !!, ending the loop.
                        // SHGs already processed keep their rows.
                        val pendingShgList : List<Shglist> = data.parentCBOId?.let { ShgDao().getPendingShgList(context, getUserDetails(context), it.toInt()) }!!
                        val pendingShgIds: List<Int?> = pendingShgList.map { shg -> shg.shgId }
                        Log.e("pendingShgIds", "" + pendingShgIds.size)


                    }
                }


            }

        } catch (e: java.lang.Exception) {
            Log.e("voList Exp: 1", "" + e)
        }

        UserDao().saveUserDetails(context, getUserDetails(context))
        return true
    }

    /**
     * Writes SHGs, userVoShgs rows and villages for the VO held in VOHomeFragment.voData, and
     * imports the applications of SHGs still pending. The response is only checked for a non-null
     * assignedVOs list; the SHG profiles themselves come from the fragment's data.
     */
    private fun importHierarchyVOSHGData(
        context: Context,
        downloadResponse: DownloadVoDetails?,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val dbUtil = DbUtil()

        try {
            val shgTableName = dbUtil.getTableName("shgList", context.getUserDetails(), "en")
            val userVoShgsTableName =
                dbUtil.getTableName("userVoShgs", context.getUserDetails(), "en")
            val villageListTableName =
                dbUtil.getTableName("villageList", context.getUserDetails(), "en")

            if (downloadResponse != null && downloadResponse.assignedVOs != null) {

                // Null when the fragment holds no VO data, and nothing is written in that case.
                val shgList = VOHomeFragment.voData?.shgProfilesList

                if (shgList != null) {

                    val shgDataQuery =
                        "INSERT INTO $shgTableName" + "(id,shg_name,vo_id,gp_id) values "
                    val userShgQuery =
                        "INSERT INTO $userVoShgsTableName" + "(id,assignment_status,data_status) values "
                    val villageQuery =
                        "INSERT INTO $villageListTableName" + "(village_id,village_name,vo_id,data_status) values "

                    for (shg in shgList.indices) {
                        // A null profile throws at !! and ends the whole SHG loop.
                        val shgProfile = shgList[shg]!!

                        //Inserting into shg Table
                        val shgName = shgProfile.shgName
                        val updatedShgName = shgName!!.replace("'", "''")
                        val shgRowQuery =
                            shgDataQuery + "('" + quoted(shgProfile.shgId) + "','" + updatedShgName + "','" + quoted(shgProfile.voId) + "','" + quoted(shgProfile.gpId) + "')"

                        //Inserting into user_vos_shgs table
                        val userShgRowQuery =
                            userShgQuery + "('" + quoted(shgProfile.shgId) + "','assigned','downloaded')"

                        //Inserting into village table
                        val updatedVillageName = shgProfile.villageName?.replace("'", "''")
                        val villageRowQuery = villageQuery + "('" + quoted(shgProfile.villageId) + "'," +
                                "'" + updatedVillageName + "','" + quoted(shgProfile.voId) + "','0')"

                        dbUtil.insertDataByQuery(
                            context,
                            dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                            shgRowQuery, lifecycleScope
                        )
                        dbUtil.insertDataByQuery(
                            context,
                            dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                            userShgRowQuery, lifecycleScope
                        )
                        dbUtil.insertDataByQuery(
                            context,
                            dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                            villageRowQuery, lifecycleScope
                        )


                        val shgDao = ShgDao()
                        // Pending SHGs of the fragment's VO are fetched for every profile. A null
                        // voId or a null result throws.
                        val shgListDetails = shgDao.getPendingShgList(
                            context,
                            context.getUserDetails(),
                            VOHomeFragment.voData?.voId!!
                        )
                        val pendingShgIds =
                            shgListDetails!!.map { it.shgId }
                        Log.e("pendingShgIds", pendingShgIds.size.toString() + "")


                        // The livelihood role imports SaveLivelihoodPlanning arrays and other
                        // roles import EntitlementApplication arrays, each only for a pending SHG
                        // with a non-empty list.
                        if (context.getUserDetails()?.currentRole == "VO User CRP-Livelihood") {
                            if (pendingShgIds.isNotEmpty()) {
                                if (pendingShgIds.contains(shgProfile.shgId)) {
                                    val lhApplication = shgProfile.shgLhApplications
                                    if (lhApplication != null) {
                                        if (lhApplication.isNotEmpty()) {

                                            for (application in shgProfile.shgLhApplications!!) {

                                                val applicationData =
                                                    application.applicationDataJson
                                                val gson = Gson()
                                                val outputList = gson.fromJson(
                                                    applicationData,
                                                    Array<SaveLivelihoodPlanning>::class.java
                                                ).toMutableList()

                                                Log.e(
                                                    "shgLhApplications",
                                                    outputList.size.toString() + ""
                                                )
                                                // The plans are stored under the fragment VO's id.
                                                importLhApplicationData(
                                                    context,
                                                    context.getUserDetails(),
                                                    outputList,
                                                    lifecycleScope,
                                                    VOHomeFragment.voData?.voId!!
                                                )

                                                dbUtil.updateDataStatus(
                                                    context,
                                                    dbUtil.getDatabaseName(
                                                        "hierarchyData",
                                                        context.getUserDetails()
                                                    ),
                                                    dbUtil.getTableName(
                                                        "userVoShgs",
                                                        context.getUserDetails(),
                                                        "en"
                                                    ),
                                                    "completed",
                                                    shgProfile.shgId!!,
                                                    lifecycleScope
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            if (pendingShgIds.isNotEmpty()) {
                                if (pendingShgIds.contains(shgProfile.shgId)) {

                                    // Inserting child data (SHG applications)
                                    if (shgProfile.shgApplications != null) {

                                        if (shgProfile.shgApplications!!.isNotEmpty()) {
                                            val type = object : TypeToken<MutableList<EntitlementApplication?>?>() {}.type

                                            for (application in shgProfile.shgApplications!!) {

                                                val applicationData =
                                                    application.applicationDataJson


                                                val gson = Gson()
                                                val outputList = gson.fromJson(
                                                    applicationData,
                                                    Array<EntitlementApplication>::class.java
                                                ).toMutableList()

                                                Log.e(
                                                    "shgApplications",
                                                    outputList.size.toString() + ""
                                                )

                                                importApplicationData(
                                                    context,
                                                    context.getUserDetails(),
                                                    outputList,
                                                    lifecycleScope
                                                )

                                                dbUtil.updateDataStatus(
                                                    context,
                                                    dbUtil.getDatabaseName(
                                                        "hierarchyData",
                                                        context.getUserDetails()
                                                    ),
                                                    dbUtil.getTableName(
                                                        "userVoShgs",
                                                        context.getUserDetails(),
                                                        "en"
                                                    ),
                                                    "completed",
                                                    shgProfile.shgId!!,
                                                    lifecycleScope
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("voList Exp: 1", "" + e)
        }

        UserDao().saveUserDetails(context, context.getUserDetails())

        return true
    }

    /**
     * Writes each downloaded GP into gpList and userGps as two multi-row statements in the
     * hierarchy database. userGps rows start assigned and downloaded, with survey_status '0'. A
     * null gpList writes nothing, and a null GP name throws and skips both statements. User
     * details are saved afterwards.
     */
    private fun importHierarchyDataForGp(
        context: Context,
        downloadResponse: DownloadGPResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val dbUtil = DbUtil()

        try {

            val gpTableName = dbUtil.getTableName("gpList", context.getUserDetails(), "en")
            val userGpTableName = dbUtil.getTableName("userGps", context.getUserDetails(), "en")

            downloadResponse.gpList?.let { gpList ->
                var gpQuery = "INSERT INTO $gpTableName" + "(id,gp_name) values "
                var userGpQuery =
                    "INSERT INTO $userGpTableName" + "(id,assignment_status,data_status,survey_status) values "

                for (gp in gpList.indices) {
                    //Inserting Gp
                    val gpName = gpList[gp].gpName
                    val updatedGpName = gpName!!.replace("'", "''")
                    // Example: GP 31 named A'B gives the row ('31','A''B').
                    gpQuery += "('" + quoted(gpList[gp].gpId) + "','" + updatedGpName + "')" + ","

                    //Inserting into user_gps table
                    userGpQuery += "('" + quoted(gpList[gp].gpId) + "','assigned','downloaded'" + ",'0'" + ")" + ","
                }

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                    gpQuery.dropLast(1), lifecycleScope
                )
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                    userGpQuery.dropLast(1), lifecycleScope
                )
            }


        } catch (e: Exception) {
            Log.e("gpList Exp: ", "" + e)
        }
        UserDao().saveUserDetails(context, context.getUserDetails())
        return true
    }

    /**
     * GpsResponse variant, where ids come from panchayatId and names from panchayatNameEn. Entries
     * may be null; a null entry or a null name throws at !! and skips both statements.
     */
    private fun importHierarchyDataForGpNew(
        context: Context,
        downloadResponse: GpsResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val dbUtil = DbUtil()

        try {

            val gpTableName = dbUtil.getTableName("gpList", context.getUserDetails(), "en")
            val userGpTableName = dbUtil.getTableName("userGps", context.getUserDetails(), "en")

            Log.d("checkingGPSInside",downloadResponse.gps.toString())

            downloadResponse.gps?.let {
                var gpQuery = "INSERT INTO $gpTableName" + "(id,gp_name) values "
                var userGpQuery =
                    "INSERT INTO $userGpTableName" + "(id,assignment_status,data_status,survey_status) values "

                for (gp in downloadResponse.gps!!.indices) {
                    //Inserting Gp
                    val gpName = downloadResponse.gps!![gp]?.panchayatNameEn
                    val updatedGpName = gpName!!.replace("'", "''")
                    gpQuery += "('" + quoted(downloadResponse.gps!![gp]?.panchayatId) + "','" + updatedGpName + "')" + ","

                    //Inserting into user_gps table
                    userGpQuery += "('" + quoted(downloadResponse.gps!![gp]?.panchayatId) + "','assigned','downloaded'" + ",'0'" + ")" + ","
                }

                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                    gpQuery.dropLast(1), lifecycleScope
                )
                dbUtil.insertDataByQuery(
                    context,
                    dbUtil.getDatabaseName("hierarchyData", context.getUserDetails()),
                    userGpQuery.dropLast(1), lifecycleScope
                )


                Log.d("checkingGPSInside",downloadResponse.toString())
            }


        } catch (e: Exception) {
            Log.e("gpList Exp: ", "" + e)
        }
        UserDao().saveUserDetails(context, context.getUserDetails())
        return true
    }


    /**
     * Writes each decoded application into entApplication in userData, reads its id back as
     * MAX(id), stores it on the object, and writes the beneficiaries, checklist and metadata under
     * it. A null child list throws at !!, leaving the remaining applications unwritten.
     */
    private fun importApplicationData(
        context: Context,
        userDetails: UserDetails,
        applications: List<EntitlementApplication>,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        // Sixteen columns, without request_count or plan_type.
        val entApplicationTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val insertEntApplicationQuery =
            "INSERT INTO $entApplicationTableName(ent_id,org_id,org_level,mem_id,ent_appl_status," + "ent_appl_referred_mem_id,ent_appl_multi_benificiary,ent_appl_fy,created_by," + "updated_by,created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank" + ") values "

        for (ent in applications.indices) {
            val entitlementData = applications[ent]
            // All values pass through quoted inside hand-written quotes, so a null field is stored
            // as 'null'.
            val entApplicationQuery =
                insertEntApplicationQuery + "('" + quoted(entitlementData.entId) + "','" + quoted(entitlementData.orgId) + "','" + quoted(entitlementData.orgLevel) + "','" + quoted(entitlementData.memId) + "','" + quoted(entitlementData.entApplStatus) + "','" + quoted(entitlementData.entApplReferredMemId) + "','" + quoted(entitlementData.entApplMultiBenificiary) + "','" + quoted(entitlementData.entApplyFy) + "','" + quoted(entitlementData.createdBy) + "','" + quoted(entitlementData.updatedBy) + "','" + quoted(entitlementData.createdDate) + "','" + quoted(entitlementData.updateDate) + "','" + quoted(entitlementData.revisionNumber) + "','" + quoted(entitlementData.status) + "','" + quoted(entitlementData.entApplRank) + "','" + quoted(entitlementData.entApplVoRank) + "')"
            dbUtil.insertDataByQuery(
                context,
                dbUtil.getDatabaseName("userData", userDetails),
                entApplicationQuery, lifecycleScope
            )

            // The id is read as MAX(id) right after the insert and written back on the
            // application.
            val entApplicationId = getLastInsertedEntApplicationId(context, userDetails)
            entitlementData.id = entApplicationId

            val applicationBeneficiaries = entitlementData.beneficiaries
            //saveApplBeneficiary
            saveApplBeneficiary(
                context,
                userDetails,
                applicationBeneficiaries!!,
                entApplicationId,
                lifecycleScope
            )

            val applicationDocCheckList = entitlementData.docCheckList
            //saveApplDocChecklist
            saveApplDocChecklist(
                context,
                userDetails,
                applicationDocCheckList!!,
                entApplicationId,
                lifecycleScope
            )

            Log.d("checkingApplMeta11", entitlementData.metadata.toString())
            val applicationMetadata = entitlementData.metadata
            //saveApplMetadata
            saveApplMetadata(
                context,
                userDetails,
                applicationMetadata!!,
                entApplicationId,
                lifecycleScope
            )

        }
    }

    /**
     * Stores earlier applications as new local entries. The entitlement is re-resolved through
     * EntitlementDao, the status is reset to CREATED, the FY is set to AppConstants.FY_YEAR, and
     * the children are written under the new id. A null child list throws at !!.
     */
    fun importEntApplicationData(
        context: Context,
        userDetails: UserDetails,
        oldApplication: List<EntitlementApplication>,
        lifecycleScope: LifecycleCoroutineScope
    ) {

        val dbUtil = DbUtil()
        val entApplicationTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val dbHandler = EntitlementDao()

        val insertEntApplicationQuery =
            "INSERT INTO $entApplicationTableName(ent_id,org_id,org_level,mem_id,ent_appl_status," + "ent_appl_referred_mem_id,ent_appl_multi_benificiary,ent_appl_fy,created_by," + "updated_by,created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank," + "availed_ent,profile_submitted,fromPlan,last_year_rank" + ") values "
        // For each old application, the entitlement is looked up locally by entId. A missing entId
        // skips the lookup and gives null.
        for (entApplication in oldApplication) {

            //getting ent id
            val entitlement =
                if (entApplication.entId != null) dbHandler.getEntitlementById(
                    context,
                    entApplication.entId!!,
                    userDetails
                ) else null

            //getting ent status
            var entStatus = AppConstants.ENT_APPLICATION_STATUS["CREATED"]
            // Falls back to 0 when the CREATED key is absent from ENT_APPLICATION_STATUS.
            if (entStatus == null) entStatus = 0

            // ent_id is the locally found entitlement's id, or 'null' when none is found.
            // org_level is fixed at '0', ent_appl_fy is FY_YEAR, revision_number and status are
            // '1', a missing rank becomes '0', and availed_ent is '0'.
            val entApplicationQuery = insertEntApplicationQuery + "('" + quoted(entitlement?.id) + "','" + quoted(entApplication.orgId) + "','0','" + quoted(entApplication.memId) + "','" + entStatus + "','" + quoted(entApplication.entApplReferredMemId) + "','" + quoted(entApplication.entApplMultiBenificiary) + "','" + AppConstants.FY_YEAR + "','" + quoted(entApplication.createdBy) + "','" + quoted(entApplication.updatedBy) + "','" + quoted(entApplication.createdDate) + "','" + quoted(entApplication.updateDate) + "','" + 1 + "','" + 1 + "','" + quoted(entApplication.entApplRank
                ?: 0) + "','" + quoted(entApplication.entApplVoRank) + "','0','" + quoted(entApplication.profileSubmitted) + "','" + quoted(entApplication.fromPlan) + "','" + quoted(entApplication.lastYearRank) + "')"

            dbUtil.insertDataByQuery(
                context,
                dbUtil.getDatabaseName("userData", userDetails),
                entApplicationQuery, lifecycleScope
            )

            // The new id keys the child rows but is not written back on the old application.
            val entApplicationId = getLastInsertedEntApplicationId(context, userDetails)
            Log.d("checkingDD", "InsertedENT")
            // get ent application beneficiaries
            val applicationBeneficiaries = entApplication.beneficiaries
            //saveApplBeneficiary
            saveApplBeneficiary(
                context,
                userDetails,
                applicationBeneficiaries!!,
                entApplicationId,
                lifecycleScope
            )

            // get ent application docChecklist
            val applicationDocCheckList = entApplication.docCheckList
            //saveApplDocChecklist
            saveApplDocChecklist(
                context,
                userDetails,
                applicationDocCheckList!!,
                entApplicationId,
                lifecycleScope
            )

            // get ent application metadata
            Log.d(
                "checkingApplMeta11",
                entApplication.metadata.toString() + ""
            )
            val applicationMetadata = entApplication.metadata
            //saveApplMetadata
            saveApplMetadata(
                context,
                userDetails,
                applicationMetadata!!,
                entApplicationId,
                lifecycleScope
            )

        }
    }

    private fun quoted(value: Any?): String = value.toString().replace("'", "''")

    private fun sqlText(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Writes decoded livelihood plans into memLhPlanning in userData, one statement each, with
     * vo_id forced to the given voId. Each plan's activities and supports are then stored under
     * the lh_planning_id read back after its insert.
     */
    private fun importLhApplicationData(
        context: Context, user: UserDetails, data: List<SaveLivelihoodPlanning>,
        coroutineScope: LifecycleCoroutineScope, voId: Int
    ) {

        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhPlanning", user,"en")
        var insertQuery:String
        Log.d("Import Util Insert","Import Util Insert")
        // 36 columns, matching the other livelihood inserts that have no appl_id.
        insertQuery = "INSERT INTO $tableName" +
                "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type,member_code,vo_id,vo_code,clf_id,clf_code," +
                " gp_id, gp_code, village_id, village_code, start_date,end_date, application_data_json, created_by, updated_by, created_date, updated_date, shg_rank," +
                " rank_reason, vo_rank, gp_rank, appl_status, ent_id, org_level,member_name, head_of_household, ward_number, ward_name, mem_name, vprp,status,shg_new_rank) " +
                "values "

        for (i in 0..data.size-1) {
            val s = data[i]
            var voRank = s.voRank
            if (voRank == null){
                voRank = 0
            }

            // vo_id is the voId argument, not the plan's own. nonMemberDetails is dereferenced
            // directly, so a plan without it throws and ends this batch.
            val qry = insertQuery +
                    "('" + sqlText(s.vprpMonthYear) + "','" + sqlText(s.shgId) + "','" + sqlText(s.shgCode) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.lhPlanType) + "','" + sqlText(s.memberCode) + "','" + voId + "','" + sqlText(s.voCode) + "','" + sqlText(s.clfId) +
                    "','" + sqlText(s.clfCode) + "','" + sqlText(s.gpId) + "','" + sqlText(s.gpCode) + "','" + sqlText(s.villageId) +
                    "','" + sqlText(s.villageCode) + "','" + sqlText(s.startDate) + "','" + sqlText(s.endDate) + "','" + sqlText(s.applicationDataJson) + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) + "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) + "','" + sqlText(s.shgRank) + "','" + sqlText(s.rankReason) + "','" + sqlText(voRank) + "','" + sqlText(s.gpRank) + "','" + sqlText(s.entApplStatus) + "','" + sqlText(s.entId) + "','" + sqlText(s.orgLevel) + "','" + sqlText(s.nonMemberDetails.memberName) + "','" + sqlText(s.nonMemberDetails.headOfHousehold) + "','" + sqlText(s.nonMemberDetails.wardNumber) + "','" + sqlText(s.nonMemberDetails.wardName) +"','" +sqlText(s.memberName) + "','" +sqlText(s.vprp) +"','" + sqlText(s.status) +"','" + sqlText(s.shgRank2023) + "'" +
                    ")"


            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", user), qry, coroutineScope)
            // The new lh_planning_id becomes the key for this plan's activities and supports.
            val lhApplicationId = getLastInsertedLhApplicationId(context,user)
            s.lhPlanningId = lhApplicationId
            if(s.lhPlanningActivity.isNotEmpty()){
                saveLhPlanningActivityData(context,user, s.lhPlanningActivity,lhApplicationId,coroutineScope)
            }
            if(s.lhPlanningSupport.isNotEmpty()){
                saveLhPlanningSupportData(context,user, s.lhPlanningSupport,lhApplicationId,coroutineScope)
            }

        }

    }

    /**
     * Writes one memLhActivityPlanning row per activity. mem_planning_activity_id is memberId plus
     * activityId, with a missing activity id counting as 0: member 300 with activity 7 gives 307.
     * A missing member id gives the text null.
     */
    private fun saveLhPlanningActivityData(
        context: Context , userDetails: UserDetails, data: List<LhPlanningActivity>, applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhActivityPlanning", userDetails,"en")
        var insertQuery = "INSERT INTO $tableName" +
                "(lh_planning_id,lh_domain,lh_crop_season,lh_crop_area_unit,lh_commodity_activity_livestock_type,lh_commodity_activity_livestock, crop_area_under_cultivation," +
                "crop_new_existing, member_id, shg_id, activity_id,activity,appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name, mem_planning_activity_id) " +
                "values "
        // Sends one statement per activity.
        for (i in 0..data.size-1) {
            val s = data[i]
            // applId fills both lh_planning_id and appl_id.
            val qry = insertQuery +
                    "('"+ applId +"','" + sqlText(s.lhDomain) + "','" + sqlText(s.lhCropSeason) + "','" + sqlText(s.lhCropAreaUnit) + "','" + sqlText(s.lhCommodityActivityLivestockType) +
                    "','" + sqlText(s.lhCommodityActivityLivestock) + "','" + sqlText(s.cropAreaUnderCultivation) + "','" + sqlText(s.cropNewExisting) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.activityId) + "','" + sqlText(s.activity) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"', '" + sqlText(s.memberId?.plus(s.activityId ?: 0)) +"')"
            Log.d("checkingKhtActivity",data.size.toString() +" khdh")
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }

    /**
     * Variant that takes lh_planning_id from each activity. After each activity it writes the
     * whole support list again, with that activity's id as mem_planning_support_id, so three
     * activities with two supports give six support rows. Activities with a null activityId get no
     * supports.
     */
    private fun saveLhPlanningActivityDataID(
        context: Context , userDetails: UserDetails, data: List<LhPlanningActivity>,
        data2: List<LhPlanningSupport>,applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhActivityPlanning", userDetails,"en")
        var insertQuery = "INSERT INTO $tableName" +
                "(lh_planning_id,lh_domain,lh_crop_season,lh_crop_area_unit,lh_commodity_activity_livestock_type,lh_commodity_activity_livestock, crop_area_under_cultivation," +
                "crop_new_existing, member_id, shg_id, activity_id,activity,appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val qry = insertQuery +
                    "('"+ sqlText(s.lhPlanningId) +"','" + sqlText(s.lhDomain) + "','" + sqlText(s.lhCropSeason) + "','" + sqlText(s.lhCropAreaUnit) + "','" + sqlText(s.lhCommodityActivityLivestockType) +
                    "','" + sqlText(s.lhCommodityActivityLivestock) + "','" + sqlText(s.cropAreaUnderCultivation) + "','" + sqlText(s.cropNewExisting) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.activityId) + "','" + sqlText(s.activity) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) + "')"
            Log.d("checkingKhtActivity",data.size.toString() +" khdh")
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
            if (data2.isNotEmpty()) {
                s.activityId?.let {
                    saveLhPlanningSupportDataId(context,userDetails,
                        data2,applId, it,coroutineScope)
                }
            }
        }
    }

    /**
     * Inserts one memLhSupportPlanning row per support under applId. gap_amt is stored as its
     * absolute value, so -250 becomes 250, and activity_support_required as Gson JSON of the list.
     * mem_planning_support_id is memberId plus applId plus typeOfSupportId: member 300,
     * application 12 and support type 4 give 316.
     */
    private fun saveLhPlanningSupportData(
        context: Context , userDetails: UserDetails, data: List<LhPlanningSupport>, applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhSupportPlanning", userDetails,"en")
        Log.d("checkingKht",data.size.toString() +" khdh Support")
        var insertQuery = "INSERT INTO $tableName" +
                "(department_support_needed,vprp_flag,total_inv_needed_amt,available_amt,gap_amt,comment_description,mem_planning_id,support_id,mem_planning_activity_id, " +
                "lh_domain, member_id, shg_id, category_type_id, support_type_id,category_type, support_type, activity_support_required, appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name,mem_planning_support_id) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            // A null activitySupportRequired list serialises to the text null.
            val activitySupport = Gson().toJson(
                s.activitySupportRequired,
                object : TypeToken<MutableList<Any?>?>() {}.type
            )
            // The first support without a member id or support type id ends the import
            val memPlanningSupportId = (s.memberId ?: break) + applId + (s.typeOfSupportId ?: break)
            val qry = insertQuery +
                    "('"+ sqlText(s.departmentSupportNeeded) +"','"  + sqlText(s.vprpFlag) + "','" + sqlText(s.totalInvNeededAmt) + "','" + sqlText(s.availableAmt) + "','" + sqlText(s.gapAmt?.let { abs(it) }) + "','" + sqlText(s.commentDescription) +
                    "','" + sqlText(s.memPlanningId) + "','" + sqlText(s.supportId) + "','" + sqlText(s.memPlanningActivityId) + "','" + sqlText(s.lhDomain) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.categoryOfSupportId) + "','"+ sqlText(s.typeOfSupportId) +"','" + sqlText(s.categoryOfSupport) +"','" + sqlText(s.typeOfSupport) +
                    "','" + sqlText(activitySupport) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"','" + memPlanningSupportId + "')"

            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }

    /**
     * Writes the same support row, but mem_planning_support_id is the activityId argument, written
     * unquoted. Supports without member or type ids are still written.
     */
    private fun saveLhPlanningSupportDataId(
        context: Context , userDetails: UserDetails, data: List<LhPlanningSupport>, applId:Int,activityId: Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("memLhSupportPlanning", userDetails,"en")
        Log.d("checkingKht",data.size.toString() +" khdh Support")
        var insertQuery = "INSERT INTO $tableName" +
                "(department_support_needed,vprp_flag,total_inv_needed_amt,available_amt,gap_amt,comment_description,mem_planning_id,support_id,mem_planning_activity_id, " +
                "lh_domain, member_id, shg_id, category_type_id, support_type_id,category_type, support_type, activity_support_required, appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name,mem_planning_support_id) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val activitySupport = Gson().toJson(
                s.activitySupportRequired,
                object : TypeToken<MutableList<Any?>?>() {}.type
            )
            val qry = insertQuery +
                    "('"+ sqlText(s.departmentSupportNeeded) +"','"  + sqlText(s.vprpFlag) + "','" + sqlText(s.totalInvNeededAmt) + "','" + sqlText(s.availableAmt) + "','" + sqlText(s.gapAmt?.let { abs(it) }) + "','" + sqlText(s.commentDescription) +
                    "','" + sqlText(s.memPlanningId) + "','" + sqlText(s.supportId) + "','" + sqlText(s.memPlanningActivityId) + "','" + sqlText(s.lhDomain) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.categoryOfSupportId) + "','"+ sqlText(s.typeOfSupportId) +"','" + sqlText(s.categoryOfSupport) +"','" + sqlText(s.typeOfSupport) +
                    "','" + sqlText(activitySupport) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"',"+activityId+")"

            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }

    /**
     * Writes supports into the shgPlans table, one statement per support, using the support
     * columns except mem_planning_support_id.
     */
    private fun saveLastYearData(
        context: Context , userDetails: UserDetails, data: List<LhPlanningSupport>, applId:Int,
        coroutineScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val tableName = dbUtil.getTableName("shgPlans", userDetails,"en")
        var insertQuery = "INSERT INTO $tableName" +
                "(department_support_needed,vprp_flag,total_inv_needed_amt,available_amt,gap_amt,comment_description,mem_planning_id,support_id,mem_planning_activity_id, " +
                "lh_domain, member_id, shg_id, category_type_id, support_type_id,category_type, support_type, activity_support_required, appl_id,created_by,updated_by, created_date, updated_date, vo_id, gp_id, org_level, mem_name) " +
                "values "
        for (i in 0..data.size-1) {
            val s = data[i]
            val activitySupport = Gson().toJson(
                s.activitySupportRequired,
                object : TypeToken<MutableList<Any?>?>() {}.type
            )
            val qry = insertQuery +
                    "('"+ sqlText(s.departmentSupportNeeded) +"','"  + sqlText(s.vprpFlag) + "','" + sqlText(s.totalInvNeededAmt) + "','" + sqlText(s.availableAmt) + "','" + sqlText(s.gapAmt?.let { abs(it) }) + "','" + sqlText(s.commentDescription) +
                    "','" + sqlText(s.memPlanningId) + "','" + sqlText(s.supportId) + "','" + sqlText(s.memPlanningActivityId) + "','" + sqlText(s.lhDomain) + "','" + sqlText(s.memberId) +
                    "','" + sqlText(s.shgId) + "','" + sqlText(s.categoryOfSupportId) + "','"+ sqlText(s.typeOfSupportId) +"','" + sqlText(s.categoryOfSupport) +"','" + sqlText(s.typeOfSupport) +
                    "','" + sqlText(activitySupport) + "','" + applId + "','" + sqlText(s.createdBy) + "','" + sqlText(s.updatedBy) +
                    "','" + sqlText(s.createdDate) + "','" + sqlText(s.updatedDate) +"', '" + sqlText(s.voId) +"', '" + sqlText(s.gpId) +"', '" + sqlText(s.orgLevel) +"', '" + sqlText(s.memberName) +"')"

            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), qry, coroutineScope)
        }
    }




    /**
     * Opens the userData database and returns MAX(id) of entApplication; callers take it as the id
     * of the row they just inserted. An empty table gives NULL, which getInt reads as 0, and an
     * SQLException is logged and also gives 0.
     */
    fun getLastInsertedEntApplicationId(context: Context, userDetails: UserDetails): Int {
        val dbUtil = DbUtil()
        var id = 0
        var queryRoleApplication = "SELECT MAX(id) as id FROM ${dbUtil.getTableName("entApplication", userDetails,"en")}"

        var db: SQLiteDatabase? = null

        try {
            db = context.openOrCreateDatabase(dbUtil.getDatabaseName(
                "userData", userDetails
            ), Context.MODE_PRIVATE, null)

            val cursor = db.rawQuery(queryRoleApplication, null)
            // MAX always yields exactly one row, so moveToFirst fails only on an empty cursor.
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("id"))
            }
            cursor.close()
            db.close()

        } catch (se: SQLException) {
            Log.e("SQLExp Ins", "" + se.message)

        }

        return id
    }

    /**
     * Same as getLastInsertedEntApplicationId, but for MAX(lh_planning_id) of memLhPlanning. It
     * gives 0 for an empty table or an SQLException.
     */
    fun getLastInsertedLhApplicationId(context: Context, userDetails: UserDetails): Int {
        val dbUtil = DbUtil()
        var id = 0
        var queryRoleApplication = "SELECT MAX(lh_planning_id) as lh_planning_id FROM ${dbUtil.getTableName("memLhPlanning", userDetails,"en")}"

        var db: SQLiteDatabase? = null

        try {
            db = context.openOrCreateDatabase(dbUtil.getDatabaseName(
                "userData", userDetails
            ), Context.MODE_PRIVATE, null)

            val cursor = db.rawQuery(queryRoleApplication, null)
            if (cursor.moveToFirst()) {
                id = cursor.getInt(cursor.getColumnIndex("lh_planning_id"))
            }
            cursor.close()
            db.close()

        } catch (se: SQLException) {
            Log.e("SQLExp InsLh", "" + se.message)

        }

        return id
    }

    // Private helpers that build and run the SQL insert statements for beneficiaries,
    // members, document checklists and metadata of an application.

    // Escapes single quotes so a value can sit inside a quoted SQL literal
    private fun sqlValue(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Writes every beneficiary of one application in a single multi-row statement, with appl_id
     * set to applId rather than the downloaded value. An empty list writes nothing, and a null
     * list throws at !!.
     */
    private fun saveApplBeneficiary(context: Context, userDetails: UserDetails, applBeneficiary: List<ApplicationBeneficiary>?, applId: Int, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("applBeneficiary", userDetails, "en")
        if (applBeneficiary!!.size > 0) {
            val insertQuery =
                "INSERT INTO $tableName(bfy_name,bfy_hh_head,bfy_ward_no,bfy_ward_name,bfy_age,shg_id,gp_id,appl_id,mem_id,bfy_is_a_member,bfy_is_refering_member,per_id,created_by,updated_by,created_date, updated_date, revision_number) values "
            var benValues = ""
            for (j in applBeneficiary.indices) {
                // Seventeen quoted columns per row. Example: bfyName A'B with applId 12 gives
                // ('A''B',...,'12',...).
                benValues += "('" + sqlValue(applBeneficiary[j].bfyName) + "','" + sqlValue(applBeneficiary[j].bfyHhHead) + "','" + sqlValue(applBeneficiary[j].bfyWardNo) + "','" + sqlValue(applBeneficiary[j].bfyWardName) + "','" + sqlValue(applBeneficiary[j].bfyAge) + "','" + sqlValue(applBeneficiary[j].shgId) + "','" + sqlValue(applBeneficiary[j].gpId) + "','" + applId + "','" + sqlValue(applBeneficiary[j].memId) + "','" + sqlValue(applBeneficiary[j].bfyIsAMember) + "','" + sqlValue(applBeneficiary[j].bfyIsReferingMember) + "','" + sqlValue(applBeneficiary[j].perId) + "','" + sqlValue(applBeneficiary[j].createdBy) + "','" + sqlValue(applBeneficiary[j].updatedBy) + "','" + sqlValue(applBeneficiary[j].createdDate) + "','" + sqlValue(applBeneficiary[j].updateDate) + "','" + sqlValue(applBeneficiary[j].revisionNumber) + "'),"
            }
            benValues = benValues.dropLast(1)
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), insertQuery + benValues, lifecycleScope)
        }
    }

    /**
     * Writes one member row, without an id, into members in the hierarchy database; a null member
     * writes nothing. The single row carries a trailing comma that dropLast removes.
     */
    private fun saveApplMember(context: Context, userDetails: UserDetails, applMember: ApplicationMember?, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("members", userDetails, "en")
        applMember?.let {
            val insertQuery =
                "INSERT INTO $tableName(mem_org_id,mem_name,mem_gender,mem_religion,mem_social_category,mem_tribal_category,mem_dob,mem_age,mem_disability_details,mem_head_household,created_by,updated_by,created_date,updated_date,revision_number) values "
            val memValues =
                "('" + sqlValue(applMember.memOrgId) + "','" + sqlValue(applMember.memberName) + "','" + sqlValue(applMember.memGender) + "','" + sqlValue(applMember.memReligion) + "','" + sqlValue(applMember.socialCategory) + "','" + sqlValue(applMember.tribalCategory) + "','" + sqlValue(applMember.dob) + "','" + sqlValue(applMember.age) + "','" + sqlValue(applMember.disabilityDetails) + "','" + sqlValue(applMember.hHhead) + "','" + sqlValue(applMember.createdBy) + "','" + sqlValue(applMember.updatedBy) + "','" + sqlValue(applMember.createdDate) + "','" + sqlValue(applMember.updateDate) + "','" + sqlValue(applMember.revisionNumber) + "'),"
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("hierarchyData", userDetails), insertQuery + memValues.dropLast(1), lifecycleScope)
        }
    }

    /**
     * Writes one application's whole checklist in a single statement, with appl_id set to applId.
     * An empty list writes nothing, and a null list throws at !!.
     */
    private fun saveApplDocChecklist(context: Context, userDetails: UserDetails, applDocChecklist: List<ApplicationDocCheckList>?, applId: Int, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("entApplDocCheckList", userDetails, "en")
        if (applDocChecklist!!.size > 0) {
            val insertQuery =
                "INSERT INTO $tableName(ck_id,appl_id,ck_isVerified,status,ck_check_status,created_by,updated_by,created_date, updated_date, revision_number) values "
            var benValues = ""
            for (j in applDocChecklist.indices) {
                benValues += "('" + sqlValue(applDocChecklist[j].ckId) + "','" + applId + "','" + sqlValue(applDocChecklist[j].ckIsVerified) + "','" + sqlValue(applDocChecklist[j].status) + "','" + sqlValue(applDocChecklist[j].ckCheckStatus) + "','" + sqlValue(applDocChecklist[j].createdBy) + "','" + sqlValue(applDocChecklist[j].updatedBy) + "','"+ sqlValue(applDocChecklist[j].createdDate)+ "','" + sqlValue(applDocChecklist[j].updateDate) + "','" + sqlValue(applDocChecklist[j].revisionNumber) + "'),"
            }
            benValues = benValues.dropLast(1)
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), insertQuery + benValues, lifecycleScope)
        }
    }

    /**
     * Writes one application's metadata in a single statement, including the support key and
     * support value columns. An empty list writes nothing, and a null list throws at !!.
     */
    private fun saveApplMetadata(context: Context, userDetails: UserDetails, applMetadata: List<ApplicationMetadata>?, applId: Int, lifecycleScope: LifecycleCoroutineScope) {
        val dbUtil = DbUtil()
        val tableName =  dbUtil.getTableName("applMetadata", userDetails, "en")
        if (applMetadata!!.size > 0) {
            val insertQuery =
                "INSERT INTO $tableName(appl_id,appl_md_key_id,appl_md_value,created_by,updated_by,created_date, updated_date, revision_number, appl_md_ref_id,appl_support_key_id,appl_support_value) values "
            var benValues = ""
            for (j in applMetadata.indices) {
                benValues += "('" + applId + "','" + sqlValue(applMetadata[j].applMdKeyId) + "','" + sqlValue(applMetadata[j].applMdValue) + "','" + sqlValue(applMetadata[j].createdBy) + "','" + sqlValue(applMetadata[j].updatedBy) + "','" + sqlValue(applMetadata[j].createdDate) + "','" + sqlValue(applMetadata[j].updateDate) + "','" + sqlValue(applMetadata[j].revisionNumber) + "','" + sqlValue(applMetadata[j].applMdRefId) + "','" + sqlValue(applMetadata[j].applSupportKeyId) + "','" + sqlValue(applMetadata[j].applSupportValue) + "'),"
            }
            // Logs the statement before the trailing comma is dropped.
            Log.d("checkingApplMeta11", "$insertQuery$benValues jdjd")
            benValues = benValues.dropLast(1)
            dbUtil.insertDataByQuery(context, dbUtil.getDatabaseName("userData", userDetails), insertQuery + benValues, lifecycleScope)
        }
    }

    /**
     * TAG is the log tag used for entitlementLang errors in importStateSpecificMasterData.
     */
    companion object {
        private const val TAG = "ImportUtil"
    }
}

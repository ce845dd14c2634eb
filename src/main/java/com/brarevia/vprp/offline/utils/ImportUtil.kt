package com.brarevia.vprp.offline.utils

import android.content.Context
import android.database.DatabaseUtils
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.newResponse.DownloadShgDetails
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.newResponse.GenericMasterResponse
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.offline.newResponse.SubmissionCountResponse
import com.brarevia.vprp.offline.response.DocCheckListRes
import com.brarevia.vprp.offline.response.DocLangDataNew
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.EntitlementsRes
import com.brarevia.vprp.offline.response.MasterDataLangNew
import com.brarevia.vprp.offline.response.MasterListNew
import com.brarevia.vprp.offline.response.MetadataKey
import com.brarevia.vprp.offline.response.SupportTypeMappingNew
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.utils.getUserDetails
import java.lang.ref.WeakReference
import unnamed.VprpPreference

// Offline import entry points. Most of them run an import and then save the matching
// import flag for the user's role.
object ImportUtil {

    fun initOfflineDataImport(context: Context, offlineData: DownloadResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        if (importHierarchyData(context, offlineData, lifecycleScope)) {
            if (userDetails.currentRole == "shg_vprp_crp") {
                // Role names must match exactly, including case and spaces. An unmatched role
                // imports the data but saves no flag. A null "user_name" throws here, after the
                // import has already run.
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

    fun initOfflineHierarchyDataImport(context: Context, offlineData: DownloadShgDetails, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // Unlike the other imports, this one also receives userDetails. The flag is saved only
        // when the import returns true.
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

    fun initOfflineVODataImport(context: Context, offlineData: DownloadVoDetails, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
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

    fun initOfflineMasterDataImport(context: Context, offlineData: GenericMasterResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        // Master data imported here saves no flag and ignores userDetails. Only
        // initOfflineDataImportFile records saveMasterData.
        importMasterDataApi(context, offlineData, lifecycleScope)
    }


    fun initOfflineGpDataImport(context: Context, offlineGpData: DownloadGPResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        if (importHierarchyDataForGp(context, offlineGpData, lifecycleScope)) {
            // GP imports set flags only for the three GP roles. SHG and VO roles get nothing from
            // this path even when the import succeeds.
            if (userDetails.currentRole == "gp_vprp_crp") {
                prefUtil.saveGpDataImport(true, userName!!)
            }else if (userDetails.currentRole == "GP User CRP") {
                prefUtil.saveGpDataImportEnt(true, userName!!)
            }else if (userDetails.currentRole == "GP User CRP-Livelihood") {
                prefUtil.saveGpDataImportLh(true, userName!!)
            }
        }
    }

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

    fun initOfflineVOData(context: Context, offlineData: downloadVoPlans, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        // The user name and PrefUtil are read and then discarded, so no import flag is ever saved
        // for plan downloads through this path.
        VprpPreference.getInstance()?.getString(context, "user_name")
        PrefUtil(WeakReference(context))
        // The return value of importDownloadVoPlans is ignored.
        importDownloadVoPlans(context, offlineData, lifecycleScope,userDetails)
    }

    fun initOfflineVODataNew(context: Context, offlineData: ShgProfilePlanResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        val userName = VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // For "VO User CRP", a successful import still saves nothing. Another download path has to
        // set that role's flag, or the import will look incomplete.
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


    fun importShgSubmissionCountGp(context: Context, offlineData: SubmissionCountResponse, userDetails: UserDetails, lifecycleScope: LifecycleCoroutineScope) {
        try {
            val dbUtil = DbUtil()
            // The table name comes from the current user details with language "en", so counts are
            // stored per user in the English table variant.
            val tableName = dbUtil.getTableName("submissionCountShg", getUserDetails(context), "en")
            val insertInitScript = offlineData.data;
            for (value in insertInitScript){
                var createTableQuery = "INSERT INTO $tableName(gp_id,shg_lh_application_count,shg_application_count,total_shg) values "
                // Each row becomes its own single-row INSERT: nulls become SQL null, numbers go in
                // unquoted, and anything else is quoted and escaped by sqlEscapeString. For
                // example, gpid 12, no LH count, count 3 and total "7" give "(12,null,3,'7')".
                createTableQuery += "("+sqlValue(value.gpid)+","+sqlValue(value.shgLhApplicationCount)+","+sqlValue(value.shgApplicationCount)+","+sqlValue(value.totalShg)+")"

                // run one query
                val database = dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))
                // Each insert is handed to the lifecycle scope. It can still be pending when this
                // loop finishes, so the log line only records that the query was issued.
                dbUtil.insertDataByQuery(context, database, createTableQuery,lifecycleScope)
                Log.i("ImportUtil", "importShgSubmissionCountGp: Query = $createTableQuery")
            }
        } catch (e: Exception) {
            // Any failure stops the remaining rows, but rows already passed to insertDataByQuery
            // are not rolled back. The error is only logged and is not reported to the caller.
            Log.i("TAG", "importShgSubmissionCountGp: ${e.message}")
        }
    }

    /**
     * Numbers are written as is, so a non-finite Double would be written as NaN or Infinity.
     * Strings, including numeric strings, are always quoted.
     */
    private fun sqlValue(value: Any?): String = when (value) {
        null -> "null"
        is Number -> value.toString()
        else -> DatabaseUtils.sqlEscapeString(value.toString())
    }

    fun initOfflineDataImportFile(context: Context, masterData:List <MasterListNew>,supportTypeMapping :List <SupportTypeMappingNew>,docLang :List <DocLangDataNew>,
                                  entList :List <EntitlementsRes> ,
                                  docCheckList :List <DocCheckListRes>,
                                  metadataKey :List <MetadataKey> ,
                                  masterDataLang  :List <MasterDataLangNew> ,
                                  userDetail :UserDetails,
                                  lifecycleScope:LifecycleCoroutineScope) {
        // The user name is read and dropped, so a missing "user_name" cannot throw on this path.
        VprpPreference.getInstance()?.getString(context, "user_name")
        val prefUtil = PrefUtil(WeakReference(context))
        // Argument order differs from this method's parameters: entList and docCheckList come
        // before docLang here. Keep that order if the signature changes.
        if (importMasterDataFromFile(context, masterData,supportTypeMapping,entList,docCheckList,
                docLang,
                metadataKey,
                masterDataLang,
                userDetail,
                lifecycleScope
        )) {
            // saveMasterData takes no user name, so it is a single flag shared by every user on
            // the device, unlike the per-user import flags.
            prefUtil.saveMasterData(true)
        }
    }
}

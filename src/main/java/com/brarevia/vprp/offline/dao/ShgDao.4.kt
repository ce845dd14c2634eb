package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.SQLException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.logout.models.UploadBasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.shgupload.ShgDataUpload
import com.brarevia.vprp.offline.shgupload.entitlementplans.ShgEntUploadRequest
import com.brarevia.vprp.offline.shgupload.livelihoodplans.ShgLhUploadRequest
import com.brarevia.vprp.offline.utils.DbUtil
import java.lang.reflect.Type
import timber.log.Timber
import unnamed.AppConstants
import unnamed.VprpPreference

class ShgDao  {

    private fun getUserVoDataStatusById(
        context: Context,
        userDetails: UserDetails,
        userVoId: Int
    ): String {
        val util = DbUtil()
        val dbName = util.getDatabaseName("hierarchyData", userDetails)
        val tableName = util.getTableName("userVos", userDetails,"en")
        // userVoId is an Int, so concatenating it into the SQL cannot inject text. The table name
        // comes from DbUtil for language "en".
        val query = "SELECT data_status FROM $tableName WHERE id = $userVoId"
        var userVoDataStatus = ""
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            // No matching row leaves the result as an empty string.
            if (cursor != null && cursor.moveToFirst()) {
                userVoDataStatus = cursor.getString(cursor.getColumnIndex("data_status"))
            }
            // The cursor and database are closed only on success, so an SQLException skips both
            // close calls. The exception is logged and the empty default is returned.
            cursor.close()
            db.close()
        } catch (sqlExcp: SQLException) {
            Timber.tag("SQLExpUserVoDataStatus").d(sqlExcp.message + "")
        }
        return userVoDataStatus
    }

    /**
     * Returns 0 when no row matches or the query fails, so callers cannot tell "no status" from a
     * stored 0.
     */
    fun getUserVoSurveyStatusById(
        context: Context,
        userDetails: UserDetails,
        userVoId: Int
    ): Int {
        val util = DbUtil()
        val dbName = util.getDatabaseName("hierarchyData", userDetails)
        val tableName = util.getTableName("userVos", userDetails,"en")
        val query = "SELECT survey_status FROM $tableName WHERE id = $userVoId"
        var userVoSurveyStatus = 0
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                userVoSurveyStatus = cursor.getInt(cursor.getColumnIndex("survey_status"))
            }
            cursor.close()
            db.close()
        } catch (sqlExcp: SQLException) {
            Timber.tag("SQLExpUserVoSurvey").d(sqlExcp.message + "")
        }
        return userVoSurveyStatus
    }

    /**
     * Always returns a one-element list holding one SYNC record for the current SHG. When
     * "shg_num" is missing or not an Int, entList is null and is serialised as Gson's "null".
     */
    fun getUploadData(
        context: Context,
        userDetails: UserDetails
    ): List<ShgDataUpload> {
        val uploadList: MutableList<ShgDataUpload> = ArrayList()
        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entList = shgId?.toIntOrNull()?.let {
            entitlementApplicationDao.getEntitlementApplications(
                context, userDetails, 0,
                it, 0, false
            )
        }

        val shgDataUpload = ShgDataUpload()
        shgDataUpload.userId = VprpPreference.getInstance()?.getString(context, "user_id")
        // toLong runs on the raw preference even when toIntOrNull rejected it above. A non-numeric
        // "shg_num" therefore throws here, and a value beyond Int range passes here but yields no
        // applications.
        shgDataUpload.shgId = shgId?.toLong()
        shgDataUpload.jsonString = Gson().toJson(entList)
        shgDataUpload.surveyYear = AppConstants.FY_YEAR
        shgDataUpload.status = "SYNC"
        uploadList.add(shgDataUpload)
        return uploadList
    }

    /**
     * Builds the entitlement upload from the saved applications and the basic profiles of the SHG
     * stored under "shg_num". userId is taken from "crp_name", not "user_id".
     */
    fun getShgEntitlementsUploadData(
        context: Context,
        userDetails: UserDetails,
        shgReason: String
    ): ShgEntUploadRequest {
        val shgRequest = ShgEntUploadRequest()
        val shgId = VprpPreference.getInstance()?.getString(context, "shg_num")
        val convertedInt = shgId?.toIntOrNull()

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entList = convertedInt?.let {
            entitlementApplicationDao.getAllEntitlementApplications(
                context, userDetails, 0,
                it, 0, false
            )
        }

        val basicProfileDao = BasicProfileDao()
        val getAllSavedBasicProfiles = shgId.let {
            if (it != null) {
                basicProfileDao.getAllSavedBasicProfileList(
                    context,
                    userDetails,
                    it
                )
            } else {
                null
            }
        }

        var uploadEntitlementMap: List<Any> = ArrayList()
        val uploadBasicProfile: MutableList<UploadBasicProfile> = ArrayList()
        // Throws NullPointerException when the preference "shg_num" is missing, because the
        // profile list is null whenever shgId is null.
        for (i in getAllSavedBasicProfiles!!.indices) {
            if (getAllSavedBasicProfiles[i].entMap != null && getAllSavedBasicProfiles[i].entMap != "") {
                val gson = Gson()
                val typeOf: Type = object : TypeToken<List<Any>>() {}.type
                // uploadEntitlementMap is only reassigned when entMap is non-empty, so a profile
                // with a blank entMap carries the map parsed for the previous profile in the list,
                // or an empty list when none came before.
                uploadEntitlementMap = gson.fromJson(getAllSavedBasicProfiles[i].entMap, typeOf)
            }

            // Items are inserted at index i in order, so this behaves as an append and the output
            // keeps the same order as the saved profiles.
            uploadBasicProfile.add(
                i,
                UploadBasicProfile(
                    basicProfileId = getAllSavedBasicProfiles[i].basicProfileId,
                    gpCode = getAllSavedBasicProfiles[i].gpCode ?: "",
                    gpId = getAllSavedBasicProfiles[i].gpId,
                    memberCode = getAllSavedBasicProfiles[i].memberCode ?: "",
                    memberId = getAllSavedBasicProfiles[i].memberId,
                    shgCode = getAllSavedBasicProfiles[i].shgCode ?: "",
                    shgId = getAllSavedBasicProfiles[i].shgId,
                    villageCode = getAllSavedBasicProfiles[i].villageCode,
                    villageId = getAllSavedBasicProfiles[i].villageId,
                    voCode = getAllSavedBasicProfiles[i].voCode ?: "",
                    voId = getAllSavedBasicProfiles[i].voId,
                    monthYear = AppConstants.MONTH_YEAR,
                    forestRightsAct = getAllSavedBasicProfiles[i].forestRightsAct ?: 0,
                    socialCat = getAllSavedBasicProfiles[i].socialCategory ?: 0,
                    tribalCat = getAllSavedBasicProfiles[i].tribalCategory ?: 0,
                    otherCat = getAllSavedBasicProfiles[i].otherCategory ?: 0,
                    age = getAllSavedBasicProfiles[i].age ?: 1,
                    headOfHousehold = getAllSavedBasicProfiles[i].headOfHousehold ?: "",
                    wardName = getAllSavedBasicProfiles[i].wardName ?: "",
                    wardNumber = getAllSavedBasicProfiles[i].wardNumber ?: "",
                    uploadEntMap = uploadEntitlementMap
                )
            )

        }

        // Fails when "shg_num" is missing, and throws NumberFormatException when it is not
        // numeric.
        shgRequest.shgId = shgId!!.toLong()
        shgRequest.shgEntitlementPlan = entList
        shgRequest.surveyYear = AppConstants.FY_YEAR
        shgRequest.userId = VprpPreference.getInstance()?.getString(context, "crp_name")
        shgRequest.status = "SYNC"
        shgRequest.shgMemberBasicProfile = uploadBasicProfile

        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
        // When "vo_num" is absent the parent id falls back to 1. A value that is present but
        // non-numeric throws instead.
        shgRequest.parentCboid = voNum?.toLong() ?: 1L
        shgRequest.parentCbotype = 1

        shgRequest.stateId = userDetails.stateId?.toLong()
        // The literal string "null" is checked as well as a real null. Either one gives 1, but any
        // other non-numeric text still throws NumberFormatException from toLong.
        shgRequest.districtId =
            if (userDetails.districtId != "null") userDetails.districtId?.toLong() ?: 1L else 1L
        shgRequest.blockId =
            if (userDetails.blockId != "null") userDetails.blockId?.toLong() ?: 1L else 1L
        shgRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong() ?: 1L
        // A present villageId that is not numeric throws. An absent one becomes 0.
        if (userDetails.villageId != null) shgRequest.villageId =
            userDetails.villageId?.toLong() else shgRequest.villageId = 0

        shgRequest.monthYear = AppConstants.MONTH_YEAR_INT
        shgRequest.revisionNumber = 0
        shgRequest.submissionStatus = 0
        // An empty reason is replaced with the fixed completion text, so the request always
        // carries a non-empty emptyShgReason.
        shgRequest.emptyShgReason =  if (shgReason == "") "SHG Profile and Plan Completed" else shgReason

        return shgRequest
    }

    fun getShgLivelihoodsUploadData(
        context: Context,
        userDetails: UserDetails,
        shgReason: String
    ): ShgLhUploadRequest {
        val shgRequest = ShgLhUploadRequest()

        val shgId: String? = VprpPreference.getInstance()?.getString(context, "shg_num")


        //Select and Upload the Saved Entitlements

        val entitlementApplicationDao = EntitlementApplicationDao()
        val entList = shgId?.toIntOrNull()?.let {
            entitlementApplicationDao.getEntitlementApplications(
                context, userDetails, 0,
                it, 0, false
            )
        }



        //Select and Upload the Saved Livelihood Planning
        val lhPlanningDao = LHPlanningDao()
        val allSavedLHPlanningList = shgId?.toIntOrNull()?.let {
            lhPlanningDao.getAllSavedLHPlanningList(context, userDetails,
                it
            )
        }

        //Select and Upload the Saved Livelihood Profile
        val lhProfileDao = LHProfileDao()
        // LH profiles are fetched with the raw string id, while the plans use the Int-parsed id,
        // so a non-Int id still loads profiles but no plans.
        val allSavedLHProfiles = shgId?.let {
            lhProfileDao.getAllSavedLHProfileList(
                context,
                userDetails,
                it
            )
        }


        val uploadGroupActivity: List<Any> = ArrayList()

//Handling for Livelihood Activities for Individual
        if (allSavedLHPlanningList != null) {
            for (i in 0 until allSavedLHPlanningList.size) {
                val lhPlanningSupport = allSavedLHPlanningList[i].lhPlanningSupport
                for (j in 0 until lhPlanningSupport.size) {
                    // Fills activitySupportRequired in place on the stored planning objects, which
                    // are then sent as shgLhPlanning.
                    if (lhPlanningSupport[j].supportRequired != null && lhPlanningSupport[j].supportRequired != "") {
                        val gson = Gson()
                        val typeOf: Type = object : TypeToken<List<Any>>() {}.type
                        val uniqueActivityList: List<Any> = gson.fromJson(lhPlanningSupport[j].supportRequired, typeOf)
                        lhPlanningSupport[j].activitySupportRequired = uniqueActivityList
                    }
                }
            }
        }

//Handling for Livelihood Activities for Group
        if (entList != null && (allSavedLHPlanningList?.size ?: 0) >= entList.size) {
            for (i in entList.indices) {
                allSavedLHPlanningList?.get(i)?.status = entList[i].status
                if (allSavedLHPlanningList?.get(i)?.groupActivity != null && allSavedLHPlanningList[i].groupActivity != "") {
                    val gson = Gson()

                    // Only text starting with "{" is parsed, yet it is parsed as a List. Gson
                    // expects a JSON array for that type and throws on an object, so an exception
                    // here escapes the method.
                    if (allSavedLHPlanningList[i].groupActivity?.startsWith("{") == true) {
                        val typeOf: Type = object : TypeToken<List<Any>>() {}.type
                        val uniqueGroupActivityList: List<Any> = gson.fromJson(
                            allSavedLHPlanningList[i].groupActivity,
                            typeOf
                        )
                        allSavedLHPlanningList[i].groupActivityPlanning = uniqueGroupActivityList
                    }
                }
            }
        }


        shgRequest.shgId = shgId?.toLong()
        shgRequest.shgLhPlanning = allSavedLHPlanningList
        shgRequest.surveyYear = AppConstants.FY_YEAR
        shgRequest.userId = VprpPreference.getInstance()?.getString(context, "crp_name")
        shgRequest.status = "SYNC"
        shgRequest.shgMemberLhProfile = allSavedLHProfiles


        val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")?.toLong()
        // Unlike the entitlement request, there is no fallback here, so a missing "vo_num" leaves
        // parentCboid null.
        shgRequest.parentCboid = voNum
        shgRequest.parentCbotype = 1

        shgRequest.stateId = if (userDetails.stateId != null) userDetails.stateId?.toLong() ?: 1L else 1L
        shgRequest.districtId =
            if (userDetails.districtId != "null") userDetails.districtId?.toLong() ?: 1L else 1L
        shgRequest.blockId =
            if (userDetails.blockId != "null") userDetails.blockId?.toLong() ?: 1L else 1L
        // There is no fallback here either, so a missing "gp_num" leaves panchayatId null rather
        // than 1.
        shgRequest.panchayatId =
            VprpPreference.getInstance()?.getString(context, "gp_num")?.toLong()
        if (userDetails.villageId != null) shgRequest.villageId =
            userDetails.villageId?.toLong() ?: 0 else shgRequest.villageId = 0

        // Prefixes "12" to FY_YEAR, so a FY_YEAR of 2024 gives 122024. If the joined text does not
        // fit in an Int, FY_YEAR itself is used instead.
        shgRequest.monthYear = ("12" + AppConstants.FY_YEAR).toIntOrNull() ?: AppConstants.FY_YEAR
        shgRequest.revisionNumber = 0
        shgRequest.submissionStatus = 0
        shgRequest.emptyShgReason = if (shgReason == "") "SHG Profile and Plan Completed" else shgReason

        val uploadDatastring = Gson().toJson(shgRequest)
        // Logs the full serialised request at debug level.
        Timber.tag("uploadData----->").d(uploadDatastring + "")
        return shgRequest
    }

}

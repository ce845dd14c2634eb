package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log

import androidx.lifecycle.LifecycleCoroutineScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.dao.UserDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.newResponse.DownloadVoDetails
import com.brarevia.vprp.offline.newResponse.GpsResponse
import com.brarevia.vprp.offline.response.DownloadGPResponse
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.fragments.VOHomeFragment
import com.brarevia.vprp.utils.getUserDetails
import unnamed.AppConstants

class ImportUtil {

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

                val shgList = VOHomeFragment.voData?.shgProfilesList

                if (shgList != null) {

                    val shgDataQuery =
                        "INSERT INTO $shgTableName" + "(id,shg_name,vo_id,gp_id) values "
                    val userShgQuery =
                        "INSERT INTO $userVoShgsTableName" + "(id,assignment_status,data_status) values "
                    val villageQuery =
                        "INSERT INTO $villageListTableName" + "(village_id,village_name,vo_id,data_status) values "

                    for (shg in shgList.indices) {
                        val shgProfile = shgList[shg]!!

                        //Inserting into shg Table
                        val shgName = shgProfile.shgName
                        // Names are escaped by hand here, not through quoted(), because shgName is
                        // force-unwrapped first; a null name throws and the catch below ends the
                        // whole import, leaving earlier SHGs inserted and later ones skipped.
                        val updatedShgName = shgName!!.replace("'", "''")
                        val shgRowQuery =
                            shgDataQuery + "('" + quoted(shgProfile.shgId) + "','" + updatedShgName + "','" + quoted(shgProfile.voId) + "','" + quoted(shgProfile.gpId) + "')"

                        //Inserting into user_vos_shgs table
                        val userShgRowQuery =
                            userShgQuery + "('" + quoted(shgProfile.shgId) + "','assigned','downloaded')"

                        //Inserting into village table
                        val updatedVillageName = shgProfile.villageName?.replace("'", "''")
                        // A null villageName is not unwrapped, so the safe call yields null and
                        // the row gets the literal 'null' as the village name rather than failing.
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


                        // The pending list is re-read for every SHG, after that SHG's three rows
                        // are queued, so it reflects whatever the earlier inserts and status
                        // updates have already written.
                        val shgDao = ShgDao()
                        val shgListDetails = shgDao.getPendingShgList(
                            context,
                            context.getUserDetails(),
                            VOHomeFragment.voData?.voId!!
                        )
                        // A null pending list throws here and aborts the remaining SHGs through
                        // the catch below.
                        val pendingShgIds =
                            shgListDetails!!.map { it.shgId }
                        Log.e("pendingShgIds", pendingShgIds.size.toString() + "")


                        // The role string must match exactly; any other role, including null user
                        // details, takes the entitlement-application branch.
                        if (context.getUserDetails()?.currentRole == "VO User CRP-Livelihood") {
                            if (pendingShgIds.isNotEmpty()) {
                                if (pendingShgIds.contains(shgProfile.shgId)) {
                                    val lhApplication = shgProfile.shgLhApplications
                                    if (lhApplication != null) {
                                        if (lhApplication.isNotEmpty()) {

                                            // Each element carries its own JSON array, so one SHG
                                            // can import several batches; the status is set to
                                            // completed after each batch, not once after all of
                                            // them.
                                            for (application in shgProfile.shgLhApplications!!) {

                                                val applicationData =
                                                    application.applicationDataJson
                                                val gson = Gson()
                                                // Gson returns null for a null or empty JSON string,
                                                // and toMutableList then throws, ending the import
                                                // for every later SHG as well.
                                                val outputList = gson.fromJson(
                                                    applicationData,
                                                    Array<SaveLivelihoodPlanning>::class.java
                                                ).toMutableList()

                                                Log.e(
                                                    "shgLhApplications",
                                                    outputList.size.toString() + ""
                                                )
                                                // The VO id is force-unwrapped from shared fragment
                                                // state; if that state is cleared the call throws
                                                // and the catch stops the import.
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
                                            // This type token is never used; parsing goes through
                                            // the array class below.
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
            // Any failure is only logged, and the method still saves user details and returns
            // true, so callers cannot tell a partial import from a full one.
            Log.e("voList Exp: 1", "" + e)
        }

        // Runs whether or not the try block completed.
        UserDao().saveUserDetails(context, context.getUserDetails())

        return true
    }

    private fun importHierarchyDataForGp(
        context: Context,
        downloadResponse: DownloadGPResponse,
        lifecycleScope: LifecycleCoroutineScope
    ): Boolean {

        val dbUtil = DbUtil()

        try {

            val gpTableName = dbUtil.getTableName("gpList", context.getUserDetails(), "en")
            val userGpTableName = dbUtil.getTableName("userGps", context.getUserDetails(), "en")

            // A null gpList skips all inserts; an empty one still builds a statement with no value
            // tuples, which is then sent as-is.
            downloadResponse.gpList?.let { gpList ->
                var gpQuery = "INSERT INTO $gpTableName" + "(id,gp_name) values "
                var userGpQuery =
                    "INSERT INTO $userGpTableName" + "(id,assignment_status,data_status,survey_status) values "

                for (gp in gpList.indices) {
                    //Inserting Gp
                    val gpName = gpList[gp].gpName
                    val updatedGpName = gpName!!.replace("'", "''")
                    // Tuples are joined with a trailing comma so all GPs go in one multi-row
                    // INSERT; dropLast(1) below removes the final comma. Example: two GPs give
                    // "values ('1','A'),('2','B')".
                    gpQuery += "('" + quoted(gpList[gp].gpId) + "','" + updatedGpName + "')" + ","

                    //Inserting into user_gps table
                    userGpQuery += "('" + quoted(gpList[gp].gpId) + "','assigned','downloaded'" + ",'0'" + ")" + ","
                }

                // The gp table and user_gps table receive the same ids in the same order, one
                // statement each, so a failure in the first does not stop the second from being
                // attempted.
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

                // gps is read again through !! on each pass; entries are nullable, and a null
                // entry or null panchayat name throws at the unwrap below and aborts both
                // statements, since neither has been sent yet.
                for (gp in downloadResponse.gps!!.indices) {
                    //Inserting Gp
                    val gpName = downloadResponse.gps!![gp]?.panchayatNameEn
                    val updatedGpName = gpName!!.replace("'", "''")
                    // A null entry's panchayatId would reach quoted() as null and be stored as
                    // 'null', but the name unwrap above fails first.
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


    private fun importApplicationData(
        context: Context,
        userDetails: UserDetails?,
        applications: List<EntitlementApplication>,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val entApplicationTableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val insertEntApplicationQuery =
            "INSERT INTO $entApplicationTableName(ent_id,org_id,org_level,mem_id,ent_appl_status," + "ent_appl_referred_mem_id,ent_appl_multi_benificiary,ent_appl_fy,created_by," + "updated_by,created_date, updated_date, revision_number, status, ent_appl_rank, ent_appl_vo_rank" + ") values "

        for (ent in applications.indices) {
            val entitlementData = applications[ent]
            val entApplicationQuery =
                insertEntApplicationQuery + "('" + quoted(entitlementData.entId) + "','" + quoted(entitlementData.orgId) + "','" + quoted(entitlementData.orgLevel) + "','" + quoted(entitlementData.memId) + "','" + quoted(entitlementData.entApplStatus) + "','" + quoted(entitlementData.entApplReferredMemId) + "','" + quoted(entitlementData.entApplMultiBenificiary) + "','" + quoted(entitlementData.entApplyFy) + "','" + quoted(entitlementData.createdBy) + "','" + quoted(entitlementData.updatedBy) + "','" + quoted(entitlementData.createdDate) + "','" + quoted(entitlementData.updateDate) + "','" + quoted(entitlementData.revisionNumber) + "','" + quoted(entitlementData.status) + "','" + quoted(entitlementData.entApplRank) + "','" + quoted(entitlementData.entApplVoRank) + "')"
            dbUtil.insertDataByQuery(
                context,
                dbUtil.getDatabaseName("userData", userDetails),
                entApplicationQuery, lifecycleScope
            )

            // The new row id is read back after each insert, so this depends on the insert having
            // completed before the lookup; the children below are keyed to that id.
            val entApplicationId = getLastInsertedEntApplicationId(context, userDetails)
            // Writes the generated id back into the caller's list element.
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
            // Falls back to status 0 when the constants map has no CREATED entry.
            if (entStatus == null) entStatus = 0

            // Unlike importApplicationData, this ignores the incoming status, year, revision and
            // level: org_level is '0', fiscal year comes from AppConstants.FY_YEAR,
            // revision_number and status are 1, availed_ent is '0', and rank defaults to 0. ent_id
            // is the local entitlement row id, and becomes 'null' when entId is null or not found.
            val entApplicationQuery = insertEntApplicationQuery + "('" + quoted(entitlement?.id) + "','" + quoted(entApplication.orgId) + "','0','" + quoted(entApplication.memId) + "','" + entStatus + "','" + quoted(entApplication.entApplReferredMemId) + "','" + quoted(entApplication.entApplMultiBenificiary) + "','" + AppConstants.FY_YEAR + "','" + quoted(entApplication.createdBy) + "','" + quoted(entApplication.updatedBy) + "','" + quoted(entApplication.createdDate) + "','" + quoted(entApplication.updateDate) + "','" + 1 + "','" + 1 + "','" + quoted(entApplication.entApplRank
                ?: 0) + "','" + quoted(entApplication.entApplVoRank) + "','0','" + quoted(entApplication.profileSubmitted) + "','" + quoted(entApplication.fromPlan) + "','" + quoted(entApplication.lastYearRank) + "')"

            dbUtil.insertDataByQuery(
                context,
                dbUtil.getDatabaseName("userData", userDetails),
                entApplicationQuery, lifecycleScope
            )

            // The same read-back of the last inserted id as in importApplicationData; the children
            // of this application are attached to it.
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

    /**
     * Doubles every single quote so the value can sit inside a '...' SQL literal; a null value
     * becomes the text "null" in quotes, not SQL NULL, so a missing id is stored as the string
     * "null".
     */
    private fun quoted(value: Any?): String = value.toString().replace("'", "''")



}

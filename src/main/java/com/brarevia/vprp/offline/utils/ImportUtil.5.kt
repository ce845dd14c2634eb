package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.gson.Gson
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.utils.getUserDetails
import unnamed.AppConstants

object ImportUtil {

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal, so "it's"
     * becomes "it''s". A null value is written as the four letters "null" because toString() on a
     * null receiver returns that text.
     */
    private fun escapeSqlText(value: Any?): String = value.toString().replace("'", "''")

    /**
     * Replaces this user's local planning, application, beneficiary and metadata rows with the
     * downloaded plans. Which tables are filled depends on the current role. The result is always
     * true, even when an insert loop throws.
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
        // Clears this user's existing rows first, so re-importing the same download does not leave
        // duplicate planning, ranking or beneficiary rows behind.
        lhPlanningDao.deleteALLPlanning(context, userDetails)
        lhPlanningDao.deleteAllActivity(context, userDetails)
        lhPlanningDao.deleteAllSupport(context, userDetails)
        rankingDao.deleteALLEntApplication(context, userDetails)
        applicationDao.deleteALLBeneficiary(context, userDetails)

        applicationDao.deleteALLApplMetaData(context, userDetails)



        val dbUtil = DbUtil()

        val metadataKeyList = ArrayList<OtherDetails>()

        val beneficiaryList = ArrayList<Beneficiary>()

        // Role names are matched as exact strings. A role that matches none of the three checks
        // below only gets the deletes above.
        if (userDetails.currentRole == "SHG User CRP-Livelihood") {

            var insertQuery =
                "INSERT INTO " + dbUtil.getTableName(
                    "memLhPlanning", getUserDetails(context), "en"
                ) +
                        "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type,member_code,vo_id,vo_code,clf_id,clf_code, gp_id, gp_code, village_id, village_code, start_date,end_date, application_data_json, created_by, updated_by, created_date, updated_date, shg_rank, rank_reason, vo_rank, gp_rank, appl_status, ent_id, org_level,member_name, head_of_household, ward_number, ward_name, mem_name, vprp,status,shg_new_rank,appl_id) values "



            try {
                downloadResponse?.cboPlans?.forEach {
                    val monthYear = it?.surveyYear
                    it?.lhPlans?.forEach {
                        val applicationDataJson = Gson().toJson(it?.groupActivityPlanning)


                        // Falls back to the current financial year when the plan has no survey year
                        val applId = it?.let {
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

                        it?.applId = applId?.toInt()
                        Log.d("checkingInside", "working")
                        val houseHoldIdForSHG = it?.shgId
                        // The first value is the text "12" with FY_YEAR appended, so an FY_YEAR of
                        // "X" is stored as "12X". appl_status is always 2, vprp is always the text
                        // 'null', status is 1 and shg_new_rank is 0. shgRank2023 is added without
                        // quotes or escaping, so it goes into the SQL as bare text.
                        val query =
                            "$insertQuery('" + 12 +
                                    AppConstants.FY_YEAR + "','" + escapeSqlText(it?.shgId) + "','" + escapeSqlText(it?.shgCode) + "','" + escapeSqlText(it?.memberId) + "','" + escapeSqlText(
                                    it?.lhPlanType ?: 1
                                    ) + "','" + escapeSqlText(it?.memberCode)
                                    + "','" + escapeSqlText(it?.voId) + "','" + escapeSqlText(it?.voCode) + "','" + escapeSqlText(it?.clfId
                                ?: 0) + "','" + escapeSqlText(it?.clfCode)
                                    + "','" + escapeSqlText(it?.gpId) + "','" + escapeSqlText(it?.gpCode) + "','" + escapeSqlText(it?.villageId) + "','" + escapeSqlText(it?.villageCode)
                                    + "','" + escapeSqlText(it?.startDate) + "','" + escapeSqlText(it?.endDate) + "','" + escapeSqlText(it?.applicationDataJson) + "','" + escapeSqlText(it?.createdBy) + "','" + escapeSqlText(it?.updatedBy) + "','" + escapeSqlText(it?.createdDate) + "','" + escapeSqlText(it?.updatedDate) + "'," + it?.shgRank2023 + ",'" + escapeSqlText(it?.rankReason) + "','" + escapeSqlText(it?.voRank) + "','" + escapeSqlText(it?.gpRank) + "','" + 2 + "','" + escapeSqlText(it?.entId) + "','" + escapeSqlText(it?.orgLevel) + "','" + escapeSqlText(it?.nonMemberDetails?.memberName) + "','" + escapeSqlText(it?.nonMemberDetails?.headOfHousehold) + "','" + escapeSqlText(it?.nonMemberDetails?.wardNumber) + "','" + escapeSqlText(it?.nonMemberDetails?.wardName) + "','" + escapeSqlText(it?.memberName) + "','null','" + 1 + "','" + 0 + "','" + escapeSqlText(applId) + "')"

                        Log.d("checkingQuery", query)
                        val databaseName =
                            dbUtil.getDatabaseName("userData", getUserDetails(context))
                        dbUtil.insertDataByQuery(
                            context, databaseName, query, lifecycleScope
                        )

                        // The id read back here is stored on the plan as lhPlanningId. In this
                        // branch the child rows below are keyed by applId, not by this id.
                        val newApplicationId =
                            getLastInsertedLhApplicationId(context, userDetails)

                        it?.lhPlanningId = newApplicationId

                        val planningActivities = it?.lhPlanningActivity
                        val planningSupport = it?.lhPlanningSupport
                        // Activities are saved only when support rows are also present and an
                        // applId was produced. If support is empty, the activities of that plan
                        // are not saved.
                        if ((!planningActivities.isNullOrEmpty() && !planningSupport.isNullOrEmpty() && applId != null)) {
                            saveLhPlanningActivityData(
                                context,
                                userDetails,
                                planningActivities,
                                applId.toInt(),
                                lifecycleScope
                            )
                        }
                        // Support rows need only an applId, so a plan can end up with support rows
                        // but no activity rows.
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
                // One failing plan stops the rest of this role's import, but the rows already
                // inserted and the deletes above stay in place.
                Log.e("DocLang Exp: ", "" + ex)
            }
        }
        // This is a separate if, not an else-if, so it is checked even after the SHG branch runs.
        // The "VO User CRP" check below is chained only to this one.
        if (userDetails.currentRole == "VO User CRP-Livelihood") {
            var insertQuery =
                "INSERT INTO " + dbUtil.getTableName(
                    "memLhPlanning", getUserDetails(context), "en"
                ) +
                        "(vprp_month_year,shg_id,shg_code,member_id,hh_plan_type,member_code,vo_id,vo_code,clf_id,clf_code, gp_id, gp_code, village_id, village_code, start_date,end_date, application_data_json, created_by, updated_by, created_date, updated_date, shg_rank, rank_reason, vo_rank, gp_rank, appl_status, ent_id, org_level,member_name, head_of_household, ward_number, ward_name, mem_name, vprp,status,shg_new_rank) values "



            try {
                downloadResponse?.cboPlans?.forEach {
                    // Only plans whose survey year equals the current financial year are imported.
                    // Plans from other years are skipped without being logged.
                    if (it?.surveyYear == AppConstants.FY_YEAR) {
                        val tableName =
                            dbUtil.getTableName(
                                "userVoShgs", getUserDetails(context), "en"
                            )
                        val databaseName =
                            dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))
                        Log.d("InsertingVOUser", "1 " + it?.cboId)
                        // Marks this VO's entry in the hierarchy table as completed before its
                        // plans are inserted. A cboId of null is passed as 0.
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
                            val query =
                                "$insertQuery('" + escapeSqlText(it?.vprpMonthYear) + "','" + escapeSqlText(it?.shgId) + "','" + escapeSqlText(it?.shgCode) + "','" + escapeSqlText(it?.memberId) + "','" + escapeSqlText(it?.lhPlanType) + "','" + escapeSqlText(it?.memberCode) + "','" + escapeSqlText(it?.voId) + "','" + escapeSqlText(it?.voCode) + "','" + escapeSqlText(it?.clfId) + "','" + escapeSqlText(it?.clfCode) + "','" + escapeSqlText(it?.gpId) + "','" + escapeSqlText(it?.gpCode) + "','" + escapeSqlText(it?.villageId) + "','" + escapeSqlText(it?.villageCode) + "','" + escapeSqlText(it?.startDate) + "','" + escapeSqlText(it?.endDate) + "','" + escapeSqlText(it?.applicationDataJson) + "','" + escapeSqlText(it?.createdBy) + "','" + escapeSqlText(it?.updatedBy) + "','" + escapeSqlText(it?.createdDate) + "','" + escapeSqlText(it?.updatedDate) + "','" + escapeSqlText(it?.shgRank) + "','" + escapeSqlText(it?.rankReason) + "','" + escapeSqlText(it?.voRank) + "','" + escapeSqlText(it?.gpRank) + "','" + escapeSqlText(it?.entApplStatus) + "','" + escapeSqlText(it?.entId) + "','" + escapeSqlText(it?.orgLevel) + "','" + escapeSqlText(it?.nonMemberDetails?.memberName) + "','" + escapeSqlText(it?.nonMemberDetails?.headOfHousehold) + "','" + escapeSqlText(it?.nonMemberDetails?.wardNumber) + "','" + escapeSqlText(it?.nonMemberDetails?.wardName) + "','" + escapeSqlText(it?.memberName) + "','" + escapeSqlText(it?.vprp) + "','" + escapeSqlText(it?.status) + "','" + escapeSqlText(it?.shgRank2023) + "')"
                            Log.d("checkingQuery", query)
                            val databaseName1 =
                                dbUtil.getDatabaseName("userData", getUserDetails(context))
                            dbUtil.insertDataByQuery(
                                context, databaseName1, query, lifecycleScope
                            )

                            val newApplicationId =
                                getLastInsertedLhApplicationId(context, userDetails)

                            it?.lhPlanningId = newApplicationId

                            val planningActivities = it?.lhPlanningActivity
                            val planningSupport = it?.lhPlanningSupport
                            // Here the activity and support rows are keyed by the row id read back
                            // after the insert. Each is saved on its own when its list is
                            // non-empty.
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
            try {

                downloadResponse?.cboPlans?.forEach {
                    // Only entitlement plans for the current financial year are imported for this
                    // role.
                    if (it?.surveyYear == AppConstants.FY_YEAR) {
                        it?.entitlementPlans?.forEach { application ->

                            val table1Name = dbUtil.getTableName(
                                "entApplication",
                                getUserDetails(context),
                                "en"
                            )
                            // This query is built for each application, but within this loop only
                            // the beneficiary, metadata and metadata-key inserts are passed to
                            // insertDataByQuery.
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

                            application?.beneficiaries?.forEach { beneficiary ->
                                //----------INSERT applBeneficiary Table Data-------------
                                val table1Name = dbUtil.getTableName(
                                    "applBeneficiary",
                                    getUserDetails(context),
                                    "en"
                                )
                                // Beneficiary rows take appl_id from the downloaded beneficiary
                                // itself, not from a locally generated id.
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


                            // Each metadata entry is written as an application metadata row in
                            // userData. The same list is walked again below to write its keys into
                            // masterData.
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

                            // This is a second pass over the same metadata list. Key definitions
                            // go to the masterData database, not userData, so they are not removed
                            // by the per-user deletes at the top.
                            application?.metadata?.forEach { beneficiary ->
                                val tableName = dbUtil.getTableName(
                                    "metadataKey", getUserDetails(context), "en"
                                )

                                // Entries without a metadataKey add no key row.
                                beneficiary.metadataKey?.let {
                                    var query =
                                        "INSERT INTO " + tableName + "(md_key_name,md_key_description,ent_id,md_key_status,created_by,updated_by,created_date,updated_date,revision_number) values "

                                    query =
                                        query + "('" + escapeSqlText(it?.mdKeyName) + "','" + escapeSqlText(it?.mdKeyDescription) + "','" + escapeSqlText(it?.entId) + "','" + escapeSqlText(it?.mdKeyStatus) + "','" + escapeSqlText(it?.createdBy) + "','" + escapeSqlText(it?.updatedBy) + "','" + escapeSqlText(it?.createdDate) + "','" + escapeSqlText(it?.updateDate) + "','" + escapeSqlText(it?.revisionNumber) + "'),"

                                    // Removes the trailing comma left by the value tuple. Only one
                                    // tuple is appended, so this produces a single-row INSERT.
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
        // Returned whatever the role and whatever was caught above, so callers cannot tell from
        // this result whether anything was imported.
        return true
    }
}

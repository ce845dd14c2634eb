package com.brarevia.vprp.offline.utils

import android.content.Context
import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.newModel.EntitlementPlans
import com.brarevia.vprp.offline.newModel.LhPlans
import com.brarevia.vprp.offline.newModel.downloadVoPlans
import com.brarevia.vprp.offline.response.LhPlan
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.utils.getUserDetails
import unnamed.AppConstants
import unnamed.VprpPreference

class ImportUtil {

    fun importDownloadVoPlans(
        context: Context,
        downloadResponse: downloadVoPlans,
        lifecycleScope: LifecycleCoroutineScope,
        userDetails: UserDetails
    ): Boolean {
        val dbUtil = DbUtil()
        val newGpCase = VprpPreference.getInstance()?.getBoolean(context,"NEW_GP_CASE");
        val selectedShgList = VprpPreference.getInstance()?.getShgList(context)
        // VOs are looked up with 0 as the third argument; the resulting voId list is what lets
        // VO-level plans through the filters below, and null voIds are dropped.
        val list = ShgDao().getVoListByGpId(context, userDetails, 0)
        val selectedVoList = list?.mapNotNull { it.voId }

        if (userDetails.currentRole == "GP User CRP") {
            // A failure on any plan stops the whole entitlement loop; plans already inserted stay,
            // and the rest of the response is skipped.
            try {
                downloadResponse.cboPlans.forEach { cboPlans ->
                    if(cboPlans.surveyYear!=null&&cboPlans.surveyYear == AppConstants.FY_YEAR) {
                        val table = dbUtil.getTableName(
                            "userGpVos",
                            getUserDetails(context),
                            "en"
                        )
                        val database =
                            dbUtil.getDatabaseName("hierarchyData", getUserDetails(context))
                        Log.d("InsertingVOUser", "1 ${cboPlans.cboId} ")

                        dbUtil.updateDataStatus(
                            context,
                            database,
                            table,
                            "completed",
                            cboPlans.cboId ?: 0,
                            lifecycleScope
                        )
                    }

                    cboPlans.entitlementPlans?.forEach { entitlementPlan ->

                        val table = dbUtil.getTableName(
                            "entApplication",
                            getUserDetails(context),
                            "en"
                        )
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


                        // An application is inserted only when no row exists for its entId and
                        // memId; if either id is null no lookup is made, findData stays null, and
                        // the plan is always inserted.
                        if (findData==null) {

                            // With NEW_GP_CASE off or unset, or with no stored SHG list, every
                            // plan is imported unfiltered; filtering applies only when the flag is
                            // true and a list exists.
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

        if (userDetails.currentRole == "GP User CRP-Livelihood")
        {
            val dao = LHPlanningDao()
            // Every existing livelihood planning, activity and support row for this user is wiped
            // before the download is inserted, so the download replaces the local data outright;
            // the deletes run outside the try, so a failure here aborts the import before anything
            // is written.
            dao.deleteALLPlanning(context,userDetails)
            dao.deleteAllActivity(context,userDetails)
            dao.deleteAllSupport(context,userDetails)
            // As with entitlements, one failing plan ends the livelihood loop with earlier rows
            // kept.
            try {
                val table = dbUtil.getTableName(
                    "memLhPlanning",
                    userDetails,
                    "en"
                )

                // Column prefix shared by every row; each plan appends its own single VALUES
                // tuple, so one insert is issued per plan rather than one batched statement.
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

                cboPlans.lhPlans?.forEach { lhPlan ->


                        val applBfyRank = lhPlan.voRank ?: 0

                        val lhPlanningSql1 = lhPlanningSql+"('"+escapeSql(lhPlan.vprpMonthYear)+"','"+escapeSql(lhPlan.shgId)+"','"+escapeSql(lhPlan.shgCode)+"','"+escapeSql(lhPlan.memberId)+"','"+escapeSql(lhPlan.hhPlanType)+"','" +
                                escapeSql(lhPlan.memberCode)+"','"+escapeSql(lhPlan.voId)+"','"+escapeSql(lhPlan.voCode)+"','"+escapeSql(lhPlan.clfId)+"','"+escapeSql(lhPlan.clfCode)+"','" +
                                escapeSql(lhPlan.gpId)+"','"+escapeSql(lhPlan.gpCode)+"','"+escapeSql(lhPlan.villageId)+"','"+escapeSql(lhPlan.villageCode)+"','" +
                                escapeSql(lhPlan.startDate)+"','"+escapeSql(lhPlan.endDate)+"','"+escapeSql(lhPlan.applicationDataJson)+"','" +
                                escapeSql(lhPlan.createdBy)+"','"+escapeSql(lhPlan.updatedBy)+"','"+escapeSql(lhPlan.createdDate)+"','"+escapeSql(lhPlan.updatedDate)+"','"+escapeSql(lhPlan.shgRank)+"','"+escapeSql(lhPlan.rankReason)+"','" +
                                escapeSql(applBfyRank)+"','"+escapeSql(lhPlan.gpRank)+"','"+escapeSql(lhPlan.entApplStatus)+"','"+escapeSql(lhPlan.entId)+"','" +
                                escapeSql(lhPlan.orgLevel)+"','"+escapeSql(lhPlan.nonMemberDetails?.memberName)+"','"+escapeSql(lhPlan.nonMemberDetails?.headOfHousehold)+"','" +
                                escapeSql(lhPlan.nonMemberDetails?.wardNumber)+"','"+escapeSql(lhPlan.nonMemberDetails?.wardName)+"','"+escapeSql(lhPlan.memberName)+"','" +
                                escapeSql(lhPlan.vprp)+"','"+escapeSql(lhPlan.status)+"','"+escapeSql(lhPlan.shgRank2023)+"')"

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

        // Always returns true, even when an exception was caught and logged, so the result cannot
        // tell a caller whether anything was imported.
        return true
    }

    /**
     * Every value is rendered with toString and wrapped in single quotes, so a null becomes the
     * text "null" and numbers are stored as quoted strings; doubling each single quote is what
     * keeps a value containing an apostrophe from ending the SQL literal early.
     */
    private fun escapeSql(value: Any?): String = value.toString().replace("'", "''")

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
        // The new row's id is read back right after the insert and becomes the parent id of every
        // activity and support row, so the insert has to have finished before this read; if
        // another insert slips in between, the child rows attach to the wrong plan.
        var getLastId = getLastInsertedLhApplicationId(
            context,
            userDetails = userDetails
        )
        applData.lhPlanningId = getLastId
        // Activity and support rows are written only when the lists are non-empty, and both carry
        // the id read back above.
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
        // The id read here becomes the foreign key for the beneficiaries, checklist and metadata
        // saved below, so the insert above must have finished first or they are linked to a
        // different application.
        var getLastId = getLastInsertedEntApplicationId(
            context,
            userDetails = userDetails
        )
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
        saveApplMetadata(context, userDetails, entitlementPlan.metadata, getLastId, lifecycleScope)
    }


    /**
     * Builds an entitlement application plus a single self-beneficiary request from one livelihood
     * plan and returns the id produced by the DAO.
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

        val entitlementApplication = EntitlementApplication().apply {
            id = lhPlans.applId
            entId = lhPlans.entId
            // orgId is assigned twice and the second write wins, so the stored value is orgLevel,
            // not shgId.
            orgId = lhPlans.shgId
            orgId = lhPlans.orgLevel
            memId = lhPlans.memberId
            entApplStatus = lhPlans.entApplStatus
            entApplReferredMemId = null
            entApplMultiBenificiary = null
            // The financial year is stored as text, e.g. surveyYear 2024 becomes "2024".
            entApplyFy = surveyYear.toString()
            entApplVoRank = lhPlans.shgRank
            entApplRankReason = lhPlans.rankReason
            createdDate = lhPlans.createdDate
            updateDate = lhPlans.updatedDate
            revisionNumber = null
            status = lhPlans.status
            // profileSubmitted is 0 only for the year just before AppConstants.FY_YEAR; any other
            // survey year, including the current one, gives 1.
            profileSubmitted =if(surveyYear!=(AppConstants.FY_YEAR-1)) 1 else 0
        }

        val beneficiary = Beneficiary().apply {
            bfyAge = null
            // The beneficiary uses the member's own id and is marked forSelf, so each application
            // has exactly one beneficiary, the member.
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
        val requestData = Request().apply {
            this.basicDetails = basicDetails
            this.beneficiaries = listOfBeneficiary
            docCheckList = docList
            // A null shgRank becomes the text "null" here.
            ranking  = lhPlans.shgRank.toString()
            otherDetails = listOther
        }

        val addBeneficiaryRequest = AddBeneficiaryRequest().apply {
            request = requestData
        }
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

}

package com.brarevia.vprp.offline.dao

import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import java.lang.ref.WeakReference
import unnamed.AppConstants

class EntitlementApplicationRankingDao {

    fun validateProfleMuti(
        context: Context, userDetails: UserDetails, applications: List<EntitlementApplication>,
        rankingCategory: String, entId: Int
    ): Boolean {
        var rankingStatus = false
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        // isGroup == 0 is what this code treats as a group entitlement. A missing entitlement
        // gives false, so it takes the per-applicant path.
        val isGroupEnt = entitlement?.isGroup == 0
        if (isGroupEnt) {
            if (rankingCategory == "shg") {
                val filterProfile = applications.filter { it.profileSubmitted == 0 }
                // An empty list counts as complete, since no application is left with
                // profileSubmitted == 0. Any category other than "shg" always returns false.
                rankingStatus = filterProfile.isEmpty()
            }

        } else {
            // Applications that checkSimilarAppls matches against one already kept are dropped, so
            // each such group is counted once in the profile check below.
            val filteredList = mutableListOf<EntitlementApplication>()
            if (rankingCategory == "shg") {
                for (application in applications) {
                    val appDao = EntitlementApplicationDao()
                    if (!appDao.checkSimilarAppls(application, filteredList)) {
                        filteredList.add(application)
                    }
                }
            }

            if (rankingCategory == "shg") {
                val filterProfile = filteredList.filter { it.profileSubmitted == 0 }
                rankingStatus = filterProfile.isEmpty()
            }
        }
        return rankingStatus
    }

    fun validateRanking(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, rankingCategory: String
    ): Boolean {
        var rankingStatus: Boolean
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tblName = DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        val applDao = EntitlementApplicationDao()
        // The rankingCategory value picks the source list: "vo" and "gp" use their own queries,
        // and any other value reads the submitted applications.
        val applications: List<EntitlementApplication>? = if (rankingCategory == "vo") {
            applDao.getVoEntitlementApplications(
                context,
                userDetails,
                entId,
                orgId,
                0,
                false,
                false
            )
        } else if (rankingCategory == "gp") {
            applDao.getGpEntitlementApplications(
                context,
                userDetails,
                entId,
                orgId,
                0,
                false,
                false
            )
        } else {
            applDao.getEntitlementApplicationsSubmitted(
                context,
                userDetails,
                entId,
                orgId,
                0,
                false
            )
        }
        // Any ranking_type other than "SINGLE", and a missing entitlement, fall through to the
        // multiple-ranking check. Single ranking applies only when the entitlement is also a group
        // one.
        if (entitlement?.ranking_type == "SINGLE") {
            val isGroupEnt = entitlement.isGroup == 0
            if (isGroupEnt) {
                rankingStatus =
                    applications?.let { validateSingleRanking(context, it, rankingCategory) }
                        ?: false
            } else {
                rankingStatus = applications?.let {
                    validateMultipleRanking(
                        context, userDetails,
                        it, rankingCategory, entId
                    )
                } ?: false
            }
        } else {
            rankingStatus = applications?.let {
                validateMultipleRanking(
                    context, userDetails,
                    it, rankingCategory, entId
                )
            } ?: false
        }
        val applicationList = applications?.map { it.id }
        val applIds = applicationList?.joinToString(",")
        // The status is written for every fetched application id, and only after ranking passes. A
        // failed check leaves all statuses unchanged.
        if (rankingStatus) {
            if (rankingCategory == "vo") {
                // If the list is null while ranking passed, the !! operators throw. They do not
                // skip the update.
                val update = applIds?.let {
                    setApplicationsStatus(context, it,
                        AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]!!, dbName, tblName,
                        "ent_appl_status")
                }!!
            } else if (rankingCategory == "gp") {
                setApplicationsStatus(context, applIds!!,
                    AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]!!, dbName, tblName,
                    "ent_appl_status")
            } else {
                setApplicationsStatus(context, applIds!!,
                    AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]!!, dbName, tblName,
                    "ent_appl_status")
            }
        }
        return rankingStatus
    }

    fun validateProfileCompletenew(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, rankingCategory: String
    ): Boolean {
        var rankingStatus = false
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tblName = DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        val applDao = EntitlementApplicationDao()
        // Unlike validateRanking, this reads all applications without a category-specific query,
        // and a null result throws at the !! below.
        val applications: List<EntitlementApplication>? =
            applDao.getEntitlementApplications(context, userDetails, entId, orgId, 0, false)

        if (entitlement?.ranking_type == "SINGLE") {
            val isGroupEnt = entitlement.isGroup == 0
            if (isGroupEnt) {
                rankingStatus =
                    validateProfileComplete(context, applications!!, rankingCategory)
            } else {
                rankingStatus = validateProfleMuti(
                    context, userDetails, applications!!,
                    rankingCategory, entId
                )
            }
        } else {
            rankingStatus = validateProfleMuti(
                context, userDetails, applications!!,
                rankingCategory, entId
            )
        }
        return rankingStatus
    }

    fun validateShgRankingByMember(
        context: Context, userDetails: UserDetails, shgId: Int,
        rankingCategory: String, membersId: String
    ): Boolean {
        var rankingStatus = false
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        // An empty membersId skips the saved-profile check. Any member with an unsaved profile (0)
        // stops validation with a message.
        if (membersId.isNotEmpty()) {
            val membProfileSaved =
                LHProfileDao().getLhProfileIsAllProfileSaved(context, userDetails, membersId)
            if (membProfileSaved.contains(0)) {
                val msg = "Please add member profile first"
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        val newListMember = ShgDao().getMemberListNew(context, shgId, userDetails)
        val membIds = newListMember?.map { it.id }?.joinToString(",")

        val shgApplications = LHPlanningDao().getShgLhApplicationsByMember(
            context, userDetails, 0, shgId, false, false,
            membIds  ?: "-1", false
        )
        val sharedPref = PrefUtil(WeakReference(context))
        // The user details are read again from shared preferences. The planning lookups below run
        // only when that stored value parses; otherwise intList stays empty.
        val prefString: String? = sharedPref.sharedPref!!.getString("user_details", null)
        val gson = GsonBuilder().create()
        val user = gson.fromJson(prefString, UserDetails::class.java)
        var savedLHPlanningList: List<SaveLivelihoodPlanning>? = null
        if (user != null) {
            savedLHPlanningList =
                LHPlanningDao().getAllSavedLHPlanningList(context, user, shgId)
        }
        var gson1: Gson
        var distinctDeptList: List<String?>?
        var listActivitySupport: List<ActivitySupportRequired>?
        var listActivitySupport1: List<LhPlanningSupport>? = null
        var distinctDeptId: List<Int?>?
        var departmentId = "1"
        val lhMemberIds = arrayListOf<Any?>()
        val intList: ArrayList<Int?> = arrayListOf()
        // Collect the members whose planned activities need support from department "1"
        for (i in 0 until (savedLHPlanningList?.size ?: 0)) {

            gson1 = Gson()
            val planningDao = LHPlanningDao()

            listActivitySupport1 = if (user != null) {
                planningDao.getLhSupportPlanning(
                    context, user,
                    savedLHPlanningList?.get(i)?.applId ?: -1,
                    savedLHPlanningList?.get(i)?.memberId ?: -1
                )
            } else {
                null
            }
            for (j in 0 until (listActivitySupport1?.size ?: 0)) {
                val activitySupportR = listActivitySupport1?.get(j)?.supportRequired
                if (activitySupportR != null) {
                    listActivitySupport = gson1.fromJson(
                        activitySupportR,
                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                    )

                    distinctDeptList = listActivitySupport?.map { it.departmentSupportNeeded }
                        ?.distinct()
                    for (k in 0 until (distinctDeptList?.size ?: 0)) {
                        departmentId = distinctDeptList?.get(k) ?: ""
                        // Only the support rows whose needed department is "1" contribute members,
                        // and a member already in intList is not added again.
                        if (departmentId == "1") {
                            distinctDeptId = listActivitySupport1?.map { it.memberId }?.distinct()

                            // Only the first member id of this plan's support rows is taken; the
                            // support rows come from one plan, so they are expected to share a
                            // member, and intList keeps each member once.
                            if (!intList.contains(distinctDeptId?.get(0))) {

                                intList.add(distinctDeptId?.get(0)!!)
                            }


                        }

                    }

                }


            }

        }
        val shgMembers = user?.let {
            ShgDao().getMemberList(
                context, shgId, it,
                intList.joinToString(",")
            ) }

        val membApplIds2 = shgMembers?.map { it.id }?.joinToString(",")

         val lhApplications = user?.let {  LHPlanningDao().getLhApplicationsByMember(
             context, it, 0, shgId, false, false,

             membApplIds2  ?: "-1") }
        lhApplications?.forEach { lhMemberIds.add(it.lhPlanningId) }

        // Plans that share their rank with a VPRP plan of another member
        val distinctList2 = shgApplications?.filter { outer ->
            shgApplications.any { inner ->
                inner.lhPlanningId != outer.lhPlanningId &&
                inner.shgRank2023 == outer.shgRank2023 &&
                 inner.vprp == 1 &&
                inner.memberId != outer.memberId
            }
        }

        // A null shgApplications makes distinctList2 null, so it takes the duplicate branch and
        // shows the duplicate-rank message.
        if (distinctList2?.isEmpty() == true) {

            val validApplications =
                shgApplications?.count {
                it.shgRank2023 != null && it.shgRank2023 != 0
            } ?: 0

            // Validation passes only when the number of ranked SHG plans (rank neither null nor 0)
            // equals the number of department-"1" plans collected in lhMemberIds. For example, 4
            // ranked plans against 4 collected ids passes, while 3 against 4 fails.
            rankingStatus = validApplications == lhMemberIds.size

        } else {
            rankingStatus = false
            val msg = context.getString(R.string.msg_ranking_valid_duplicate)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
        val applIds = lhMemberIds.joinToString(",")
        if (rankingStatus) {
            // On success, the lhPlanningId values are marked VALIDATED in the appl_status column
            // of the memLhPlanning table.
            LHPlanningRankingDao().setApplicationsStatus(
                context, applIds, AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]!!, dbName, tblName,
                "appl_status"
            )
        }
        return rankingStatus
    }
}

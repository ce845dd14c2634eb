package com.brarevia.vprp.offline.dao

import android.content.Context
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil

class EntitlementApplicationDao {

    /**
     * Queries are picked by which ids are non-zero, with zero meaning that id was not given. When
     * memId is 0 the last branch lists applications of the whole organisation that are not yet
     * availed, with availed_ent = 0.
     */
    fun getEntitlementApplicationFromMember(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int
    ): MutableList<EntitlementApplication>? {
        val dbUtil = DbUtil()
        // The database and table names are resolved per user, so each user's data is read from its
        // own tables.
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplicationTable = dbUtil.getTableName("entApplication", userDetails, "en")
        // The result of this call is not used; only the entApplication table name feeds the query.
        dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplication: MutableList<EntitlementApplication>? = getEntitlementApplRecords(
            context,
            dbName,
            when {
                // Entitlement and member both given: exact match on entitlement, organisation,
                // member and status.
                entId != 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId AND mem_id = $memId" +
                            " AND status = $status"
                }
                // No entitlement given: every application of the member in the organisation,
                // whatever its entitlement and status.
                entId == 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE org_id = $orgId AND mem_id = $memId"
                }
                else -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId" +
                            " AND status = $status AND availed_ent=0"
                }
            },
            userDetails
        )
        // ranked records first, records with rank 0 after them
        var finalResponse = entApplication?.sortedBy { it.entApplRank }?.toMutableList()
        // Filtering a list already sorted by rank keeps that order, so ranked records stay
        // ascending (1, 2, 5) and the rank 0 records keep their sorted relative order.
        val responseWithoutRanks =
            finalResponse?.filter { e -> e.entApplRank == 0 }?.toMutableList()
        // A null rank fails both filters, so records whose entApplRank is null are dropped from
        // the result entirely, not placed at the end.
        val responseWithRanks =
            finalResponse?.filter { e -> (e.entApplRank ?: 0) > 0 }?.toMutableList()
        // When the query yields null both lists are null and null is returned, so callers see null
        // rather than an empty list.
        if (responseWithoutRanks != null && responseWithRanks != null) {
            responseWithRanks.addAll(responseWithoutRanks)
        }
        return responseWithRanks
    }

    fun getEntitlementApplicationOnly(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int
    ): MutableList<EntitlementApplication>? {

        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplicationTable = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")
        return getEntitlementApplRecords(
            context,
            dbName,
            when {
                // Same branches as getEntitlementApplicationFromMember, but the last branch
                // ignores status and availed_ent, and rows keep the order the database returns
                // with no rank reordering.
                entId != 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId AND mem_id = $memId" +
                            " AND status = $status"
                }
                entId == 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE org_id = $orgId AND mem_id = $memId"
                }
                else -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId"
                }
            },
            userDetails
        )
    }

    /**
     * Same as getEntitlementApplicationFromMember, except every branch except the one that ignores
     * status also requires availed_ent = 0, so availed applications are left out.
     */
    fun getEntitlementApplicationFromMemberSubmitted(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        memId: Int,
        status: Int,
    ): MutableList<EntitlementApplication>? {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val entApplicationTable = dbUtil.getTableName("entApplication", userDetails, "en")
        dbUtil.getTableName("applBeneficiary", userDetails, "en")
        val entApplication: MutableList<EntitlementApplication>? = getEntitlementApplRecords(
            context,
            dbName,
            when {
                // Also requires availed_ent = 0, unlike the matching branch of
                // getEntitlementApplicationFromMember.
                entId != 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId AND mem_id = $memId" +
                            " AND status = $status AND availed_ent = 0"
                }
                // Unlike the other branches this one ignores status, so applications of any status
                // with availed_ent = 0 are returned.
                entId == 0 && memId != 0 -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE org_id = $orgId AND mem_id = $memId AND availed_ent = 0"
                }
                else -> {
                    "SELECT id as id, ent_id as entId, org_id as orgId, " +
                            "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, " +
                            "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                            "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                            "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, " +
                            "created_date as createdDate," +
                            "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                            "plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted," +
                            "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM "+
                            entApplicationTable +
                            " WHERE ent_id = $entId AND org_id = $orgId" +
                            " AND status = $status AND availed_ent = 0"
                }
            },
            userDetails
        )
        // ranked records first, records with rank 0 after them
        var finalResponse = entApplication?.sortedBy { it.entApplRank }?.toMutableList()
        val responseWithoutRanks =
            finalResponse?.filter { e -> e.entApplRank == 0 }?.toMutableList()
        val responseWithRanks =
            finalResponse?.filter { e -> (e.entApplRank ?: 0) > 0 }?.toMutableList()
        if (responseWithoutRanks != null && responseWithRanks != null) {
            responseWithRanks.addAll(responseWithoutRanks)
        }
        return responseWithRanks
    }


    /**
     * Only rows with status 1 for the given entitlement and organisation are read, whatever the
     * caller passes.
     */
    fun getEntitlementGroupApplications(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        applId: Int,
        isGroup: Boolean
    ): MutableList<EntitlementApplication> {
        val dbUtil = DbUtil()
        val entApplication: MutableList<EntitlementApplication>? = getEntitlementApplRecords(
            context, dbUtil.getDatabaseName("userData", userDetails),
            "SELECT id as id, ent_id as entId, org_id as orgId, " +
                    "org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, " +
                    "ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy," +
                    "ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, " +
                    "ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate," +
                    "updated_date as updateDate, revision_number as revisionNumber, status as status, " +
                    "plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted," +
                    "last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM " +
                    dbUtil.getTableName("entApplication", userDetails, "en") +
                    " WHERE status = 1 AND ent_id = $entId AND org_id = $orgId", userDetails
        )
        // isGroup is checked before applId, so applId is ignored whenever isGroup is true.
        val entitlementApplications: MutableList<EntitlementApplication> = when {
            isGroup -> {
                val myApplicationList = ArrayList<EntitlementApplication>()
                // Keeps one representative per distinct beneficiary set and stores on every
                // record, kept or not, how many records share its set.
                entApplication?.forEach { appl ->
                    val similarAppl = checkSimilarAppls(appl, myApplicationList)
                    if (!similarAppl) {
                        myApplicationList.add(appl)
                    }
                    // Reset for each record so a count never carries over from the previous
                    // iteration.
                    var requestCount: Int? = null
                    if (appl.id != null) {
                        // The count includes the record itself, so a record whose beneficiaries
                        // match two others gets count 3.
                        requestCount = getRequestApplications(appl.id!!, entApplication)
                    }
                    // Records with a null id get a null count.
                    appl.count = requestCount

                }
                myApplicationList
            }
            applId != 0 -> {
                val myApplicationList = ArrayList<EntitlementApplication>()
                // Builds the group for one application: the record with id applId first, then
                // every record whose beneficiary set matches a record already in the list.
                if ((entApplication?.size ?: 0) > 0) {
                    // If no record has id equal to applId, the empty list is returned at once and
                    // the rank sort below is skipped.
                    myApplicationList.add(entApplication?.firstOrNull { it.id == applId } ?: return myApplicationList)
                    entApplication?.forEach { appl ->
                        val similarAppl = checkSimilarAppls(appl, myApplicationList)
                        if (similarAppl) {
                            myApplicationList.add(appl)
                        }
                    }
                }
                myApplicationList
            }
            else -> {
                // Neither grouping nor a single application was asked for, so all matching rows
                // are returned ungrouped.
                entApplication ?: ArrayList<EntitlementApplication>()
            }
        }
        val sortedList = entitlementApplications.sortedBy { it.entApplRank }.toMutableList()
        // A null rank matches neither this filter nor the next one, so such records are left out
        // of the returned list.
        val listOfNullRank = sortedList.filter { e -> e.entApplRank == 0 }.toMutableList()
        val newSortedList = sortedList.filter { e -> (e.entApplRank ?: 0) > 0 }.toMutableList()
        newSortedList.addAll(listOfNullRank)
        return newSortedList
    }

    private fun getRequestApplications(
        applId: Int,
        appls: MutableList<EntitlementApplication>
    ): Int {
        val myApplicationList = ArrayList<EntitlementApplication>()
        if (appls.size > 0) {
            // The record matching applId is added first so the others can be compared against it.
            // If no record has that id, nothing can match and the result is 0.
            appls.find { it.id == applId }?.let { it -> myApplicationList.add(it) }
            // The record with applId is skipped by the id check in checkSimilarAppls, so it is
            // never counted twice. Any record matching a record already added is counted, so
            // matches chain transitively.
            appls.forEach { appl ->
                val similarAppl = checkSimilarAppls(appl, myApplicationList)
                if (similarAppl) {
                    myApplicationList.add(appl)
                }
            }
        }
        return myApplicationList.size
    }

    /**
     * Same counting as getRequestApplications, but using checkSimilarVoAppls to decide which
     * records belong together.
     */
    private fun getRequestVoApplications(
        applId: Int,
        appls: MutableList<EntitlementApplication>
    ): Int {
        val myApplicationList = ArrayList<EntitlementApplication>()
        if (appls.size > 0) {
            appls.find { it.id == applId }?.let { it -> myApplicationList.add(it) }
            appls.forEach { appl ->
                val similarAppl = checkSimilarVoAppls(appl, myApplicationList)
                if (similarAppl) {
                    myApplicationList.add(appl)
                }
            }
        }
        return myApplicationList.size
    }

    // Similar when another application in the list has the same set of beneficiary member ids.
    fun checkSimilarAppls(
        entAppl: EntitlementApplication,
        entApplList: List<EntitlementApplication>
    ): Boolean {
        // A null beneficiary list on entAppl makes the comparison below false, so such an
        // application never matches anything.
        val currMemIdList = entAppl.beneficiaries?.map { p -> p.memId }
        entApplList.forEach out@{ appl ->
            if (appl.id == entAppl.id) return@out

            // Entries without a beneficiary list are skipped rather than treated as empty.
            val currentMemIdList = appl.beneficiaries?.map { p -> p.memId } ?: return@out

            // Comparing containment both ways checks set equality while ignoring order. Duplicates
            // are also ignored, so [1, 1, 2] matches [2, 1].
            if (currMemIdList?.containsAll(currentMemIdList) == true) {
                if (currentMemIdList.containsAll(currMemIdList)) {
                    return true
                }
            }
        }
        return false
    }

}

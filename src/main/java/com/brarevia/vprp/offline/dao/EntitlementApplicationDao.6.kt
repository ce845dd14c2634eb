package com.brarevia.vprp.offline.dao

import android.content.Context
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.utils.DbUtil

class EntitlementApplicationDao {

    /**
     * Returns active (status = 1) applications for one entitlement of an organisation, ranked
     * first by ascending rank, then the rank-0 ones. Records with a null or negative rank are
     * dropped.
     */
    fun getEntitlementApplicationsNew(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, memId: Int, isGroup: Boolean
    ): MutableList<EntitlementApplication>? {

        var applicationRecords: MutableList<EntitlementApplication>? = null

        val dbUtil: DbUtil = DbUtil()
        // The database and table names are resolved per user through DbUtil, so the same query
        // text reads a different table for each user.
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val benificiaryTableName =
            dbUtil.getTableName("applBeneficiary", userDetails, "en")


        // The aliases must match the EntitlementApplication fields that getEntitlementApplRecords
        // fills, so renaming one side alone leaves that field unset.
        var query =
            "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                    " AND org_id = ${orgId}"

        // GROUP BY mem_id collapses each member to one row and adds COUNT(*) as count. The
        // non-aggregated columns come from whichever row SQLite picks for that group.
        if (isGroup) {
            // one row per member, with a count
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                        " AND org_id = ${orgId}" +
                        " GROUP BY mem_id"
        } else {
            // for member
            if (memId > 0) {
                // Only a positive memId narrows to one member. With isGroup false and memId of 0
                // or less, the base query for the whole entitlement stays in force. This variant
                // also keeps only rows with fromPlan = 0.
                query =
                    "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                            " AND org_id = ${orgId} AND mem_id = ${memId}" +
                            " AND fromPlan = 0"
            }
        }

        // This check runs last, so an entId of 0 overrides both the group and member variants and
        // lists every active application of the organisation, whatever isGroup or memId are.
        if (entId == 0) {
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1" +
                        " AND org_id = ${orgId}"
        }

        // The query is built by string interpolation of Int values only, so each id is written
        // into the SQL as a plain number.
        applicationRecords = getEntitlementApplRecords(context, dbName, query, userDetails)


        // sortedBy is stable and puts null ranks before 0. Example: ranks [3, 0, 1, null] become
        // [null, 0, 1, 3], and equal ranks keep the order the query returned.
        applicationRecords = applicationRecords?.sortedBy { it.entApplRank }
            ?.toMutableList()
        var zeroPeriodRecord =
            applicationRecords?.filter { it.entApplRank == 0 }?.toMutableList()
        // A null or negative rank passes neither filter, so that record is left out of the result.
        // From [null, 0, 1, 3] this method returns [1, 3, 0].
        var outOfZeroPeriod =
            applicationRecords?.filter { it.entApplRank != null && it.entApplRank!! > 0 }
                ?.toMutableList()

        // ranked records first, unranked ones at the end
        if (zeroPeriodRecord != null && outOfZeroPeriod != null) {
            // Both lists come from the same sorted list, so ranked records stay ascending and the
            // rank-0 records follow in their sorted order.
            outOfZeroPeriod?.addAll(zeroPeriodRecord!!)
        }

        // If the query gave null, the result is null. If it gave no rows, the result is an empty
        // list.
        applicationRecords = outOfZeroPeriod


        return applicationRecords
    }

    /**
     * Same shape as getEntitlementApplicationsNew, but the base query also requires availed_ent =
     * 0.
     */
    fun getEntitlementApplicationsSubmitted(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, memId: Int, isGroup: Boolean
    ): MutableList<EntitlementApplication>? {

        var applicationRecords: MutableList<EntitlementApplication>? = null

        val dbUtil: DbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val benificiaryTableName =
            dbUtil.getTableName("applBeneficiary", userDetails, "en")


        var query =
            "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1" +
                    " AND ent_id = ${entId}" +
                    " AND org_id = ${orgId}" +
                    " AND availed_ent = 0"

        // Unlike the base query, this grouped variant does not filter on availed_ent. It returns
        // one row per member with a count.
        if (isGroup) {
            // one row per member, with a count
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM ${tableName} WHERE status = 1" +
                        " AND ent_id = ${entId}" +
                        " AND org_id = ${orgId}" +
                        " GROUP BY mem_id"
        } else {
            // for member
            if (memId > 0) {
                // The member variant filters on mem_id but not on availed_ent or fromPlan.
                query =
                    "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1 AND ent_id = ${entId}" +
                            " AND org_id = ${orgId} AND mem_id = ${memId}"
            }
        }

        // Overrides the branches above. It returns every active row of the organisation, with no
        // availed_ent filter.
        if (entId == 0) {
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE status = 1" +
                        " AND org_id = ${orgId}"
        }

        applicationRecords = getEntitlementApplRecords(context, dbName, query, userDetails)


        applicationRecords = applicationRecords?.sortedBy { it.entApplRank }
            ?.toMutableList()
        var zeroPeriodRecord =
            applicationRecords?.filter { it.entApplRank == 0 }?.toMutableList()
        // As in the other methods, null and negative ranks are excluded from the returned list.
        var outOfZeroPeriod =
            applicationRecords?.filter { it.entApplRank != null && it.entApplRank!! > 0 }
                ?.toMutableList()

        // ranked records first, unranked ones at the end
        if (zeroPeriodRecord != null && outOfZeroPeriod != null) {
            // Ranked records stay first in ascending order, and rank-0 records are appended after
            // them.
            outOfZeroPeriod?.addAll(zeroPeriodRecord!!)
        }

        applicationRecords = outOfZeroPeriod


        return applicationRecords
    }

    /**
     * Unlike the other two methods, the base and member queries here do not filter on status, so
     * inactive rows are returned too.
     */
    fun getAllEntitlementApplications(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, memId: Int, isGroup: Boolean
    ): MutableList<EntitlementApplication>? {

        var applicationRecords: MutableList<EntitlementApplication>? = null

        val dbUtil: DbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val benificiaryTableName =
            dbUtil.getTableName("applBeneficiary", userDetails, "en")


        var query =
            "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                    "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                    "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                    "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE ent_id = ${entId}" +
                    " AND org_id = ${orgId}"

        // This grouped variant filters on availed_ent = 0 instead of status. It gives one row per
        // member with COUNT(*) as count.
        if (isGroup) {
            // one row per member, with a count
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan, COUNT(*) as count FROM ${tableName} WHERE availed_ent=0 AND ent_id = ${entId}" +
                        " AND org_id = ${orgId}" +
                        " GROUP BY mem_id"
        } else {
            // for member
            if (memId > 0) {
                // The member variant has no status filter. It needs a positive memId, otherwise
                // the base query is used.
                query =
                    "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                            "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                            "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                            "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE ent_id = ${entId}" +
                            " AND org_id = ${orgId} AND mem_id = ${memId}"
            }
        }

        // An entId of 0 wins over the branches above and returns every row of the organisation
        // regardless of status.
        if (entId == 0) {
            query =
                "SELECT id as id, ent_id as entId, org_id as orgId, org_level as orgLevel, mem_id as memId, ent_appl_status as entApplStatus," +
                        "ent_appl_referred_mem_id as entApplReferredMemId, ent_appl_multi_benificiary as entApplMultiBenificiary, ent_appl_fy as entApplyFy,ent_appl_rank as entApplRank, ent_appl_vo_rank as entApplVoRank, ent_appl_gp_rank as entApplGpRank, ent_appl_reason as entApplRankReason," +
                        "created_by as createdBy, updated_by as updatedBy, created_date as createdDate,updated_date as updateDate, revision_number as revisionNumber, status as status, plan_type as planType, request_count as requestCount," +
                        "availed_value as availed_value,profile_submitted as profile_submitted,last_year_rank as last_year_rank,availed_ent as availed_ent,fromPlan as fromPlan FROM ${tableName} WHERE org_id = ${orgId}"
        }

        applicationRecords = getEntitlementApplRecords(context, dbName, query, userDetails)

        applicationRecords = applicationRecords?.sortedBy { it.entApplRank }
            ?.toMutableList()
        // a missing rank counts as 0 here
        var zeroPeriodRecord =
            applicationRecords?.filter { (it.entApplRank ?: 0) == 0 }?.toMutableList()
        // Negative ranks still fall outside both filters and are dropped.
        var outOfZeroPeriod =
            applicationRecords?.filter { it.entApplRank != null && it.entApplRank!! > 0 }
                ?.toMutableList()

        // ranked records first, unranked ones at the end
        if (zeroPeriodRecord != null && outOfZeroPeriod != null) {
            // Example: ranks [3, null, 0, 1] sort to [null, 0, 1, 3] and return as [1, 3, null,
            // 0]. A null rank lands before the 0 ranks because sortedBy put it first.
            outOfZeroPeriod?.addAll(zeroPeriodRecord!!)
        }

        // A null result from the query stays null, and no rows give an empty list.
        applicationRecords = outOfZeroPeriod


        return applicationRecords
    }

}

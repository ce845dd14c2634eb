package com.brarevia.vprp.offline.dao

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.UserGpList
import com.brarevia.vprp.offline.models.UserVoList
import com.brarevia.vprp.offline.newResponse.SubmissionCountData
import com.brarevia.vprp.offline.response.Gp
import com.brarevia.vprp.offline.response.GpVolist
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.VillageList
import com.brarevia.vprp.offline.response.Volist
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.utils.getUserDetails

/**
 * Query methods that read SHG, village, member, VO, GP and user-assignment lists from the
 * offline hierarchy database.
 */
class ShgDao {

    /**
     * Every SHG query aliases columns to camelCase names such as voId and shgStatus; getShgData is
     * expected to read by these aliases, so gp_name stays unaliased and must be read under that
     * name.
     */
    fun getShgList(context: Context, userDetails: UserDetails): List<Shglist> {
        val dbUtil = DbUtil()
        // Every table is resolved with the "en" language argument, so these queries always read
        // the English tables for the user's database.
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    fun getVillageList(context: Context, userDetails: UserDetails): List<VillageList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("villageList", userDetails, "en")
        val sqlQuery = "SELECT * FROM $tableName"
        return getVillageData(context, databaseName, sqlQuery, userDetails)
    }

    fun getVillageListByVoId(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
    ): List<VillageList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("villageList", userDetails, "en")
        // voId is interpolated directly into the SQL text rather than bound, which is acceptable
        // only because it is typed Int.
        val sqlQuery = "SELECT * FROM $tableName WHERE vo_id = $voId"
        return getVillageData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Keeps only SHGs whose id has an 'assigned' row in the userShgs table; an SHG with no row
     * there is excluded.
     */
    fun getAssignedShgList(context: Context, userDetails: UserDetails): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userShgTableName = dbUtil.getTableName("userShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE id IN (SELECT id FROM $userShgTableName WHERE assignment_status = 'assigned')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Looks up a single SHG matching both shgId and voId; what is returned when no row matches is
     * decided by getISShgData.
     */
    fun isAssignedShgList(
        context: Context,
        userDetails: UserDetails,
        shgId: Int,
        voId: Int,
    ): Shglist {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE id=$shgId" + " AND vo_id=$voId"
        return getISShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Pending means the SHG's id has a 'downloaded' row in userVoShgs and the SHG belongs to voId.
     */
    fun getPendingShgList(context: Context, userDetails: UserDetails, voId: Int): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userVoShgTableName =
            dbUtil.getTableName("userVoShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE vo_id = $voId" + " AND id IN (SELECT id FROM $userVoShgTableName WHERE data_status = 'downloaded')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * The three VO status queries below differ only in the data_status value checked in userGpVos:
     * 'downloaded', 'uploaded' or 'completed'.
     */
    fun getPendingVoList(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")
        val userGpVoTableName =
            dbUtil.getTableName("userGpVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpVoTableName WHERE data_status = 'downloaded')"
        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    fun getUploadedVoList(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")
        val userGpVoTableName =
            dbUtil.getTableName("userGpVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpVoTableName WHERE data_status = 'uploaded')"
        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    fun getCompletedVoListFromGp(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")
        val userGpVoTableName =
            dbUtil.getTableName("userGpVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpVoTableName WHERE data_status = 'completed')"
        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns one SubmissionCountData per row of the submissionCountShg table whose gp_id equals
     * gpId.
     */
    fun getSubmissionCountShgListByGpId(
        context: Context,
        userDetails: UserDetails,
        gpId: Int,
    ): List<SubmissionCountData> {
        val submissionCountDataList = mutableListOf<SubmissionCountData>()

        // Any failure, including a missing table, is logged and swallowed; the caller then gets
        // whatever rows were collected before the error, possibly an empty list.
        try {
            val dbUtil = DbUtil()
            // The database name here comes from getUserDetails(context), not the userDetails
            // argument used for the table name, so both must resolve to the same user for the
            // table to exist in the opened file.
            val sqLiteDatabase: SQLiteDatabase = context.openOrCreateDatabase(
                DbUtil().getDatabaseName("hierarchyData", getUserDetails(context)),
                Context.MODE_PRIVATE,
                null
            )

            val tableName = dbUtil.getTableName("submissionCountShg", userDetails, "en")
            val query =
                "SELECT gp_id, shg_lh_application_count, shg_application_count, total_shg FROM $tableName WHERE gp_id = $gpId"

            val cursor = sqLiteDatabase.rawQuery(query, null)

            // moveToFirst returns false on an empty result, so no rows leaves the list empty
            // rather than entering the do-while loop.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    // getColumnIndex returns -1 for a column absent from the result, and getInt
                    // then throws, which lands in the catch block.
                    val gp_id = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    val shg_lh_application_count =
                        cursor.getInt(cursor.getColumnIndex("shg_lh_application_count"))
                    val shg_application_count =
                        cursor.getInt(cursor.getColumnIndex("shg_application_count"))
                    val total_shg = cursor.getInt(cursor.getColumnIndex("total_shg"))

                    val submissionCountData = SubmissionCountData(
                        gp_id = gp_id,
                        shg_lh_application_count = shg_lh_application_count,
                        shg_application_count = shg_application_count,
                        total_shg = total_shg
                    )

                    submissionCountDataList.add(submissionCountData)
                } while (cursor.moveToNext())
            }

            // The cursor and database are closed only on the success path; an exception thrown
            // while reading skips both closes.
            cursor.close()
            sqLiteDatabase.close()
        } catch (e: Exception) {
            Log.i("TAG", "getSubmissionCountShgListByGpId: ${e.message}")
        }

        return submissionCountDataList
    }

    /**
     * Uses userGpShgs for the status check, unlike getPendingShgList, which checks userVoShgs; the
     * two track status separately.
     */
    fun getPendingShgListByGpId(context: Context, userDetails: UserDetails, gpId: Int): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userGpShgTableName = dbUtil.getTableName("userGpShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE gp_id = $gpId" + " AND id IN (SELECT id FROM $userGpShgTableName WHERE data_status = 'downloaded')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Same status filter as getPendingShgList but across every VO.
     */
    fun getAllPendingShgList(context: Context, userDetails: UserDetails): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val userVoShgTableName =
            dbUtil.getTableName("userVoShgs", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE id IN (SELECT id FROM $userVoShgTableName WHERE data_status = 'downloaded')"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    fun getShgListByVoId(
        context: Context,
        userDetails: UserDetails,
        voId: Int,
    ): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE vo_id = $voId"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    fun getShgListByGpId(context: Context, userDetails: UserDetails, gpId: Int): List<Shglist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("shgList", userDetails, "en")
        val sqlQuery =
            "SELECT id as id,vo_id as voId, shg_name as shgName, gp_id as gpId,gp_name as gp_name, shg_status as shgStatus, is_assigned as isAssigned FROM $tableName WHERE gp_id = $gpId"
        return getShgData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * entId is passed through to getMemberData alongside the table name; the query itself does not
     * filter on it.
     */
    fun getMemberList(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        entId: Int,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberData(context, databaseName, tableName, sqlQuery, userDetails, entId)
    }
    /**
     * Selects every column without aliases, so getMemberDataSing reads the raw column names such
     * as mem_name rather than memberName.
     */
    fun getMember(
        context: Context,
        member_id: Int,
        userDetails: UserDetails,
    ): Members {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT * FROM $tableName WHERE id = $member_id"

        return getMemberDataSing(context, databaseName, tableName, sqlQuery)
    }

    /**
     * Same query as getMember, differing only in the reader used to build the result.
     */
    fun getMemberProfile(
        context: Context,
        member_id: Int,
        userDetails: UserDetails,
    ): Members {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT * FROM $tableName WHERE id = $member_id"

        return getMemberDataSing2(context, databaseName, tableName, sqlQuery)
    }

    /**
     * Same member query as getMemberList; the profile-submitted distinction is applied by
     * getMemberDataProfileSubmitted, not in SQL.
     */
    fun getMemberListProfileSubmitted(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        entId: Int,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberDataProfileSubmitted(context, databaseName, tableName, sqlQuery, userDetails, entId)
    }

    fun getMemberList(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Unaliased SELECT *, so getAllMemberData must read raw column names.
     */
    fun getAllMemberList(
        context: Context,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT * FROM $tableName "

        return getAllMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Filtering by profile status, if any, happens in getMemberDataProfileStatus rather than in
     * this query.
     */
    fun getMemberListProfileStatus(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberDataProfileStatus(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Narrows the SHG's members to those whose id appears in memberIds.
     */
    fun getMemberList(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
        memberIds: String,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        // memberIds is spliced verbatim into the IN list, so it must already be a comma-separated
        // list of ids such as "3,7,12"; an empty string produces "IN()", which SQLite treats as
        // matching nothing.
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId AND id IN($memberIds)"
        return getMemberData(context, databaseName, sqlQuery, userDetails)
    }

    fun getMemberListNew(
        context: Context,
        shgId: Int,
        userDetails: UserDetails,
    ): List<Members> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("members", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, mem_ext_id as memberId, mem_org_id as memOrgId,mem_name as memberName,mem_gender as memGender, mem_religion as memReligion, mem_social_category as socialCategory,mem_tribal_category as tribalCategory, mem_dob as dob, mem_age as age, mem_disability_details as disabilityDetails,mem_head_household as hHhead, created_by as createdBy, updated_by as updatedBy, created_date as createdDate, updated_date as updateDate, revision_number as revisionNumber FROM $tableName WHERE mem_org_id = $shgId"
        return getMemberData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns only VOs with an 'assigned' row in userVos.
     */
    fun getVoList(context: Context, userDetails: UserDetails): List<Volist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("voList", userDetails, "en")
        val userVoTableName = dbUtil.getTableName("userVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE id IN (SELECT id FROM $userVoTableName WHERE assignment_status = 'assigned')"
        return getVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Reads the assignment, data and survey status for each VO id without joining the VO names.
     */
    fun getUserVoList(context: Context, userDetails: UserDetails): List<UserVoList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userVos", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, assignment_status as assignmentStatus, data_status as dataStatus, survey_status as surveyStatus FROM $tableName"
        return getUserVoData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Returns only GPs with an 'assigned' row in userGps.
     */
    fun getGpList(context: Context, userDetails: UserDetails): List<Gp> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpList", userDetails, "en")
        val userGpTableName = dbUtil.getTableName("userGps", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, gp_name as gpName FROM $tableName WHERE id IN (SELECT id FROM $userGpTableName WHERE assignment_status = 'assigned')"
        return getGpData(context, databaseName, sqlQuery, userDetails)
    }

    /**
     * Status rows per GP id, mirroring getUserVoList for GPs.
     */
    fun getUserGpList(context: Context, userDetails: UserDetails): List<UserGpList> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userGps", userDetails, "en")
        val sqlQuery =
            "SELECT id as id, assignment_status as assignmentStatus, data_status as dataStatus, survey_status as surveyStatus FROM $tableName"
        return getUserGpData(context, databaseName, sqlQuery, userDetails)
    }

    fun getVoListByGpId(context: Context, userDetails: UserDetails, gpId: Int): List<GpVolist> {
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("gpVoList", userDetails, "en")

        // A gpId of 0 selects the VOs of all GPs
        val sqlQuery = if (gpId == 0) {
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName"
        } else {
            "SELECT id as id, vo_name as voName, gp_id as gpId, vo_status as voStatus FROM $tableName WHERE gp_id = $gpId"
        }

        return getGpVoData(context, databaseName, sqlQuery, userDetails)
    }

}

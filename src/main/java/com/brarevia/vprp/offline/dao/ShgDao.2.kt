package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import androidx.lifecycle.LifecycleCoroutineScope
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.offline.response.VillageList
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.utils.executeAsyncTask
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import timber.log.Timber

// Lookups and updates for SHG, village and member records in the local database.
class ShgDao {
    private fun getShgData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<Shglist> {
        val shgList: MutableList<Shglist> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(query, null)

            // A null cursor or an empty result returns an empty list. On an SQLException, the rows
            // read so far are returned and the cursor and database are left unclosed, because the
            // close calls sit inside the try block.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val shgData = Shglist()
                    shgData.shgId = cursor.getInt(cursor.getColumnIndex("id"))
                    shgData.voId = cursor.getInt(cursor.getColumnIndex("voId"))
                    shgData.shgName = cursor.getString(cursor.getColumnIndex("shgName"))
                    shgData.gpId = cursor.getInt(cursor.getColumnIndex("gpId"))
                    shgData.gpName = cursor.getString(cursor.getColumnIndex("gp_name"))
                    shgData.isAssigned = cursor.getInt(cursor.getColumnIndex("isAssigned"))

                    // Each row opens the database a second time through getUserShgDataStatusById,
                    // so a list of n groups costs n extra queries. A status that is missing comes
                    // back as an empty string, not null.
                    shgData.dataStatus = shgData.shgId?.let {
                        getUserShgDataStatusById(
                            context,
                            userDetails, it
                        )
                    }

                    shgList.add(shgData)
                } while (cursor.moveToNext())
            }
            // Closing happens only on the success path; the catch block below only logs.
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExp getShgData").d(sqLiteException.message + "")
        }
        return shgList
    }

    // Returns the last row of the query result, or null when there is none.
    private fun getISShgData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): Shglist? {
        // Every row overwrites shgData, so only the last row survives, and it costs one status
        // lookup per row. Unlike getShgData, gpName is not read here.
        var shgData: Shglist? = null

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {

                        shgData = Shglist()

                        shgData.shgId = cursor.getInt(cursor.getColumnIndex("id"))
                        shgData.voId = cursor.getInt(cursor.getColumnIndex("voId"))
                        shgData.shgName = cursor.getString(cursor.getColumnIndex("shgName"))
                        shgData.gpId = cursor.getInt(cursor.getColumnIndex("gpId"))
                        shgData.isAssigned = cursor.getInt(cursor.getColumnIndex("isAssigned"))
                        shgData.dataStatus = shgData.shgId?.let {
                            getUserShgDataStatusById(
                                context,
                                userDetails, it
                            )
                        }

                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExp getShgData").d(sqLiteException.message + "")
        }

        return shgData
    }


    private fun getVillageData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<VillageList> {
        val villageList: MutableList<VillageList> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val villageData = VillageList()

                    villageData.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                    villageData.villageName = cursor.getString(cursor.getColumnIndex("village_name"))
                    villageData.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    villageData.dataStatus = cursor.getInt(cursor.getColumnIndex("data_status"))

                    villageList.add(villageData)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExp getShgData").d(sqLiteException.message + "")
        }
        return villageList
    }

    fun setVillageDataStatus(
        context: Context,
        userDetails: UserDetails,
        villageId: Int,
        status: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("villageList", userDetails, "en")
        try {
            // The update runs in the background task and returns right away, so a read made
            // straight after this call may still see the old data_status. The outer catch only
            // covers errors thrown while launching the task, not errors from the update itself.
            lifecycleScope.executeAsyncTask(onPreExecute = {
            }, doInBackground = {
                try {
                    val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                    val cv =
                        ContentValues().apply {
                            // data_status is written as text even though getVillageDataStatusById
                            // reads it back with getInt, which relies on SQLite converting the
                            // numeric text.
                            put("data_status", status.toString())
                        }

                    // villageId is an Int, so putting it straight into the WHERE clause cannot
                    // inject SQL text. If no row matches, nothing is changed and no error is
                    // raised.
                    db.update(
                        tblName,
                        cv,
                        "village_id=$villageId",
                        null
                    )
                    db.close()
                } catch (sqLiteException: SQLException) {
                    Timber.tag("SQLExp25").d(sqLiteException.message + "")
                }
            }, onPostExecute = {})
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLException25").d("" + sqLiteException)
        }
    }

    fun updateMembers(
        context: Context,
        userDetails: UserDetails,
        member_id: Int,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("members", userDetails, "en")
        Timber.tag("InsideUpdate").d("Working $member_id")
        try {
            lifecycleScope.executeAsyncTask(onPreExecute = {
            }, doInBackground = {
                try {

                // The database is not closed here, unlike in setVillageDataStatus. Any Exception
                // is caught, so a failed update is only logged.
                val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
                val cv = ContentValues().apply {
                    // updated_date is stored as the string form of the current epoch milliseconds,
                    // the value that getMemberDataSing later reads back.
                    put("updated_date", System.currentTimeMillis().toString())
                }
                // The member id is passed as a bound argument, not spliced into the SQL text.
                db.update(tblName,
                    cv,
                    "id =?",
                    arrayOf(member_id.toString()))
                Timber.tag("InsideUpdate").d("Database Cursor $tblName")
                } catch (e: Exception) {
                    Timber.tag("InsideUpdate").d("Database error: ${e.message} ${member_id}")
                }
            }, onPostExecute = {})
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLException25").d("" + sqLiteException)
        }
    }
    /**
     * Returns 0 when the village has no row or the query fails, so a caller cannot tell a missing
     * village apart from a stored status of 0.
     */
    fun getVillageDataStatusById(context: Context, userDetails: UserDetails, villageId: Int): Int {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("villageList", userDetails, "en")


        var query: String? = "SELECT data_status FROM $tblName WHERE village_id = $villageId"
        var villageDataStatus = 0
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                // Only the first matching row is used if village_id is not unique.
                villageDataStatus = cursor.getInt(cursor.getColumnIndex("data_status"))
            } else {
                villageDataStatus = 0
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpShgDataStatusById").d(sqLiteException.message + "")
        }
        return villageDataStatus
    }

    /**
     * Returns an empty string when there is no matching row or when an SQLException occurs.
     */
    fun getUserShgDataStatusById(context: Context, userDetails: UserDetails, id: Int): String {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tblName = dbUtil.getTableName("userShgs", userDetails, "en")


        var query: String? = "SELECT data_status FROM $tblName WHERE id = $id"
        var shgDataStatus = ""
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)
            shgDataStatus = if (cursor != null && cursor.moveToFirst()) {
                // getString can return null for an SQL NULL, which would break the non-null String
                // return type.
                cursor.getString(cursor.getColumnIndex("data_status"))
            } else {
                ""
            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpShgDataStatusById").d(sqLiteException.message + "")
        }
        return shgDataStatus
    }

    private fun getMemberData(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
        userDetails: UserDetails,
        entId: Int
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberId = cursor.getString(cursor.getColumnIndex("memberId"))
                    member.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    member.memGender = cursor.getInt(cursor.getColumnIndex("memGender"))
                    member.memReligion = cursor.getInt(cursor.getColumnIndex("memReligion"))
                    member.socialCategory = cursor.getInt(cursor.getColumnIndex("socialCategory"))
                    member.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribalCategory"))
                    member.dob = cursor.getString(cursor.getColumnIndex("dob"))
                    member.age = cursor.getInt(cursor.getColumnIndex("age"))
                    member.disabilityDetails = cursor.getInt(cursor.getColumnIndex("disabilityDetails"))
                    member.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))
                    // An id that is not numeric leaves applRankCount null and skips the count
                    // query.
                    member.applRankCount = member.id?.toIntOrNull()?.let {
                        getMemberApplicationsCount(
                            context = context, userDetails = userDetails, memId = it, entId = entId


                        )
                    }


                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }

        return memberData
    }


    /**
     * Reads updated_date from the first row only. When there are no rows, or the query fails, the
     * returned Members is blank and never null.
     */
    private fun getMemberDataSing(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
    ): Members {
        val memberData: MutableList<Members> = mutableListOf()
        val member = Members()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)


            val cursor: Cursor? = db.rawQuery(query, null)


            if (cursor != null && cursor.moveToFirst()) {

                member.updateDate = cursor.getString(cursor.getColumnIndex("updated_date"))

            }

            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }


        return member
    }

    /**
     * Reads only the first row of the query and fills socialCategory, dob, age, tribalCategory and
     * hHhead when they hold usable values. Fields without a value keep their Members defaults, and
     * an empty result returns a blank Members.
     */
    private fun getMemberDataSing2(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
    ): Members {
        val memberData: MutableList<Members> = mutableListOf()
        val member = Members()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)


            val cursor: Cursor? = db.rawQuery(query, null)


            if (cursor != null && cursor.moveToFirst()) {

                val socialCategoryRank = cursor.getString(cursor.getColumnIndex("mem_social_category"))
                val dobR = cursor.getLong(cursor.getColumnIndex("mem_dob"))
                val tribalCategoryR = cursor.getString(cursor.getColumnIndex("mem_tribal_category"))
                val hHheadR = cursor.getString(cursor.getColumnIndex("mem_head_household"))

                // The column may hold SQL NULL or the literal text "null", and both are skipped.
                // Any other non-numeric text makes toInt throw NumberFormatException, which the
                // SQLException handler below does not catch.
                if (socialCategoryRank != null && socialCategoryRank != "null"){
                    member.socialCategory = socialCategoryRank.toInt()
                }
                // A stored 0 is treated as "no date of birth", so dob and age stay unset on the
                // member rather than showing an age counted from the epoch.
                if (dobR != 0L){
                    member.dob = dobR.toString()
                    if (member.dob != null){
                        member.age =  member.dob?.toLong()?.let { calculateAgeUsingLocalDate(it) }
                    }
                }
                if (tribalCategoryR != null && tribalCategoryR != "null"){
                    member.tribalCategory = tribalCategoryR
                }

                if (hHheadR != null && hHheadR != "null"){
                    member.hHhead = hHheadR
                }

            }
            cursor?.close()
            db.close()
        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }


        return member
    }


    /**
     * Converts an epoch-millisecond birth timestamp to whole years of age, using the device time
     * zone for both the birth date and today. For example, a birth date of 2000-06-15 gives 23 on
     * 2024-06-14 and 24 from 2024-06-15, because Period counts only completed years.
     */
    private fun calculateAgeUsingLocalDate(timestamp: Long): Int {
        val birthDate = Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val currentDate = LocalDate.now()
        return Period.between(birthDate, currentDate).years
    }



    private fun getMemberDataProfileSubmitted(
        context: Context,
        dbName: String,
        tblName: String,
        query: String,
        userDetails: UserDetails,
        entId: Int
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberId = cursor.getString(cursor.getColumnIndex("memberId"))
                    member.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    member.memGender = cursor.getInt(cursor.getColumnIndex("memGender"))
                    member.memReligion = cursor.getInt(cursor.getColumnIndex("memReligion"))
                    member.socialCategory = cursor.getInt(cursor.getColumnIndex("socialCategory"))
                    member.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribalCategory"))
                    member.dob = cursor.getString(cursor.getColumnIndex("dob"))
                    member.age = cursor.getInt(cursor.getColumnIndex("age"))
                    member.disabilityDetails = cursor.getInt(cursor.getColumnIndex("disabilityDetails"))
                    member.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))

                    // This version counts with getMemberApplicationsCountProfileSubmitted, which
                    // is the only difference from getMemberData with entId.
                    member.applRankCount = member.id?.toIntOrNull()?.let {
                        getMemberApplicationsCountProfileSubmitted(
                            context = context, userDetails = userDetails, memId = it, entId =entId


                        )
                    }

                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData1").d(sqLiteException.message + "")
        }

        return memberData
    }


    /**
     * Builds the full member view. For each row it runs up to four more lookups (application
     * count, saved LH profile, LH profile exists, basic profile), each keyed on the row id.
     */
    private fun getMemberData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val lHProfileDao = LHProfileDao()
            val basicProfileDao = BasicProfileDao()

            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberId = cursor.getString(cursor.getColumnIndex("memberId"))
                    member.memOrgId = cursor.getString(cursor.getColumnIndex("memOrgId"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("memberName"))
                    member.memGender = cursor.getInt(cursor.getColumnIndex("memGender"))
                    member.memReligion = cursor.getInt(cursor.getColumnIndex("memReligion"))
                    member.socialCategory = cursor.getInt(cursor.getColumnIndex("socialCategory"))
                    member.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribalCategory"))
                    member.dob = cursor.getString(cursor.getColumnIndex("dob"))
                    member.age = cursor.getInt(cursor.getColumnIndex("age"))
                    member.disabilityDetails =
                        cursor.getInt(cursor.getColumnIndex("disabilityDetails"))
                    member.hHhead = cursor.getString(cursor.getColumnIndex("hHhead"))
                    member.applRankCount = member.id?.toIntOrNull()?.let {
                        getAllMemberApplicationsCount(
                            context = context, userDetails = userDetails, memId = it,
                        )
                    }
                    member.isLHPSaved = member.id?.toIntOrNull()?.let {
                        lHProfileDao.getLhProfileIsSaved(
                            context = context, userDetails = userDetails, id = it,
                        )
                    }
                    member.isExist = member.id?.toIntOrNull()?.let {
                        lHProfileDao.getLhProfileIsExist(
                            context = context, userDetails = userDetails, id = it,
                        )
                    }
                    // Unlike the three lookups above, this one passes the id as a string, so a
                    // non-numeric id still runs this lookup.
                    member.isEntMember = member.id?.let {
                        basicProfileDao.getSavedBasicProfileInt(
                            context = context, userDetails = userDetails, id = it,
                        )
                    }
                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData").d(sqLiteException.message + "")
        }
        return memberData
    }

    /**
     * Reads only id and mem_name, so every other Members field keeps its default.
     */
    private fun getAllMemberData(
        context: Context,
        dbName: String,
        query: String,
        userDetails: UserDetails
    ): MutableList<Members> {
        val memberData: MutableList<Members> = mutableListOf()
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val lHProfileDao = LHProfileDao()


            val cursor: Cursor? = db.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val member = Members()
                    member.id = cursor.getString(cursor.getColumnIndex("id"))
                    member.memberName = cursor.getString(cursor.getColumnIndex("mem_name"))

                    memberData.add(member)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            db.close()

        } catch (sqLiteException: SQLException) {
            Timber.tag("SQLExpMemberData").d(sqLiteException.message + "")
        }
        return memberData
    }

}

/*
 * Keeps each member's basic profile, demographic categories and scheme JSON in a memBasicProfile
 * table, inside a database named through DbUtil from the UserDetails. Most public methods only
 * work out the database and table names, then hand off to a private helper. That helper opens the
 * database, runs one update, insert, delete or query, and closes it again. Single-member writers
 * update the row keyed by member_id first and insert only when nothing matched, while the bulk
 * writer inserts without that check. Readers take the first matching row and fall back to default
 * objects, empty strings, 0 or null when nothing is found; SQL errors are logged with Timber and
 * swallowed, so callers see the same fallbacks, and getSavedBasicProfileAllInt alone also reads a
 * hierarchyData database.
 */
package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.SQLException

import com.brarevia.vprp.models.logout.models.BasicProfile
import com.brarevia.vprp.models.logout.models.Demography
import com.brarevia.vprp.models.logout.models.SaveBasicProfile
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.utils.DbUtil

import timber.log.Timber

import unnamed.AppConstants

/**
 * Holds no state of its own; each call builds its own DbUtil, opens the database and closes it
 * before returning, so instances can be created freely.
 */
class BasicProfileDao {
    /**
     * Upserts one member's basic profile fields (not demography or schemes) into the userData
     * memBasicProfile table; see insertBasicProfile for the update-then-insert rule.
     */
    fun saveBasicProfile(context: Context, userDetails: UserDetails, basicProfile: BasicProfile) {
        val dbUtil = DbUtil()
        insertBasicProfile(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            basicProfile
        )
    }

    /**
     * Clears every row of the memBasicProfile table while keeping the table itself, since a null
     * where clause makes delete match all rows.
     */
    fun deleteALLBasicProfile(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName: String = dbUtil.getDatabaseName("userData", userDetails)
        val tblName: String =
            dbUtil.getTableName("memBasicProfile", userDetails, "en")
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            sampleDB.delete(tblName, null, null)
            sampleDB.close()
        } catch (e: SQLException) {
            // The failure is only logged, so callers cannot tell whether the table was cleared.
            Timber.tag("SQLException").d("$e")
        }
    }

    /**
     * Writes only the four demographic category columns of one member's row; other columns of an
     * existing row are left as they are.
     */
    fun saveDemography(context: Context, userDetails: UserDetails, demography: Demography) {
        val dbUtil = DbUtil()
        insertDemography(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            demography
        )
    }

    /**
     * Stores the scheme JSON for one member together with a submit flag; profileValue lands in
     * profile_submit, which the submitted-profile reads and the group count filter on with the
     * value 1.
     */
    fun saveSchemes(context: Context, userDetails: UserDetails, json: String, memberId: String,profileValue:Int) {
        val dbUtil = DbUtil()
        insertSchemes(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            json,
            memberId,
            profileValue
        )
    }
    /**
     * Bulk-loads a list of profiles, including demography, scheme map and the first flag, in one
     * database session.
     */
    fun saveAllBasicProfile(context: Context, userDetails: UserDetails, basicProfile: ArrayList<BasicProfile>) {
        val dbUtil = DbUtil()
        insertAllBasicProfile(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            basicProfile
        )
    }

    /**
     * Returns a BasicProfile for memID; when no row exists or the query fails, the result is a
     * freshly constructed BasicProfile with its default fields, not null.
     */
    fun getSavedBasicProfile(context: Context, userDetails: UserDetails, memID: String): BasicProfile {
        val dbUtil = DbUtil()
        return getBasicProfileData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }
    /**
     * Existence check: 1 when memBasicProfile holds a row for memID, 0 when it does not or the
     * query failed.
     */
    fun getSavedBasicProfileInt(context: Context, userDetails: UserDetails, memID: String): Int {
        val dbUtil = DbUtil()
        return getBasicProfileDataInt(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }


    /**
     * Counts members of group shgId that are both submitted (profile_submit = 1) in the userData
     * table and listed under mem_org_id = shgId in the hierarchyData members table. For example,
     * submitted ids [5, 7, 9] and hierarchy ids [7, 9, 11] give 2. If either query fails or finds
     * nothing, its list is empty and the count is 0.
     */
    fun getSavedBasicProfileAllInt(context: Context, userDetails: UserDetails, shgId: String): Int {
        val dbUtil = DbUtil()
        val commonIdCount = findCommonIdCount(
            getSchemesDataAllProfileSaveINT(
                context,
                dbUtil.getDatabaseName("userData", userDetails),
                dbUtil.getTableName("memBasicProfile", userDetails, "en"),
                shgId,
            ),
            getSchemesDataAllProfileSaveINT2(
                context,
                dbUtil.getDatabaseName("hierarchyData", userDetails),
                dbUtil.getTableName("members", userDetails, "en"),
                shgId,
            )
        )
        return commonIdCount
    }
    /**
     * Counts distinct values present in both lists. Duplicates collapse in the sets, so [1, 2, 2,
     * 3] and [2, 3, 3, 4] give {2, 3} and a result of 2; an empty list on either side gives 0.
     */
    fun findCommonIdCount(idList1: List<Int>, idList2: List<Int>): Int {
        val set1 = idList1.toSet()
        val set2 = idList2.toSet()
        return set1.intersect(set2).toList().size // Using intersect to find common elements
    }

    /**
     * Returns the shg_id of every stored row in cursor order, one entry per row, so a group with
     * three stored members appears three times; an empty table gives an empty list.
     */
    fun getSavedAllBasicProfile(context: Context, userDetails: UserDetails): ArrayList<Int> {
        val dbUtil = DbUtil()
        return getBasicAllProfileData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
        )
    }

    /**
     * Returns only the demographic category fields for memID, or a default Demography when there
     * is no row.
     */
    fun getSavedDemography(context: Context, userDetails: UserDetails, memID: String): Demography {
        val dbUtil = DbUtil()
        return getDemographyData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }

    /**
     * Returns the stored ent_map JSON for memID whatever its submit state. It returns an empty
     * string when there is no row, the column is NULL, or the query fails.
     */
    fun getSavedSchemes(context: Context, userDetails: UserDetails, memID: String): String {
        val dbUtil = DbUtil()
        return getSchemesData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }

    /**
     * Works like getSavedSchemes but only matches a row whose profile_submit is 1, so an
     * unsubmitted member yields an empty string.
     */
    fun getSavedSchemesProfileSubmitted(context: Context, userDetails: UserDetails, memID: String): String {
        val dbUtil = DbUtil()
        return getSchemesDataProfileSave(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }

    /**
     * Returns 1 when memID has a row with profile_submit = 1, and null otherwise, including on
     * query failure; no other number can come back because the WHERE clause fixes that column to
     * 1.
     */
    fun getSavedSchemesProfileSubmittedInt(context: Context, userDetails: UserDetails, memID: String): Int?{
        val dbUtil = DbUtil()
        return getSchemesDataProfileSaveINT(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }

    /**
     * Reads the full row for memID, including basic_profile_id and ent_map, into a
     * SaveBasicProfile that keeps its defaults when no row matches.
     */
    fun getAllSavedBasicProfile(context: Context, userDetails: UserDetails, memID: String): SaveBasicProfile {
        val dbUtil = DbUtil()
        return getAllBasicProfileData(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            memID
        )
    }

    /**
     * Reads every stored row of group shgId into SaveBasicProfile objects, substituting defaults
     * for NULL or absent optional columns.
     */
    fun getAllSavedBasicProfileList(context: Context, userDetails: UserDetails, shgId: String): List<SaveBasicProfile> {
        val dbUtil = DbUtil()
        return getAllBasicProfileList(
            context,
            dbUtil.getDatabaseName("userData", userDetails),
            dbUtil.getTableName("memBasicProfile", userDetails, "en"),
            shgId
        )
    }

    /**
     * Shared upsert shape for the single-row writers: update the row matched on member_id, and
     * insert only when the update reports that zero rows changed.
     */
    private fun insertBasicProfile(context: Context, dbName: String, tblName: String, basicProfile: BasicProfile) {
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            //Create contentValues to add key "column name" n value
            val contentValues = ContentValues()
            contentValues.put("vprp_month_year", basicProfile.vprpMonthYear)
            contentValues.put("shg_id", basicProfile.shgId)
            contentValues.put("shg_code", basicProfile.shgCode)
            contentValues.put("member_id", basicProfile.memberId)
            contentValues.put("member_code", basicProfile.memberCode)
            contentValues.put("vo_id", basicProfile.voId)
            contentValues.put("vo_code", basicProfile.voCode)
            contentValues.put("gp_id", basicProfile.gpId)
            contentValues.put("gp_code", basicProfile.gpCode)
            contentValues.put("village_id", basicProfile.villageId)
            contentValues.put("village_code", basicProfile.villageCode)
            contentValues.put("age", basicProfile.age)
            contentValues.put("head_of_household", basicProfile.headOfHousehold)
            contentValues.put("ward_no",basicProfile.wardNumber)
            contentValues.put("ward_name",basicProfile.wardName)
            // profile_submit is copied from the model here, so saving a basic profile also
            // overwrites any submit flag set earlier through saveSchemes.
            contentValues.put("profile_submit",basicProfile.profileSubmitted)

            // Update the existing row of this member, insert when none matched
            val id =
                sampleDB.update(tblName, contentValues, "member_id = " + basicProfile.memberId, null)
            // update returns the number of affected rows. A 0 means no row had this member_id yet,
            // so the same values, which already include member_id, are inserted as a new row, and
            // columns not set here, such as ent_map, are left to the table's defaults.
            if (id == 0) {
                sampleDB.insert(tblName, null, contentValues)
            }
            sampleDB.close()
        } catch (e: SQLException) {
            // The error is logged and swallowed, so the caller returns as if the save had
            // succeeded.
            Timber.tag("SQLException1").d("" + e.message)
        }
    }

    /**
     * Upserts the four demographic columns for demography.memberId using the same
     * update-then-insert order.
     */
    private fun insertDemography(context: Context, dbName: String, tblName: String, demography: Demography) {
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            //Create contentValues to add key "column name" n value
            val contentValues = ContentValues()
            contentValues.put("forest_rights_act_beneficiary", demography.forestRightsAct)
            contentValues.put("other_category", demography.otherCategory)
            contentValues.put("social_category", demography.socialCategory)
            contentValues.put("tribal_category", demography.tribalCategory)

            // Update the existing row of this member, insert when none matched
            val id = sampleDB.update(tblName, contentValues, "member_id = " + demography.memberId, null)
            if (id == 0) {
                // member_id is added only on the insert path: the update already locates the row
                // by it, and a new row needs it so later member_id lookups can find it.
                contentValues.put("member_id", demography.memberId)
                sampleDB.insert(tblName, null, contentValues)
            }
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException2").d("" + e.message)
        }
    }

    /**
     * Upserts ent_map and profile_submit for member_id and sets first to 1 on every call, whether
     * the row is updated or created.
     */
    private fun insertSchemes(context: Context, dbName: String, tblName: String, schemes: String, member_id: String,profile_submit: Int) {
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            //Create contentValues to add key "column name" n value
            val contentValues = ContentValues()
            contentValues.put("ent_map", schemes)
            contentValues.put("profile_submit", profile_submit)
            contentValues.put("first", 1)

            // Update the existing row of this member, insert when none matched
            val id =
                sampleDB.update(tblName, contentValues, "member_id = ?", arrayOf(member_id))
            // Zero updated rows means the member has no row yet, so member_id is added and a row
            // holding only these three columns plus the key is inserted.
            if (id == 0) {
                contentValues.put("member_id", member_id)
                sampleDB.insert(tblName, null, contentValues)
            }
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException3").d("" + e.message)
        }
    }

    /**
     * Inserts one row per list element while a single database handle stays open; there is no
     * update step, so these rows are added to whatever the table already holds.
     */
    private fun insertAllBasicProfile(context: Context, dbName: String, tblName: String, basicProfileList: ArrayList<BasicProfile>) {
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            //Create contentValues to add key "column name" n value
            for (basicProfile in basicProfileList) {
                val contentValues = ContentValues()
                contentValues.put("vprp_month_year", basicProfile.vprpMonthYear)
                contentValues.put("shg_id", basicProfile.shgId)
                // shg_code is written as an empty string for each row rather than taken from the
                // model.
                contentValues.put("shg_code", "")
                contentValues.put("member_id", basicProfile.memberId)
                contentValues.put("member_code", basicProfile.memberCode)
                contentValues.put("vo_id", basicProfile.voId)
                contentValues.put("vo_code", basicProfile.voCode)
                contentValues.put("gp_id",basicProfile.gpId)
                contentValues.put("gp_code", basicProfile.gpCode)
                contentValues.put("village_id", basicProfile.villageId)
                contentValues.put("village_code", basicProfile.villageCode)
                contentValues.put("forest_rights_act_beneficiary", basicProfile.forestRightsAct)
                contentValues.put("social_category", basicProfile.socialCategory)
                contentValues.put("tribal_category", basicProfile.tribalCategory)
                contentValues.put("other_category", basicProfile.otherCategory)
                contentValues.put("age", basicProfile.age)
                contentValues.put("head_of_household", basicProfile.headOfHousehold)
                contentValues.put("ward_no", basicProfile.wardNumber)
                contentValues.put("ward_name", basicProfile.wardName)
                contentValues.put("ent_map", basicProfile.entMap)
                contentValues.put("profile_submit", basicProfile.profileSubmitted)
                contentValues.put("first", basicProfile.first)

                // SQLiteDatabase.insert returns -1 instead of throwing when a row is rejected. The
                // loop therefore keeps going, and a rejected row is skipped without reaching the
                // catch block.
                sampleDB.insert(tblName, null, contentValues)
            }
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException4").d("" + e.message)
        }
    }

    /**
     * Maps the first row for member_id onto a new BasicProfile; ent_map and profile_submit are not
     * read by this query mapping.
     */
    private fun getBasicProfileData(context: Context, dbName: String, tblName: String, member_id: String): BasicProfile {
        // member_id is bound as a selection argument, so the string is matched exactly as given.
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val basicProfile = BasicProfile()
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            // moveToFirst is false for an empty result, leaving every field at its constructor
            // default.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    basicProfile.gpCode = cursor.getString(cursor.getColumnIndex("gp_code"))
                    basicProfile.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    basicProfile.memberCode = cursor.getString(cursor.getColumnIndex("member_code"))
                    basicProfile.memberId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    basicProfile.shgCode = cursor.getString(cursor.getColumnIndex("shg_code"))
                    basicProfile.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    basicProfile.villageCode = cursor.getString(cursor.getColumnIndex("village_code"))
                    basicProfile.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                    basicProfile.socialCategory = cursor.getInt(cursor.getColumnIndex("social_category"))
                    basicProfile.forestRightsAct = cursor.getInt(cursor.getColumnIndex("forest_rights_act_beneficiary"))
                    basicProfile.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribal_category"))
                    basicProfile.otherCategory = cursor.getInt(cursor.getColumnIndex("other_category"))
                    basicProfile.voCode = cursor.getString(cursor.getColumnIndex("vo_code"))
                    basicProfile.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    basicProfile.vprpMonthYear = cursor.getString(cursor.getColumnIndex("vprp_month_year"))
                    basicProfile.age = cursor.getInt(cursor.getColumnIndex("age"))
                    basicProfile.headOfHousehold = cursor.getString(cursor.getColumnIndex("head_of_household"))
                    basicProfile.wardNumber = cursor.getString(cursor.getColumnIndex("ward_no"))
                    basicProfile.wardName = cursor.getString(cursor.getColumnIndex("ward_name"))
                    // getColumnIndex returns -1 when the table has no first column, so the read is
                    // skipped and first keeps its default instead of the lookup failing.
                    if(cursor.getColumnIndex("first") != -1) {
                        basicProfile.first =
                            cursor.getInt(cursor.getColumnIndex("first"))
                    }
                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            // A missing table raises SQLiteException, which extends the caught
            // android.database.SQLException, so only a log line marks the failure and the default
            // object is returned.
            Timber.tag("SQLException5").d("" + e.message)
        }
        return basicProfile
    }
    /**
     * Only asks whether a row exists; the columns of the SELECT * result are never read.
     */
    private fun getBasicProfileDataInt(context: Context, dbName: String, tblName: String, member_id: String): Int {
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val basicProfile = BasicProfile()
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            if (cursor != null) {
                // Cursor and database are closed before the early return, because the close calls
                // below are not reached on this path.
                if (cursor.moveToFirst()) {
                    cursor.close()
                    sampleDB.close()
                    return 1
                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException5").d("" + e.message)
        }
        return 0
    }

    /**
     * Reads every row's shg_id, unfiltered, into a list.
     */
    private fun getBasicAllProfileData(context: Context, dbName: String, tblName: String): ArrayList<Int> {
        // Select All Query
        val selectQuery = "SELECT * FROM $tblName"
        val basicShgList = ArrayList<Int>()
        val basicProfile = BasicProfile()
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // One BasicProfile is reused as a holder for each row; only the Int it
                        // yields is kept, so overwriting it on the next row does not change
                        // earlier list entries.
                        basicProfile.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                        basicShgList.add(basicProfile.shgId!!)
                    } while (cursor.moveToNext())
                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException5").d("" + e.message)
        }
        return basicShgList
    }

    /**
     * Reads the four category columns of the first row for member_id into a fresh Demography;
     * nothing else about the member is read.
     */
    private fun getDemographyData(context: Context, dbName: String, tblName: String, member_id: String): Demography {
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val demography = Demography()
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    demography.forestRightsAct = cursor.getInt(cursor.getColumnIndex("forest_rights_act_beneficiary"))
                    demography.socialCategory = cursor.getInt(cursor.getColumnIndex("social_category"))
                    demography.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribal_category"))
                    demography.otherCategory = cursor.getInt(cursor.getColumnIndex("other_category"))
                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException6").d("" + e.message)
        }
        return demography
    }

    private fun getSchemesData(context: Context, dbName: String, tblName: String, member_id: String): String {
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
        var entMap = ""
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // getString returns null for a NULL column, and the elvis keeps the result an
                    // empty string.
                    entMap = cursor.getString(cursor.getColumnIndex("ent_map")) ?: ""

                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d("" + e.message)
        }
        return entMap
    }

    private fun getSchemesDataProfileSave(context: Context, dbName: String, tblName: String, member_id: String): String {
        // profile_submit=1 is a literal in the SQL, so rows saved with any other flag are
        // invisible to this read.
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ? AND profile_submit=1"
        var entMap = ""
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    entMap = cursor.getString(cursor.getColumnIndex("ent_map")) ?: ""

                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d("" + e.message)
        }
        return entMap
    }

    private fun getSchemesDataProfileSaveINT(context: Context, dbName: String, tblName: String, member_id: String): Int? {
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ? AND profile_submit=1"
        var profileSubmit: Int? = null
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    profileSubmit = cursor.getInt(cursor.getColumnIndex("profile_submit"))

                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d("" + e.message)
        }
        return profileSubmit
    }

    /**
     * Collects the member_id of every submitted row in group shg_id. cursor.use closes the cursor
     * even if reading throws, so only the database needs an explicit close.
     */
    private fun getSchemesDataAllProfileSaveINT(context: Context, dbName: String, tblName: String, shg_id: String): List<Int> {
        val newMemberIdList = mutableListOf<Int>()
        val selectQuery = "SELECT member_id FROM $tblName WHERE shg_id = ? AND profile_submit=1"

        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(shg_id))
            cursor.use {
                if (it != null && it.moveToFirst()) {
                    do {
                        newMemberIdList.add(it.getInt(it.getColumnIndex("member_id")))
                    } while (it.moveToNext())
                }
            }
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d("" + e.message)
        }

        return newMemberIdList
    }
    /**
     * Collects the id of every row in the hierarchy members table whose mem_org_id equals the
     * given value; getSavedBasicProfileAllInt passes its shgId here under the parameter member_id.
     */
    private fun getSchemesDataAllProfileSaveINT2(context: Context, dbName: String, tblName: String, member_id: String): List<Int> {
        val newMemberIdList = mutableListOf<Int>()
        val selectQuery = "SELECT id FROM $tblName WHERE mem_org_id = ?"

        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            cursor.use {
                if (it != null && it.moveToFirst()) {
                    do {
                        newMemberIdList.add(it.getInt(it.getColumnIndex("id")))
                    } while (it.moveToNext())
                }
            }
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException7").d("" + e.message)
        }

        return newMemberIdList
    }

    /**
     * Works like getBasicProfileData but fills a SaveBasicProfile, also reads basic_profile_id and
     * ent_map, and does not read first.
     */
    private fun getAllBasicProfileData(context: Context, dbName: String, tblName: String, member_id: String): SaveBasicProfile {
        val selectQuery = "SELECT * FROM " + tblName + " WHERE member_id = ?"
        val basicProfile = SaveBasicProfile()
        try {
            val sampleDB = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = sampleDB.rawQuery(selectQuery, arrayOf(member_id))
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    basicProfile.basicProfileId = cursor.getInt(cursor.getColumnIndex("basic_profile_id"))
                    basicProfile.gpCode = cursor.getString(cursor.getColumnIndex("gp_code"))
                    basicProfile.gpId = cursor.getInt(cursor.getColumnIndex("gp_id"))
                    basicProfile.memberCode = cursor.getString(cursor.getColumnIndex("member_code"))
                    basicProfile.memberId = cursor.getInt(cursor.getColumnIndex("member_id"))
                    basicProfile.shgCode = cursor.getString(cursor.getColumnIndex("shg_code"))
                    basicProfile.shgId = cursor.getInt(cursor.getColumnIndex("shg_id"))
                    basicProfile.villageCode = cursor.getString(cursor.getColumnIndex("village_code"))
                    basicProfile.villageId = cursor.getInt(cursor.getColumnIndex("village_id"))
                    basicProfile.voCode = cursor.getString(cursor.getColumnIndex("vo_code"))
                    basicProfile.voId = cursor.getInt(cursor.getColumnIndex("vo_id"))
                    basicProfile.vprpMonthYear = cursor.getString(cursor.getColumnIndex("vprp_month_year"))
                    basicProfile.forestRightsAct = cursor.getInt(cursor.getColumnIndex("forest_rights_act_beneficiary"))
                    basicProfile.socialCategory = cursor.getInt(cursor.getColumnIndex("social_category"))
                    basicProfile.tribalCategory = cursor.getInt(cursor.getColumnIndex("tribal_category"))
                    basicProfile.otherCategory = cursor.getInt(cursor.getColumnIndex("other_category"))
                    basicProfile.age = cursor.getInt(cursor.getColumnIndex("age"))
                    basicProfile.headOfHousehold = cursor.getString(cursor.getColumnIndex("head_of_household"))
                    basicProfile.wardNumber = cursor.getString(cursor.getColumnIndex("ward_no"))
                    basicProfile.wardName = cursor.getString(cursor.getColumnIndex("ward_name"))
                    // ent_map is assigned straight from getString, so a NULL column gives null
                    // here, unlike getSchemesData, which turns it into an empty string.
                    basicProfile.entMap = cursor.getString(cursor.getColumnIndex("ent_map"))
                }
            }
            cursor.close()
            sampleDB.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException8").d("" + e.message)
        }
        return basicProfile
    }

    /**
     * Builds one SaveBasicProfile per row of group shg_id in cursor order; an empty or failed
     * query gives an empty list.
     */
    private fun getAllBasicProfileList(context: Context, dbName: String, tblName: String, shg_id: String): List<SaveBasicProfile> {
        val query = "SELECT * FROM $tblName WHERE shg_id = ? "
        val profileList = mutableListOf<SaveBasicProfile>()

        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)
            val cursor = db.rawQuery(query, arrayOf(shg_id))

            // cursor?.use closes the cursor when the block ends, including when an exception
            // leaves it early.
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        val profile = SaveBasicProfile().apply {
                            basicProfileId = it.getInt(it.getColumnIndex("basic_profile_id"))
                            // Text columns that are NULL become empty strings instead of null.
                            gpCode = it.getString(it.getColumnIndex("gp_code")) ?: ""
                            gpId = it.getInt(it.getColumnIndex("gp_id"))
                            memberCode = it.getString(it.getColumnIndex("member_code")) ?: ""
                            memberId = it.getInt(it.getColumnIndex("member_id"))
                            shgCode = it.getString(it.getColumnIndex("shg_code")) ?: ""
                            shgId = it.getInt(it.getColumnIndex("shg_id"))
                            villageCode = it.getString(it.getColumnIndex("village_code")) ?: ""
                            villageId = it.getInt(it.getColumnIndex("village_id"))
                            voCode = it.getString(it.getColumnIndex("vo_code")) ?: ""
                            voId = it.getInt(it.getColumnIndex("vo_id"))
                            // A NULL month-year falls back to AppConstants.MONTH_YEAR.
                            vprpMonthYear = it.getString(it.getColumnIndex("vprp_month_year")) ?: AppConstants.MONTH_YEAR

                            // Handle possibly missing columns
                            forestRightsAct = it.getColumnIndex("forest_rights_act_beneficiary")
                                .takeIf { index -> index != -1 && !it.isNull(index) }
                                ?.let { index -> it.getInt(index) } ?: 0
                            // These three category columns are read without the missing-column
                            // guard, so this read requires them to exist in the table.
                            socialCategory = it.getInt(it.getColumnIndex("social_category"))
                            tribalCategory = it.getInt(it.getColumnIndex("tribal_category"))
                            otherCategory = it.getInt(it.getColumnIndex("other_category"))

                            // age falls back to 1 when the column is missing or NULL, whereas
                            // forestRightsAct above falls back to 0.
                            age = it.getColumnIndex("age")
                                .takeIf { index -> index != -1 && !it.isNull(index) }
                                ?.let { index -> it.getInt(index) } ?: 1

                            headOfHousehold = it.getColumnIndex("head_of_household")
                                .takeIf { index -> index != -1 && !it.isNull(index) }
                                ?.let { index -> it.getString(index) } ?: ""

                            wardNumber = it.getColumnIndex("ward_no")
                                .takeIf { index -> index != -1 && !it.isNull(index) }
                                ?.let { index -> it.getString(index) } ?: ""

                            wardName = it.getColumnIndex("ward_name")
                                .takeIf { index -> index != -1 && !it.isNull(index) }
                                ?.let { index -> it.getString(index) } ?: ""

                            entMap = it.getColumnIndex("ent_map")
                                .takeIf { index -> index != -1 && !it.isNull(index) }
                                ?.let { index -> it.getString(index) } ?: ""
                        }

                        // Each row gets its own SaveBasicProfile, unlike the reused holder in
                        // getBasicAllProfileData, so list entries do not affect one another.
                        profileList.add(profile)
                    } while (it.moveToNext())
                }
            }

            // The database is closed only after the cursor block has finished and closed the
            // cursor.
            db.close()
        } catch (e: SQLException) {
            Timber.tag("SQLException9").d("" + e.message)
        }

        return profileList
    }


}

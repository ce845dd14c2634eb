/*
 * Keeps the ranks and workflow status of entitlement applications in a per-user local SQLite
 * database. It also counts applications and sets data_status on shg, vo and gp rows of a hierarchy
 * database. A rank write loads the application by id, its entitlement and the peer list from
 * EntitlementApplicationDao, and refuses a rank larger than the peer count with a Toast. It then
 * builds a WHERE clause from ranking_type and isGroup and updates one rank column. Validation
 * loads a category's list, checks ranks for zeros and clashes, and on success stamps each listed
 * id with a status code through setApplicationsStatus. The class has no fields; every method that
 * touches storage gets its database and table names from DbUtil, opens the database, runs its
 * statement and closes it.
 */
package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.utils.DbUtil
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.lang.ref.WeakReference
import unnamed.AppConstants
import unnamed.VprpPreference

/**
 * Validates and saves the ranks of entitlement applications in the local database.
 */
class EntitlementApplicationRankingDao {
    /**
     * Returns true when the rank is out of range, and every caller treats true as a rejection. The
     * upper bound is the size of the peer list. With 5 applications, rank 6 gives true, so the
     * caller shows a Toast and returns false, while rank 5 gives false and the write goes ahead.
     * Zero and negative ranks pass this check, because only the upper bound is tested.
     */
    fun validateRankInfo(rank: Int, applications: List<EntitlementApplication>): Boolean {
        return rank > applications.size
    }

    /**
     * Writes the shg-level rank and reason for the application applId, after checking the rank
     * against the size of its peer list. The peer list depends on the entitlement's ranking_type.
     * The rows touched are one id, the application with its similar applications, or every row of
     * the same entitlement, org and first beneficiary.
     */
    fun updateApplicationShgRanking(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        rank: Int,
        reason: String
    ): Boolean {
        // The database name comes from DbUtil keyed by "userData" and the user, and the table name
        // from "entApplication"; every method in this class that writes ranks uses this same pair.
        val database_name: String =
            DbUtil().getDatabaseName("userData", userDetails)
        val table_name: String =
            DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlementApplicationDao: EntitlementApplicationDao = EntitlementApplicationDao()
        val entitlementDao: EntitlementDao = EntitlementDao()
        val entitlementAppl: EntitlementApplication? =
            entitlementApplicationDao.getEntitlementApplById(context, applId, userDetails)
        // An application that is not found gives entId -1, so the entitlement lookup below is
        // asked for id -1 rather than skipped.
        val currentEntId: Int = entitlementAppl?.entId ?: -1
        val entitlement: Entitlements? =
            entitlementDao.getEntitlementById(context, currentEntId, userDetails)
        var applList: List<EntitlementApplication>? = null
        // Kotlin's nullable equals returns false when ranking_type or the whole entitlement is
        // null, so a missing entitlement falls into the else branch.
        if (entitlement?.ranking_type.equals("SINGLE")) {
            val currentEntRef: Int? = entitlementAppl?.orgId
            val originalEntId: Int? = entitlement?.id?.toIntOrNull()
            if (entitlementAppl != null && currentEntRef != null && originalEntId != null) {
                // The SINGLE and non-SINGLE lookups pass the same entitlement id and orgId with 0
                // as the fourth argument; they differ only in the last flag, false here and true
                // below.
                applList = entitlementApplicationDao.getEntitlementApplications(
                    context,
                    userDetails,
                    originalEntId, currentEntRef,
                    0, false
                )

            }
        } else {
            // The else branch fetches peers only when both the entitlement and the application
            // exist; otherwise applList stays null.
            if (entitlement != null && entitlementAppl != null) {
                val currentEntRef: Int? = entitlementAppl?.orgId
                val originalEntId: Int? = entitlement?.id?.toIntOrNull()
                if (currentEntRef != null && originalEntId != null) {
                    applList = entitlementApplicationDao.getEntitlementApplications(
                        context,
                        userDetails,
                        originalEntId, currentEntRef,
                        0, true
                    )
                }
            }
        }
        // When no peer list could be built, the range check is skipped and the write still goes
        // ahead.
        if (applList != null) {
            if (validateRankInfo(rank, applList)) {
                val msg: String = context.getString(R.string.msg_rank_should_not_greater)
                Toast.makeText(
                    context,
                    msg,
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }

        // Only the shg rank column and the reason are written here; the vo and gp rank columns are
        // left as they are.
        val cv: ContentValues = ContentValues()
        cv.put("ent_appl_rank", rank)
        cv.put("ent_appl_reason", reason)

        var imagesIds: MutableList<EntitlementApplication>? = null
        var selection: String = ""
        // For SINGLE ranking the target starts as the single row with this id. Group entitlements
        // (isGroup == 1) widen it to the application plus its similar applications.
        if (entitlement != null && entitlement.ranking_type.equals(
                "SINGLE"
            )
        ) {
            selection = "id" + " = " + applId

            val isGroupEntitlement: Int? = entitlement.isGroup
            if (isGroupEntitlement != null && isGroupEntitlement == 1) {
                if (applList != null && entitlementAppl != null) {
                    // Similar applications are looked for inside the full peer list, not only
                    // among ranked ones, so unranked siblings receive the same rank.
                    imagesIds = EntitlementApplicationDao().getSimilarAppls(
                        entitlementAppl,
                        applList
                    )
                }
                if (entitlementAppl != null) {
                    // The application itself is appended so that the IN list below covers it
                    // together with its siblings.
                    imagesIds?.add(entitlementAppl)
                }

                // Example: siblings 12 and 15 plus the application 9 give "id IN (12,15,9)". When
                // imagesIds stays null because no peer list was found, the string reads "id IN
                // (null)", which matches no row.
                selection = "id" + " IN (" + imagesIds?.map { it.id }
                    ?.joinToString(",") + ")"
            }

        } else {
            // Takes the first beneficiary's memId. An empty beneficiaries list gives null, so the
            // clause below then matches no row.
            val memId: Int? = entitlementAppl?.beneficiaries?.firstOrNull()?.memId
            // Example: entId 4, orgId 31 and memId 77 give "ent_id = 4 AND org_id = 31 AND mem_id
            // = 77". Every row for that entitlement, org and member receives the same rank and
            // reason.
            selection =
                "ent_id" + " = " + entitlementAppl?.entId + " AND " + "org_id" + " = " + entitlementAppl?.orgId + " AND " + "mem_id = " + memId
        }
        try {
            // The database is opened in MODE_PRIVATE for this single update and closed straight
            // after, so nothing is held open between calls.
            val myDatabase: SQLiteDatabase =
                context.openOrCreateDatabase(
                    database_name,
                    Context.MODE_PRIVATE,
                    null
                )
            // Values are concatenated into the selection and whereArgs is null. The count of
            // updated rows is not used.
            myDatabase.update(
                table_name,
                cv,
                selection,
                null
            )
            myDatabase.close()
        } catch (e: java.sql.SQLException) {
            Log.e("SQLException1", "" + e)
        }
        // Returns true once the rank check has passed, whatever number of rows the update actually
        // touched.
        return true
    }

    /**
     * Writes the vo-level rank (ent_appl_vo_rank) for applId. The peer list is read per vo number
     * taken from preferences. The rows touched are one id, the application with its similar or
     * similar non-member applications, or every row of the same entitlement and member.
     */
    fun updateApplicationVoRanking(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        rank: Int
    ): Boolean {
        val database_name: String =
            DbUtil().getDatabaseName("userData", userDetails)
        val table_name: String =
            DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlementApplicationDao: EntitlementApplicationDao = EntitlementApplicationDao()
        val entitlementDao: EntitlementDao = EntitlementDao()
        val entitlementAppl: EntitlementApplication? =
            entitlementApplicationDao.getEntitlementApplById(context, applId, userDetails)
        // A missing application leaves currentEntId null, and the entitlement lookup is then
        // skipped, giving null.
        val currentEntId: Int? = entitlementAppl?.entId
        val entitlement: Entitlements? =
            if (currentEntId != null) entitlementDao.getEntitlementById(context, currentEntId, userDetails) else null
        // vo_num is stored as a string in VprpPreference; a missing or non-numeric value parses to
        // null below.
        val vo_num: String? = VprpPreference.instance?.getString(context, "vo_num")
        var applList: List<EntitlementApplication>? = null
        // For SINGLE ranking the peer list needs both a numeric entitlement id and a numeric vo
        // number; if either fails to parse, applList stays null and the range check is skipped.
        if (entitlement?.ranking_type.equals("SINGLE")) {
            val originalEntId: Int? = entitlement?.id?.toIntOrNull()
            val voNum: Int? = vo_num?.toIntOrNull()
            if (originalEntId != null && voNum != null) {
                applList = entitlementApplicationDao.getVoEntitlementApplications(
                    context,
                    userDetails,
                    originalEntId, voNum, 0,
                    false, false
                )
            }
        } else {
            // The non-SINGLE lookup needs the application and its memId. Unlike the SINGLE branch,
            // an unparsable entitlement id or vo number is passed on as -1 instead of skipping the
            // lookup.
            val memberId: Int? = entitlementAppl?.memId
            if (entitlementAppl != null) {
                if (memberId != null) {
                    applList = entitlementApplicationDao.getVoEntitlementApplications(
                        context,
                        userDetails,
                        entitlement?.id?.toIntOrNull() ?: -1, vo_num?.toIntOrNull() ?: -1,
                        memberId, true, false
                    )
                }
            }
        }

        if (applList != null) {
            if (validateRankInfo(rank, applList)) {
                val msg: String = context.getString(R.string.msg_rank_should_not_greater)
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                return false
            }
        }

        val cv: ContentValues = ContentValues()
        // Only the vo rank column is written; the shg rank and reason are untouched.
        cv.put("ent_appl_vo_rank", rank)

        var imagesIds: MutableList<EntitlementApplication>? = null
        var selection: String = ""
        if (entitlement?.ranking_type.equals("SINGLE")) {
            selection = "id" + " = " + applId

            val isGroupEntitlement: Int? = entitlement?.isGroup
            if (isGroupEntitlement != null && isGroupEntitlement == 1) {
                val memId: Int? = entitlementAppl?.memId
                if (entitlementAppl != null) {
                    // A memId of 0 selects getSimilarAppls, and any other value, including null,
                    // selects getSimilarNonMemberAppls. Both search the peer list for the
                    // application's siblings.
                    if (memId == null || memId != 0) {
                        if (applList != null) {
                            imagesIds = EntitlementApplicationDao().getSimilarNonMemberAppls(
                                entitlementAppl,
                                applList
                            )
                        }
                    } else {
                        if (applList != null) {
                            imagesIds = EntitlementApplicationDao().getSimilarAppls(
                                entitlementAppl,
                                applList
                            )
                        }
                    }
                }
                if (entitlementAppl != null) {
                    imagesIds?.add(entitlementAppl)
                }

                selection = "id" + " IN (" + imagesIds?.map { it.id }
                    ?.joinToString(",") + ")"
            }

        } else {
            // Non-SINGLE ranking updates every row of this entitlement for the same member,
            // without an org_id term. Example: ent 4, member 77 gives "ent_id = 4 AND mem_id =
            // 77"; a null memId writes "mem_id = null", which matches no row.
            selection =
                "ent_id" + " = " + entitlementAppl?.entId + " AND " + "mem_id = " + entitlementAppl?.memId.toString()
        }
        try {
            val myDatabase: SQLiteDatabase =
                context.openOrCreateDatabase(
                    database_name,
                    Context.MODE_PRIVATE,
                    null
                )
            myDatabase.update(
                table_name,
                cv,
                selection,
                null
            )
            myDatabase.close()
        } catch (e: java.sql.SQLException) {
            Log.e("SQLException2", "" + e)
        }
        return true
    }

    /**
     * Renumbers a run of already ranked vo applications. It starts at index position of the ranked
     * list and gives consecutive ranks beginning at rank. When there is nothing to cascade, it
     * falls back to updateApplicationVoRanking for applId alone.
     */
    fun updateMultipleApplicationVoRanking(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        rank: Int,
        position: Int
    ): Boolean {
        // The parameter is copied into a var so each pass of the loop below can raise it by one.
        var rank: Int = rank
        val database_name: String =
            DbUtil().getDatabaseName("userData", userDetails)
        val table_name: String =
            DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlementApplicationDao: EntitlementApplicationDao = EntitlementApplicationDao()
        val entitlementDao: EntitlementDao = EntitlementDao()
        // Everything runs inside this try, so any exception from the lookups or the loop ends the
        // call with false.
        try {
            val entitlementAppl: EntitlementApplication? =
                entitlementApplicationDao.getEntitlementApplById(context, applId, userDetails)
            val currentEntId: Int = entitlementAppl?.entId ?: -1
            val entitlement: Entitlements? =
                entitlementDao.getEntitlementById(context, currentEntId, userDetails)
            val vo_num: String? = VprpPreference.instance?.getString(context, "vo_num")
            var applList: List<EntitlementApplication>? = null
            // Unlike updateApplicationVoRanking, the list is fetched even when the entitlement id
            // or vo number does not parse; -1 is passed in their place.
            if (entitlement?.ranking_type.equals("SINGLE")) {
                applList = entitlementApplicationDao.getVoEntitlementApplications(
                    context,
                    userDetails,
                    entitlement?.id?.toIntOrNull() ?: -1, vo_num?.toIntOrNull() ?: -1,
                    0, false, false
                )
            } else {
                val memberId: Int = entitlementAppl?.memId ?: -1
                applList = entitlementApplicationDao.getVoEntitlementApplications(
                    context,
                    userDetails,
                    entitlement?.id?.toIntOrNull() ?: -1, vo_num?.toIntOrNull() ?: -1,
                    memberId, true, false
                )
            }
            if (applList != null) {
                if (validateRankInfo(rank, applList)) {
                    val msg: String = context.getString(R.string.msg_rank_should_not_greater)
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    return false
                }
            }
            // Only applications whose vo rank is above 0 take part; a null rank counts as 0. The
            // cascade walks this list in the order the DAO returned it.
            val selectedEntitlement = applList?.filter { (it.entApplVoRank ?: 0) > 0 }?.toMutableList()
            if (selectedEntitlement != null) {
                // With one ranked application or none there is nothing to shift, so the
                // single-application update is used instead.
                if (selectedEntitlement.size > 1) {
                    // The loop covers indexes from position up to size - rank. Example: 5 ranked,
                    // rank 2, position 1 updates indexes 1, 2 and 3 with ranks 2, 3 and 4. With
                    // position 4, 4 < 4 fails and the single update runs.
                    if (position < selectedEntitlement.size - rank + 1) {
                        for (i in position until selectedEntitlement.size - rank + 1) {
                            val cv: ContentValues = ContentValues()
                            // A fresh ContentValues per row carries the current value of rank,
                            // which grows by one each iteration.
                            cv.put("ent_appl_vo_rank", rank)

                            var imagesIds: MutableList<EntitlementApplication> =
                                mutableListOf<EntitlementApplication>()
                            var selection: String = ""
                            // The targeting rules match updateApplicationVoRanking, except that
                            // siblings are looked for among the ranked applications only, not in
                            // the full peer list.
                            if (entitlement?.ranking_type.equals("SINGLE")) {
                                selection =
                                    "id" + " = " + selectedEntitlement.get(i).id

                                val isGroupEntitlement: Int? = entitlement?.isGroup
                                if (isGroupEntitlement != null && isGroupEntitlement == 1) {
                                    val memId: Int? = selectedEntitlement.get(i).memId
                                    if (memId == null || memId != 0) {
                                        imagesIds =
                                            EntitlementApplicationDao().getSimilarNonMemberAppls(
                                                selectedEntitlement.get(i),
                                                selectedEntitlement
                                            )
                                    } else {
                                        imagesIds = EntitlementApplicationDao().getSimilarAppls(
                                            selectedEntitlement.get(i),
                                            selectedEntitlement
                                        )
                                    }

                                    imagesIds.add(selectedEntitlement.get(i))

                                    selection =
                                        "id" + " IN (" + imagesIds.map { it.id }
                                            .joinToString(",") + ")"
                                }
                            } else {
                                // Non-SINGLE: the row at index i brings every row of its
                                // entitlement and member to the same rank.
                                selection =
                                    "ent_id" + " = " + selectedEntitlement.get(i).entId + " AND " + "mem_id = " + selectedEntitlement.get(i).memId.toString()
                            }
                            try {
                                // The database is opened and closed once per row of the cascade.
                                val myDatabase: SQLiteDatabase =
                                    context.openOrCreateDatabase(
                                        database_name,
                                        Context.MODE_PRIVATE,
                                        null
                                    )
                                myDatabase.update(
                                    table_name,
                                    cv,
                                    selection,
                                    null
                                )
                                myDatabase.close()
                            } catch (e: java.sql.SQLException) {
                                Log.e("SQLException2", "" + e)
                            }
                            Log.e("set", "Rank " + rank)
                            // Raising rank here gives the next row in the list the next
                            // consecutive rank.
                            rank++
                        }
                    } else {
                        // Fallback when position lies beyond the cascade range. rank is still the
                        // caller's value because the loop never ran, and the result of the call is
                        // not used.
                        updateApplicationVoRanking(context, userDetails, applId, rank)
                    }
                } else {
                    updateApplicationVoRanking(context, userDetails, applId, rank)
                }
                // Returns true whenever a ranked list existed, whichever branch ran; the
                // single-update fallbacks' own results are ignored.
                return true
            }
        } catch (e: Exception) {
            return false
        }
        // Reached only when the DAO returned no list, since the filtered list is null only in that
        // case.
        return false
    }

    // The methods that write gp and vo ranks for applications,
    // and the method that marks applications as submitted for ranking.

    fun updateMultipleApplicationGpRanking(
        context: Context, userDetails: UserDetails, applId: Int, rank: Int, position: Int
    ): Boolean {
        // The gp counterpart of updateMultipleApplicationVoRanking. It leaves rank unchanged and
        // keeps a separate offset in count, and it reads the gp number from preferences instead of
        // the vo number.
        val entitlementApplDao = EntitlementApplicationDao()
        val entitlementDao = EntitlementDao()
        val dbUtil = DbUtil()

        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        var entitlementApplication: EntitlementApplication? = null
        var entitlement: Entitlements? = null
        var entitlementApplications: MutableList<EntitlementApplication>? = null

        entitlementApplication = entitlementApplDao.getEntitlementApplById(context, applId, userDetails)
        val entId = entitlementApplication?.entId ?: -1
        entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
        // gp_num is read as a string; it is parsed into a shadowing local inside each branch
        // below, with -1 when it is missing or not numeric.
        val gpId = VprpPreference.getInstance()?.getString(context, "gp_num")

        // With ==, a null entitlement or null ranking_type also goes to the else branch.
        if (entitlement?.ranking_type == "SINGLE") {

            val entId = entitlement.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, 0, false, false)
        } else {
            val entId = entitlement?.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1
            // For non-SINGLE ranking, the application's memId (or -1) narrows the list, and the
            // last-but-one flag is true.
            val memId = entitlementApplication?.memId ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, memId, true, false)
        }

        // Rejects a rank above the full peer count before unranked rows are filtered out; a null
        // list skips the check.
        if (entitlementApplications != null && validateRankInfo(rank, entitlementApplications)) {

            Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            return false
        }

        // Only applications with a gp rank above 0 (null counts as 0) take part in the cascade, so
        // unranked rows never receive a rank here.
        entitlementApplications = entitlementApplications?.filter { (it.entApplGpRank ?: 0) > 0 }?.toMutableList()

        // count is the offset added to rank. The first row gets rank, the next rank + 1, and so
        // on; rank itself never changes.
        var count = 0

        if (entitlementApplications != null) {
            if (entitlementApplications.size > 1) {
                // Same range as the vo cascade. Example: 6 ranked, rank 3, position 2 updates
                // indexes 2 and 3 with ranks 3 and 4.
                if (position < (entitlementApplications.size - rank + 1)) {
                    for (i in position until (entitlementApplications.size - rank + 1)) {

                        val cValues = ContentValues()
                        cValues.put("ent_appl_gp_rank", rank + count)

                        var whereClause = ""
                        var whereClause2: MutableList<String>? = null
                        if (entitlement?.ranking_type == "SINGLE") {
                            whereClause = "id = " + entitlementApplications[i].id
                            if (entitlement.isGroup == 1) {

                                val memId = entitlementApplications[i].memId
                                // memId 0 selects getSimilarAppls, and any other value (including
                                // null) selects getSimilarNonMemberAppls. Siblings are searched
                                // among ranked applications only.
                                val siblingsEntitlementApplications: MutableList<EntitlementApplication> =
                                    if (memId == 0)
                                        EntitlementApplicationDao().getSimilarAppls(
                                            entitlementApplications[i],
                                            entitlementApplications
                                        )
                                    else
                                        EntitlementApplicationDao().getSimilarNonMemberAppls(
                                            entitlementApplications[i],
                                            entitlementApplications
                                        )

                                var applIdStr = ""
                                // Adding the current application makes the IN list cover it as
                                // well as its siblings.
                                siblingsEntitlementApplications.add(entitlementApplications[i])
                                whereClause2 = mutableListOf()
                                // This inner i shadows the loop index only inside this loop, so
                                // the outer i still indexes the ranked list afterwards.
                                for (i in 0 until siblingsEntitlementApplications.size) {
                                    whereClause2.add(siblingsEntitlementApplications[i].id.toString())
                                }
                                // Example: sibling ids 21 and 22 plus the application 20 give "id
                                // IN (21,22,20)".
                                applIdStr = whereClause2.joinToString(",")
                                whereClause =
                                    "id IN (" + applIdStr + ")"
                            }
                        } else {
                            // Non-SINGLE: every row of the same entitlement and member takes the
                            // rank written for index i.
                            whereClause =
                                "ent_id = " + entitlementApplications[i].entId + " AND " +
                                        "mem_id = " + entitlementApplications[i].memId
                        }
                        try {
                            // One database open and close per row in the cascade.
                            val database: SQLiteDatabase = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
                            database.update(tableName, cValues, whereClause, null)
                            database.close()
                        } catch (ex: java.sql.SQLException) {
                            Log.e("SQLException2", "" + ex)
                        }

                        Log.e("set", "Rank " + (rank + count))
                        // Raising count shifts the rank given to the next row by one.
                        count++
                    }
                } else {
                    // Fallback when position lies past the cascade range; the single gp update
                    // rechecks the rank and targets applId.
                    this.updateApplicationGpRanking(context, userDetails, applId, rank)
                }
            } else {
                this.updateApplicationGpRanking(context, userDetails, applId, rank)
            }
        }
        // Returns true also when the DAO returned no list, unlike the vo variant, which returns
        // false in that case.
        return true
    }


    /**
     * Writes the gp-level rank (ent_appl_gp_rank) for applId after the range check. SINGLE targets
     * the row or, for group entitlements, the row plus the siblings from getSimilarAppls; other
     * ranking types target all rows of the same entitlement and member.
     */
    fun updateApplicationGpRanking(
        context: Context, userDetails: UserDetails, applId: Int, rank: Int
    ): Boolean {
        val entitlementApplDao = EntitlementApplicationDao()
        val entitlementDao = EntitlementDao()
        val dbUtil = DbUtil()

        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        var entitlementApplication: EntitlementApplication? = null
        var entitlement: Entitlements? = null
        var entitlementApplications: MutableList<EntitlementApplication>? = null

        entitlementApplication = entitlementApplDao.getEntitlementApplById(context, applId, userDetails)
        val entId = entitlementApplication?.entId ?: -1

        entitlement = entitlementDao.getEntitlementById(context, entId, userDetails)
        val gpId = VprpPreference.getInstance()?.getString(context, "gp_num")

        if (entitlement?.ranking_type == "SINGLE") {
            val entId = entitlement.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1

            // SINGLE ranking compares against every gp application of this entitlement; the fourth
            // argument is 0 and both flags are false.
            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, 0, false, false)
        } else {
            val entId = entitlement?.id?.toIntOrNull() ?: -1
            val gpId = gpId?.toIntOrNull() ?: -1
            // Non-SINGLE narrows the list to the application's memId, passed as -1 when the
            // application is missing.
            val userId = entitlementApplication?.memId ?: -1

            entitlementApplications = entitlementApplDao.getGpEntitlementApplications(context, userDetails, entId, gpId, userId, true, false)
        }
        // A null list skips the range check and the update still runs.
        if (entitlementApplications != null && validateRankInfo(rank, entitlementApplications)) {
            Toast.makeText(context, context.getString(R.string.msg_rank_should_not_greater), Toast.LENGTH_SHORT).show()
            return false
        }

        val cValues = ContentValues()
        cValues.put("ent_appl_gp_rank", rank)

        var whereClause = ""
        // Starts as an empty list. It is replaced by getSimilarAppls' result for group
        // entitlements, or by null when the application or its peer list is missing.
        var siblingsEntitlementApplications: MutableList<EntitlementApplication>? = mutableListOf()

        if (entitlement?.ranking_type == "SINGLE") {
            whereClause = "id = " + applId
            if (entitlement.isGroup == 1) {
                // Here siblings always come from getSimilarAppls, whatever memId is, unlike the
                // cascade above, which switches to getSimilarNonMemberAppls for non-zero memId.
                siblingsEntitlementApplications =
                    if (entitlementApplications != null && entitlementApplication != null)
                        EntitlementApplicationDao().getSimilarAppls(
                            entitlementApplication,
                            entitlementApplications
                        )
                    else null

                if (entitlementApplication != null && siblingsEntitlementApplications != null)
                    siblingsEntitlementApplications.add(entitlementApplication)

                // Example: siblings 5 and 6 plus application 4 give "4" last in "id IN (5,6,4)". A
                // null sibling list yields "id IN (null)", which matches no row.
                val applIdStr = siblingsEntitlementApplications?.map { i -> i.id }?.joinToString(",")
                whereClause =
                    "id IN (" + applIdStr + ")"
            }
        } else {
            // Non-SINGLE: a missing application gives "ent_id = null AND mem_id = null", which
            // matches nothing.
            whereClause =
                "ent_id = " + entitlementApplication?.entId + " AND " +
                        "mem_id = " + entitlementApplication?.memId
        }

        try {
            val database: SQLiteDatabase = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
            database.update(tableName, cValues, whereClause, null)
            database.close()
        } catch (ex: java.sql.SQLException) {

            Log.e("SQLException3", "" + ex)
        }
        // Returns true once the range check has passed, whatever number of rows changed.
        return true

    }

    /**
     * Writes gp ranks in bulk. applIds[s] gets ranks[s], so the two lists must be the same length
     * and in the same order. Example: applIds [7, 9] with ranks [1, 2] sets id 7 to 1 and id 9 to
     * 2. A shorter ranks list throws IndexOutOfBoundsException.
     */
    fun updateAllGpRanks(
        context: Context, userDetails: UserDetails, applIds: List<Int?>, ranks: List<Int?>
    ): Boolean {

        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")

        for (s in applIds.indices) {
            val cValues = ContentValues()
            // A null rank is stored as NULL in ent_appl_gp_rank, and a null id produces "id =
            // null", which updates no row.
            cValues.put("ent_appl_gp_rank", ranks[s])
            val whereClause = "id = " + applIds[s]
            try {
                // The database is opened and closed once per pair, not once for the whole batch.
                val database: SQLiteDatabase =
                    context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
                database.update(tableName, cValues, whereClause, null)
                database.close()
            } catch (ex: java.sql.SQLException) {
                Log.e("SQLExpUpdateAll", "" + ex)
            }
        }
        return true
    }

    /**
     * Same pairing rules as updateAllGpRanks, writing ent_appl_vo_rank instead: ids and ranks are
     * matched by index, and a shorter ranks list throws.
     */
    fun updateAllVORanks(
        context: Context, userDetails: UserDetails, applIds: List<Int?>, ranks: List<Int?>
    ): Boolean {

        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")

        for (s in applIds.indices) {
            val cValues = ContentValues()
            cValues.put("ent_appl_vo_rank", ranks[s])
            val whereClause = "id = " + applIds[s]
            try {
                val database: SQLiteDatabase =
                    context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
                database.update(tableName, cValues, whereClause, null)
                database.close()
            } catch (ex: java.sql.SQLException) {
                Log.e("SQLExpUpdateAll", "" + ex)
            }
        }
        return true
    }

    fun submitForRanking(
        context: Context, applId: Int, userDetails: UserDetails
    ) {
        //update applicant status to submitted for ranking
        val dbUtil = DbUtil()
        val databaseName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")

        // The status code comes from AppConstants.ENT_APPLICATION_STATUS and is interpolated
        // straight into the statement, as is applId.
        val query = "UPDATE $tableName SET ent_appl_status = " +
                "${AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]} " +
                " WHERE id = $applId"

        try {
            val database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null)
            database.execSQL(query)
            database.close()
        } catch (ex: java.sql.SQLException) {
            Log.e("SQLException4", "" + ex)
        }
    }

    // Checks that validate the ranking of entitlement applications for a ranking category, and
    // the check that a profile is complete for each application.

    // A ranking is valid when no application has rank 0 and no two different applications share a rank.
    fun validateSingleRanking(
        context: Context,
        applications: List<EntitlementApplication>,
        rankingCategory: String
    ): Boolean {
        // Both loops run over the whole list, so the check costs n² comparisons. A single rank of
        // 0 anywhere makes the inner any true for every outer item. Example: ranks 1, 2, 2 give
        // false, ranks 1, 2, 3 give true, and an empty list gives true. Two null ranks count as a
        // shared rank.
        if (rankingCategory == "shg") {
            return applications.none { app ->
                applications.any { a ->
                    a.entApplRank == 0 || (a.id != app.id && a.entApplRank == app.entApplRank)
                }
            }
        } else if (rankingCategory == "vo") {
            Log.d("insideEnt", "appl ${applications.size}")
            // Lists no longer than AppConstants.VALIDATE_NUM must be fully ranked. Longer lists
            // check only the ranked entries, and need at least VALIDATE_NUM of them.
            if (applications.size <= AppConstants.VALIDATE_NUM) {
                return applications.none { app ->
                    applications.any { a ->
                        a.entApplVoRank == 0 || (a.id != app.id && a.entApplVoRank == app.entApplVoRank)
                    }
                }
            } else {
                // Keeps entries with a vo rank above 0, so the clash test below covers only ranked
                // applications.
                val rankedApplications = applications.filter { it.entApplVoRank != null && it.entApplVoRank!! > 0 }
                Log.d("insideEnt", rankedApplications.size.toString())
                // Too few ranked applications: the Toast is shown and the code drops through to
                // the return false below.
                if (rankedApplications.size < AppConstants.VALIDATE_NUM) {
                    Toast.makeText(context, "Please rank at least 50 requests", Toast.LENGTH_SHORT).show()
                } else {
                    return rankedApplications.none { app ->
                        rankedApplications.any { a ->
                            a.entApplVoRank == 0 || (a.id != app.id && a.entApplVoRank == app.entApplVoRank)
                        }
                    }
                }
            }
            // Reached only on the too-few-ranked path, since the other paths return from inside
            // the branches.
            return false // show Toast for < 50 validation
        } else {
            // Any category other than "shg" and "vo" is checked against the gp rank columns, with
            // the same threshold rules as the vo branch.
            if (applications.size <= AppConstants.VALIDATE_NUM) {
                return applications.none { app ->
                    applications.any { a ->
                        a.entApplGpRank == 0 || (a.id != app.id && a.entApplGpRank == app.entApplGpRank)
                    }
                }
            } else {
                val rankedApplications = applications.filter { it.entApplGpRank != null && it.entApplGpRank!! > 0 }
                if (rankedApplications.size < AppConstants.VALIDATE_NUM) {
                    // The Toast is posted to the main Looper through a Handler. The vo branch
                    // calls show() directly on the calling thread instead.
                    Handler(android.os.Looper.getMainLooper()).post{Toast.makeText(context, "Please rank at least 50 requests", Toast.LENGTH_SHORT).show()}
                } else {
                    return rankedApplications.none { app ->
                        rankedApplications.any { a ->
                            a.entApplGpRank == 0 || (a.id != app.id && a.entApplGpRank == app.entApplGpRank)
                        }
                    }
                }
            }
            // Reached only when fewer than VALIDATE_NUM gp applications carry a rank.
            return false // show Toast for < 50 validation
        }
    }

    // Only the "shg" category is checked; every other category yields false.
    fun validateProfileComplete(context: Context, applications: List<EntitlementApplication>, rankingCategory: String): Boolean {
        // The inner any does not use the outer item, so the result is true when the list is empty
        // or no application has profileSubmitted == 0. Example: flags 1, 1, 0 give false.
        if (rankingCategory == "shg") {
            return applications.none { _ ->
                applications.any { a ->
                    a.profileSubmitted == 0
                }
            }
        }
        return false
    }

    // checks ranking of all applications against each other
    fun validateMultipleRanking(
        context: Context,
        userDetails: UserDetails,
        applications: List<EntitlementApplication>,
        rankingCategory: String,
        entId: Int
    ): Boolean {
        // Stays true unless a vo or gp branch below replaces it; the shg branches return directly.
        var hasCorrectRanking = true
        // Only isGroup == 0 compares each application one by one. A missing entitlement or any
        // other isGroup value takes the grouped path further down.
        if (EntitlementDao().getEntitlementById(
                context,
                entId,
                userDetails
            )?.isGroup == 0
        ) { // comparing ranking of the current applications if it is not group
            // if list type is SHG applications list then it compares entitlement_appl_rank
            if (rankingCategory == "shg") {
                // an application is faulty if any application is unranked or another member's application has the same rank
                return applications
                    .filter { application ->
                        applications.firstOrNull {
                            // A clash needs different ids, the same shg rank and different memId
                            // values. Example: two applications of member 7 both ranked 3 pass,
                            // but the same rank held by members 7 and 8 fails.
                            it.entApplRank == 0 || (it.id != application.id && it.entApplRank == application.entApplRank && it.memId != application.memId)
                        } != null
                    }
                    .isEmpty()
            } else if (rankingCategory == "vo") {
                // For vo the passed applications are not reused; the list is reloaded for the
                // stored vo number. It is queried with isGroup = true and the fourth argument 0.
                val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
                val voEntitlementApplicationList =
                    EntitlementApplicationDao().getVoEntitlementApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        voNum?.toIntOrNull() ?: -1,
                        0,
                        isGroup = true,
                        nonMemberReq = false
                    )
                // The threshold test is strict here (greater than VALIDATE_NUM), while
                // validateSingleRanking treats lists up to and including VALIDATE_NUM as small. A
                // null reloaded list counts as 0 and goes to the small-list path.
                if ((voEntitlementApplicationList?.size ?: 0) > AppConstants.VALIDATE_NUM) {

                    val finalRankedApplicationList = voEntitlementApplicationList?.filter {
                        (it.entApplVoRank ?: 0) > 0
                    }

                    // Large lists need at least VALIDATE_NUM ranked vo applications; fewer shows
                    // the Toast and returns false without the clash test.
                    if ((finalRankedApplicationList?.size ?: 0) < AppConstants.VALIDATE_NUM) {
                        Toast.makeText(
                            context,
                            "Please rank at least 50 requests",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                    // Only ranked applications are compared, using the same same-member exemption
                    // as the shg branch.
                    hasCorrectRanking = finalRankedApplicationList
                        ?.filter { application ->
                            finalRankedApplicationList.firstOrNull {
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank && it.memId != application.memId)
                            } != null
                        }
                        ?.isEmpty()
                        ?: false
                } else {
                    // Small lists use the caller's applications, and any vo rank of 0 among them
                    // fails the check.
                    hasCorrectRanking = applications
                        .filter { application ->
                            applications.firstOrNull {
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank && it.memId != application.memId)
                            } != null
                        }
                        .isEmpty()
                }
            } else {

                // For gp the list is reloaded for the stored gp number, queried with isGroup =
                // false, unlike the vo reload above.
                val gpNum = VprpPreference.getInstance()?.getString(context, "gp_num")
                val gpEntitlementApplicationList =
                    EntitlementApplicationDao().getGpEntitlementApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        gpNum?.toIntOrNull() ?: -1,
                        0,
                        isGroup = false,
                        nonMemberReq = false
                    )
                // A null gp list counts as -1 and so takes the small-list path.
                if ((gpEntitlementApplicationList?.size ?: -1) > AppConstants.VALIDATE_NUM) {

                    val finalRankedApplicationList =
                        gpEntitlementApplicationList?.filter {
                            (it.entApplGpRank ?: 0) > 0
                        }


                    if ((finalRankedApplicationList?.size ?: 0) < AppConstants.VALIDATE_NUM) {
                        Toast.makeText(
                            context,
                            "Please rank at least 50 requests",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                    hasCorrectRanking = finalRankedApplicationList
                        ?.filter { application ->
                            finalRankedApplicationList.firstOrNull {
                                it.entApplGpRank == 0 || (it.id != application.id && it.entApplGpRank == application.entApplGpRank && it.memId != application.memId)
                            } != null
                        }
                        ?.isEmpty()
                        ?: false
                } else {
                    // Small gp lists compare the caller's applications, and a gp rank of 0
                    // anywhere fails the check.
                    hasCorrectRanking = applications
                        .filter { application ->
                            applications.firstOrNull {
                                it.entApplGpRank == 0 || (it.id != application.id && it.entApplGpRank == application.entApplGpRank && it.memId != application.memId)
                            } != null
                        }
                        .isEmpty()
                }
            }
        } else {
            // Grouped entitlements first reduce the list to one representative per similar group.
            // Each application is kept only if no already-kept application is similar to it, so
            // the first in list order wins.
            val tempApplicationList = ArrayList<EntitlementApplication>()
            if (rankingCategory == "shg") {
                applicationList@ for (it in applications) {
                    if (!EntitlementApplicationDao().checkSimilarAppls(it, tempApplicationList))
                        tempApplicationList.add(it)
                }
            } else if (rankingCategory == "vo") {
                for (it in applications) {
                    // The vo category decides similarity with checkSimilarVoAppls; shg and every
                    // other category use checkSimilarAppls.
                    if (!EntitlementApplicationDao().checkSimilarVoAppls(
                            entAppl = it,
                            entApplList = tempApplicationList
                        ))
                        tempApplicationList.add(it)
                }
            } else {
                for (it in applications) {
                    if (!EntitlementApplicationDao().checkSimilarAppls(it, tempApplicationList))
                        tempApplicationList.add(it)
                }
            }

            if (rankingCategory == "shg") {
                // Representatives are compared without the memId exemption, so two groups sharing
                // a rank fail, as does any representative with rank 0.
                return tempApplicationList
                    .filter { application ->
                        tempApplicationList.firstOrNull {
                            it.entApplRank == 0 || (it.id != application.id && it.entApplRank == application.entApplRank)
                        } != null
                    }
                    .isEmpty()
            } else if (rankingCategory == "vo") {
                val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
                // vo reloads the grouped list through getVoEntitlementGroupApplications for the
                // stored vo number before applying the threshold.
                val voEntitlementGroupApplicationList =
                    EntitlementApplicationDao().getVoEntitlementGroupApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        voNum?.toIntOrNull() ?: -1,
                        0,
                        true,
                        nonMemberReq = false
                    )
                // The threshold rules are the same as in the non-group vo path: above
                // VALIDATE_NUM, enough ranked items are required and only those are compared.
                if ((voEntitlementGroupApplicationList?.size ?: 0) > AppConstants.VALIDATE_NUM) {

                    val finalRankedApplication =
                        voEntitlementGroupApplicationList?.filter {
                            (it.entApplVoRank ?: 0) > 0
                        }

                    if ((finalRankedApplication?.size ?: 0) < AppConstants.VALIDATE_NUM) {
                        Toast.makeText(
                            context,
                            "Please rank at least 50 requests",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                    hasCorrectRanking = finalRankedApplication
                        ?.filter { application ->
                            finalRankedApplication.firstOrNull {
                                // Ranked grouped applications clash on any shared vo rank between
                                // different ids, with no member exemption.
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank)
                            } != null
                        }
                        ?.isEmpty()
                        ?: false

                } else {
                    // Small lists compare the deduplicated representatives, not the reloaded group
                    // list.
                    hasCorrectRanking = tempApplicationList
                        .filter { application ->
                            tempApplicationList.firstOrNull {
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank)
                            } != null
                        }
                        .isEmpty()
                }
            } else {
                val gpNum =
                    VprpPreference.getInstance()?.getString(context, "gp_num")
                // gp reloads through getGpEntitlementGroupApplications, which takes one flag fewer
                // than the non-group gp call above.
                val gpEntitlementApplicationList =
                    EntitlementApplicationDao().getGpEntitlementGroupApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        gpNum?.toIntOrNull() ?: -1,
                        0,
                        true
                    )
                if ((gpEntitlementApplicationList?.size ?: 0) > AppConstants.VALIDATE_NUM) {
                    val finalRankedApplication =
                        gpEntitlementApplicationList?.filter {
                            (it.entApplGpRank ?: 0) > 0
                        }

                    if ((finalRankedApplication?.size ?: 0) < AppConstants.VALIDATE_NUM) {
                        Toast.makeText(context, "Please rank at least 50 requests", Toast.LENGTH_SHORT).show()
                        return false
                    }

                    hasCorrectRanking = finalRankedApplication
                        ?.filter { application ->
                            finalRankedApplication.firstOrNull {
                                it.entApplGpRank == 0 || (it.id != application.id && it.entApplGpRank == application.entApplGpRank)
                            } != null
                        }
                        ?.isEmpty()
                        ?: false
                } else {
                    // Small gp lists check the deduplicated representatives for zero or shared gp
                    // ranks.
                    hasCorrectRanking = tempApplicationList
                        .filter { application ->
                            tempApplicationList.firstOrNull {
                                it.entApplGpRank == 0 || (it.id != application.id && it.entApplGpRank == application.entApplGpRank)
                            } != null
                        }
                        .isEmpty()
                }
            }
        }
        // Returns the vo or gp outcome; it is still true only if no branch replaced it.
        return hasCorrectRanking
    }

    /**
     * Checks that profiles are submitted across an entitlement's applications. Only the "shg"
     * category can give true; any other category returns false.
     */
    fun validateProfleMuti(
        context: Context, userDetails: UserDetails, applications: List<EntitlementApplication>,
        rankingCategory: String, entId: Int
    ): Boolean {
        var rankingStatus = false
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        // isGroupEnt is true when isGroup is 0, so the plain per-application check runs for that
        // value. A missing entitlement or any other isGroup value takes the deduplicating path.
        val isGroupEnt = entitlement?.isGroup == 0
        if (isGroupEnt) {
            if (rankingCategory == "shg") {
                // Every application must have profileSubmitted other than 0. Example: three
                // applications with one 0 give false.
                val filterProfile = applications.filter { it.profileSubmitted == 0 }
                rankingStatus = filterProfile.isEmpty()
            }

        } else {
            val filteredList = mutableListOf<EntitlementApplication>()
            if (rankingCategory == "shg") {
                // Keeps the first application of each similar group (checkSimilarAppls), so only
                // representatives are checked for a submitted profile.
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

    /**
     * Validates an entitlement's ranking for one category and, on success, stamps every listed
     * application as validated for that level. The list comes from the vo, gp or shg-submitted DAO
     * query for orgId. A null list gives false and writes nothing.
     */
    fun validateRanking(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, rankingCategory: String
    ): Boolean {
        var rankingStatus: Boolean
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tblName = DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        val applDao = EntitlementApplicationDao()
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
        // SINGLE entitlements with isGroup 0 use validateSingleRanking. Other SINGLE entitlements,
        // and every non-SINGLE one, use validateMultipleRanking, which can reload its own list.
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
        // Example: applications with ids 3 and 8 give "3,8", which setApplicationsStatus turns
        // into "id IN (3,8)".
        val applicationList = applications?.map { it.id }
        val applIds = applicationList?.joinToString(",")
        if (rankingStatus) {
            if (rankingCategory == "vo") {
                // rankingStatus can only be true when applications was non-null, so applIds is set
                // whenever this branch runs.
                val update = applIds?.let {
                    // vo success writes VO_VALIDATED into ent_appl_status, gp writes GP_VALIDATED
                    // and every other category VALIDATED; the updated-row counts are not used.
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

    /**
     * Checks that profiles are complete for the shg applications of an entitlement and org. It
     * routes through validateProfileComplete or validateProfleMuti by ranking_type and isGroup,
     * the same way validateRanking routes rank checks.
     */
    fun validateProfileCompletenew(
        context: Context, userDetails: UserDetails, entId: Int,
        orgId: Int, rankingCategory: String
    ): Boolean {
        var rankingStatus = false
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tblName = DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlement = EntitlementDao().getEntitlementById(context, entId, userDetails)
        val applDao = EntitlementApplicationDao()
        val applications: List<EntitlementApplication>? =
            applDao.getEntitlementApplications(context, userDetails, entId, orgId, 0, false)

        // SINGLE with isGroup 0 checks each application; every other combination checks one
        // representative per similar group.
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

    /**
     * Validates an shg's livelihood-planning ranks and, on success, marks the planning rows
     * VALIDATED in appl_status of the memLhPlanning table. It first requires saved member profiles
     * for membersId. It then gathers the plans of members whose saved planning needs support from
     * department "1", and requires the ranked count to equal the number of such plans.
     */
    fun validateShgRankingByMember(
        context: Context, userDetails: UserDetails, shgId: Int,
        rankingCategory: String, membersId: String
    ): Boolean {
        var rankingStatus = false
        val dbName = DbUtil().getDatabaseName("userData", userDetails)
        val tblName = DbUtil().getTableName("memLhPlanning", userDetails, "en")
        // An empty membersId skips the profile check. Otherwise any 0 in the saved-profile flags
        // stops validation with a Toast.
        if (membersId.isNotEmpty()) {
            val membProfileSaved =
                LHProfileDao().getLhProfileIsAllProfileSaved(context, userDetails, membersId)
            if (membProfileSaved.contains(0)) {
                val msg = "Please add member profile first"
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // Member ids are joined for the query; a null member list sends "-1" instead.
        val newListMember = ShgDao().getMemberListNew(context, shgId, userDetails)
        val membIds = newListMember?.map { it.id }?.joinToString(",")

        val shgApplications = LHPlanningDao().getShgLhApplicationsByMember(
            context, userDetails, 0, shgId, false, false,
            membIds  ?: "-1", false
        )
        // The user is read again from the "user_details" JSON in shared preferences rather than
        // taken from userDetails, and it is used for the planning queries below. Gson returns null
        // for a null string, which skips those queries.
        val sharedPref = PrefUtil(WeakReference(context))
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
        // lhMemberIds gathers the lhPlanningId of each qualifying plan; its size is the number of
        // ranked plans the check below expects.
        val lhMemberIds = arrayListOf<Any?>()
        val intList: ArrayList<Int?> = arrayListOf()
        // Collect the members whose planned activities need support from department "1"
        for (i in 0 until (savedLHPlanningList?.size ?: 0)) {

            gson1 = Gson()
            val planningDao = LHPlanningDao()

            // Support rows are fetched per saved plan, by its applId and memberId, with -1 when
            // either is missing.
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
                // supportRequired holds a JSON array that Gson parses into ActivitySupportRequired
                // entries.
                val activitySupportR = listActivitySupport1?.get(j)?.supportRequired
                if (activitySupportR != null) {
                    listActivitySupport = gson1.fromJson(
                        activitySupportR,
                        object : TypeToken<List<ActivitySupportRequired>>() {}.type
                    )

                    // Each department appears once, so a plan counts once even when several
                    // activities need the same department.
                    distinctDeptList = listActivitySupport?.map { it.departmentSupportNeeded }
                        ?.distinct()
                    for (k in 0 until (distinctDeptList?.size ?: 0)) {
                        departmentId = distinctDeptList?.get(k) ?: ""
                        if (departmentId == "1") {
                            // The first distinct memberId among this plan's support rows is
                            // recorded, and the contains check keeps each member in intList only
                            // once.
                            distinctDeptId = listActivitySupport1?.map { it.memberId }?.distinct()

                            if (!intList.contains(distinctDeptId?.get(0))) {

                                intList.add(distinctDeptId?.get(0)!!)
                            }


                        }

                    }

                }


            }

        }
        // Members are loaded by the collected ids. When none qualified, the joined string is
        // empty.
        val shgMembers = user?.let {
            ShgDao().getMemberList(
                context, shgId, it,
                intList.joinToString(",")
            ) }

        val membApplIds2 = shgMembers?.map { it.id }?.joinToString(",")

         // Planning applications for the qualifying members; when there are no members, "-1" is
         // sent as the id list.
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

        // A null shgApplications makes distinctList2 null, the == true test fails, and the
        // duplicate-rank Toast is shown.
        if (distinctList2?.isEmpty() == true) {

            // Counts plans whose shgRank2023 is set and non-zero.
            val validApplications =
                shgApplications?.count {
                it.shgRank2023 != null && it.shgRank2023 != 0
            } ?: 0

            // Valid only when the ranked count equals the number of qualifying plan ids. Example:
            // 4 ranked plans against 4 ids gives true, and 3 against 4 gives false.
            rankingStatus = validApplications == lhMemberIds.size

        } else {
            rankingStatus = false
            val msg = context.getString(R.string.msg_ranking_valid_duplicate)
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }
        // The qualifying plan ids are joined and handed to LHPlanningRankingDao, which writes the
        // status into appl_status.
        val applIds = lhMemberIds.joinToString(",")
        if (rankingStatus) {
            LHPlanningRankingDao().setApplicationsStatus(
                context, applIds, AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]!!, dbName, tblName,
                "appl_status"
            )
        }
        return rankingStatus
    }

    /**
     * Marks all applications of an entitlement for orgId as validated without any rank check. "vo"
     * uses the vo list and VO_VALIDATED; any other category uses the gp list and GP_VALIDATED. It
     * returns true in every case.
     */
    fun validateSdpRanking(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        rankingCategory: String
    ): Boolean {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        val applIds = mutableListOf<Int>()
        if (rankingCategory == "vo") {
            setApplicationsStatus(
                context,
                EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
                    ?.map { it.id }?.joinToString(",")!!,
                AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        } else {
            setApplicationsStatus(
                context,
                EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
                    ?.map { it.id }?.joinToString(",")!!,
                AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return true
    }

    /**
     * Stamps validated status on the entitlement's applications for orgId without checking ranks.
     * The list and the status both follow the category: vo uses VO_VALIDATED, gp GP_VALIDATED and
     * anything else VALIDATED. A null list writes nothing, and the method returns true.
     */
    fun validateWithoutRanking(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        rankingCategory: String
    ): Boolean {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var applications: List<EntitlementApplication>? = null
        if (rankingCategory == "vo") {
            applications = EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else if (rankingCategory == "gp") {
            applications = EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else {
            applications = EntitlementApplicationDao().getEntitlementApplications(context, userDetails, entId, orgId, 0, false)
        }
        val applIds = applications?.map { it.id }?.joinToString(",")
        if (rankingCategory == "vo") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else if (rankingCategory == "gp") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        }
        return true
    }
    /**
     * Resets the entitlement's applications for orgId to SUBMITTED_FOR_RANKING, whichever category
     * is given. Only the list query depends on the category. A null list writes nothing.
     */
    fun validateRankingAfterEditAndDelete(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int,
        rankingCategory: String
    ): Boolean {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var applications: List<EntitlementApplication>? = null
        if (rankingCategory == "vo") {
            applications = EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else if (rankingCategory == "gp") {
            applications = EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, entId, orgId, 0, false, false)
        } else {
            applications = EntitlementApplicationDao().getEntitlementApplications(context, userDetails, entId, orgId, 0, false)
        }
        val applIds = applications?.map { it.id }?.joinToString(",")
        if (rankingCategory == "vo") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else if (rankingCategory == "gp") {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        } else {
            applIds?.let {
                setApplicationsStatus(
                    context,
                    it,
                    AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_FOR_RANKING"]!!,
                    db,
                    entApplTable,
                    "ent_appl_status"
                )
            }
        }
        return true
    }

    /**
     * Moves an org's applications to SUBMITTED_TO_VO and returns the number of rows updated. The
     * result is null when the DAO returned no list. The call passes 0 as the entitlement id, the
     * same value other queries here use when no particular member is meant.
     */
    fun submitToVo(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): Int? {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var submittedApplCount: Int? = null
        val applications = EntitlementApplicationDao().getEntitlementApplications(context, userDetails, 0, orgId, 0, false)
        val applIds = applications?.map { it.id }?.joinToString(",")
        applIds?.let { it ->
            submittedApplCount = setApplicationsStatus(
                context,
                it,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_VO"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return submittedApplCount
    }

    /**
     * Moves the vo-level applications of orgId to SUBMITTED_TO_GP. It returns the updated-row
     * count, or null when the vo query returned no list.
     */
    fun submitToGp(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): Int? {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var submittedApplCount: Int? = null
        val applications = EntitlementApplicationDao().getVoEntitlementApplications(context, userDetails, 0, orgId, 0, false, false)
        val applIds = applications?.map { it.id }?.joinToString(",")
        applIds?.let { it ->
            submittedApplCount = setApplicationsStatus(
                context,
                it,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_GP"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return submittedApplCount
    }

    /**
     * Moves the gp-level applications of orgId to SUBMITTED_TO_MC. It returns the updated-row
     * count, or null when the gp query returned no list.
     */
    fun submitToMc(
        context: Context,
        userDetails: UserDetails,
        orgId: Int
    ): Int? {

        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entApplTable = dbUtil.getTableName("entApplication", userDetails, "en")
        var submittedApplCount: Int? = null
        val applications = EntitlementApplicationDao().getGpEntitlementApplications(context, userDetails, 0, orgId, 0, false, false)
        val applIds = applications?.map { it.id }?.joinToString(",")
        applIds?.let { it ->
            submittedApplCount = setApplicationsStatus(
                context,
                it,
                AppConstants.ENT_APPLICATION_STATUS["SUBMITTED_TO_MC"]!!,
                db,
                entApplTable,
                "ent_appl_status"
            )
        }
        return submittedApplCount
    }

    /**
     * Sets statusField to status on every row whose id is in applIds. applIds must be a
     * comma-separated id list such as "3,8", which becomes "id IN (3,8)". Returns the number of
     * rows SQLite updated, and 0 when the try block fails before the update.
     */
    fun setApplicationsStatus(
        context: Context,
        applIds: String,
        status: Int,
        dbName: String,
        tblName: String,
        statusField: String
    ): Int {
        var submittedApplCount = 0
        try {
            val db = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null)

            val cv = ContentValues()
            cv.put(statusField, status)
            submittedApplCount = db.update(tblName, cv, "id IN ($applIds)", null)
            db.close()
        } catch (e: java.sql.SQLException) {
            Log.e("SQLException5", e.toString())
        }
        return submittedApplCount
    }

    /**
     * Counts an shg's applications that are VALIDATED, active (status = 1) and not yet availed.
     * COUNT always yields one row, so moveToFirst lands on it even when nothing matches.
     */
    fun getValidatedShgApplCount(context: Context, userDetails: UserDetails, shgId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql = "SELECT COUNT (ent_appl_status) as count FROM $entTbl WHERE org_id in ($shgId) AND ent_appl_status = ${
            AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
        } AND status = 1 AND availed_ent=0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException6", e.message.toString())
        }
        return applCount
    }

    /**
     * The same count as getValidatedShgApplCount, limited to one entitlement; it pairs with
     * getValidatedShgTotalCountByEntId as the denominator.
     */
    fun getValidatedShgApplCountByEntId(context: Context, userDetails: UserDetails, shgId: Int, entId: Int, from: Int = 0): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql =
            "SELECT COUNT (ent_appl_status) as count FROM $entTbl WHERE ent_id = $entId AND org_id in ($shgId) AND ent_appl_status = ${
                AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
            } AND status = 1 AND availed_ent = 0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)
            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException7", e.message.toString())
        }
        return applCount
    }

    /**
     * Counts planning rows of the shg in memLhPlanning with appl_status VALIDATED. Unlike the
     * entitlement counts, it has no status or availed_ent filter.
     */
    fun getValidatedShgApplCountByMemId(context: Context, userDetails: UserDetails, shgId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("memLhPlanning", userDetails, "en")
        val sql =
            "SELECT COUNT (appl_status) as count FROM $entTbl WHERE shg_id in ($shgId) AND appl_status = ${
                AppConstants.ENT_APPLICATION_STATUS["VALIDATED"]
            }"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException7", e.message.toString())
        }
        return applCount
    }

    /**
     * The total that getValidatedShgApplCount is measured against: all active, unavailed
     * applications of the shg, whatever their status.
     */
    fun getValidatedShgTotalCount(context: Context, userDetails: UserDetails, shgId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql = "SELECT COUNT (*) as count FROM $entTbl WHERE org_id in ($shgId) AND status = 1 AND availed_ent=0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException8", e.message.toString())
        }
        return applCount
    }

    /**
     * Denominator for getValidatedShgApplCountByEntId: active, unavailed applications of one
     * entitlement for the shg.
     */
    fun getValidatedShgTotalCountByEntId(context: Context, userDetails: UserDetails, shgId: Int, entId: Int): Int {
        val dbUtil = DbUtil()
        val db = dbUtil.getDatabaseName("userData", userDetails)
        val entTbl = dbUtil.getTableName("entApplication", userDetails, "en")
        val sql = "SELECT COUNT (*) as count FROM $entTbl WHERE ent_id = $entId AND org_id in ($shgId) AND status = 1 AND availed_ent = 0"
        var applCount = 0
        try {
            val sq = context.openOrCreateDatabase(db, Context.MODE_PRIVATE, null)

            val cursor = sq.rawQuery(sql, null)
            cursor.moveToFirst()
            applCount = cursor.getInt(cursor.getColumnIndex("count"))
            cursor.close()
            sq.close()
        } catch (e: android.database.SQLException) {
            Log.e("SQLException9", e.message.toString())
        }
        return applCount
    }

    // Counts validated VO and GP entitlement applications in the local database,
    // using the SHG and VO lists for a given VO or GP.

    fun getValidatedVoApplCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        // Counts VO_VALIDATED active applications whose org is one of the vo's shgs or the vo
        // itself.
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            // Each shg's shgId is forced with !!. Example: shgs 11 and 12 under vo 5 give the list
            // 11,12,5.
            shgIdList = shgListByVoId.map { it.shgId!! }.toMutableList()
        }
        // When the shg list lookup returned null, shgIdList stays null, the vo id is not added,
        // and the query reads "org_id in (null)", which counts 0.
        shgIdList?.add(voId)

        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName " +
                "WHERE org_id in (${shgIdList?.joinToString(",")}) " +
                "AND ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]} " +
                "AND status = 1"

        Log.e("valCountQuery", ""+query)

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException10", ""+se.message)
        }
        return validatedCount
    }

    /**
     * The same as getValidatedVoApplCount, but limited to one entitlement.
     */
    fun getValidatedVoApplCountByEntId(context: Context, userDetails: UserDetails, voId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId!! }.toMutableList()
        }
        shgIdList?.add(voId)

        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]} " +
                "AND status = 1"

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException11", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Counts VO_VALIDATED planning rows. A row qualifies if it is a vo-level row of this vo
     * (org_level 1) or an shg-level row of one of its shgs (org_level 0). The vo id is not
     * appended to the shg list here, because vo-level rows match on vo_id instead.
     */
    fun getValidatedVoLhApplCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("memLhPlanning", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)
        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId!! }.toMutableList()
        }

        val query = "SELECT COUNT (appl_status) as count FROM $tableName " +
                "WHERE ((vo_id = $voId AND org_level = 1) " +
                "OR (shg_id in (${shgIdList?.joinToString(",")}) AND org_level = 0)) " +
                " AND appl_status = ${AppConstants.ENT_APPLICATION_STATUS["VO_VALIDATED"]}"

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException7", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Denominator for getValidatedVoApplCountByEntId: active applications of one entitlement
     * across the vo's shgs and the vo.
     */
    fun getValidatedVoApplTotalCount(context: Context, userDetails: UserDetails, voId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId!! }.toMutableList()
        }
        shgIdList?.add(voId)

        val query = "SELECT COUNT (*) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException12", ""+se.message)
        }
        return totalCount
    }

    /**
     * Counts distinct members, not rows, with planning under this vo or its shgs, using the same
     * org_level rule as getValidatedVoLhApplCount.
     */
    fun getValidatedVoLhApplTotalCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("memLhPlanning", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId!! }.toMutableList()
        }

        Log.d("checkingOut", shgIdList?.joinToString(",").toString())

         // A member counts when any of their rows is vprp = 1 or has a positive shg_new_rank or
         // shg_rank. Example: a member with two ranked rows counts once.
         val query = "SELECT COUNT(DISTINCT member_id) as count FROM $tableName " +
             "WHERE ((vo_id = $voId AND org_level = 1) OR (shg_id IN (${shgIdList?.joinToString(",")}) AND org_level = 0)) " +
             "AND (vprp = 1 OR (shg_new_rank>0 OR shg_rank > 0))"


        // Debugging the generated query
        Log.d("CheckingQuery", "Generated Query: $query")

        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                Log.d("checkingOut", getInt(getColumnIndex("count")).toString())
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException12", ""+se.message)
        }
        Log.d("checkingOut", totalCount.toString())
        return totalCount
    }

    /**
     * Active applications of every entitlement across the vo's shgs and the vo itself.
     */
    fun getValidatedVoAllApplTotalCount(context: Context, userDetails: UserDetails, voId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByVoId = ShgDao().getShgListByVoId(context, userDetails, voId)

        if (shgListByVoId != null) {
            shgIdList = shgListByVoId.map { it.shgId!! }.toMutableList()
        }
        shgIdList?.add(voId)

        val query = "SELECT COUNT (*) as count FROM $tableName " +
                "WHERE org_id in (${shgIdList?.joinToString(",")}) " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException13", ""+se.message)
        }
        return totalCount
    }

    /**
     * Counts GP_VALIDATED active applications from the gp's shgs, the gp itself and its vos. Each
     * application is joined to application_beneficiary on id and kept only when that row's gp_id
     * is this gp or 0.
     */
    fun getValidatedGpApplCount(context: Context, userDetails: UserDetails, gpId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByGpId = ShgDao().getShgListByGpId(context, userDetails, gpId)
        if (shgListByGpId != null) {
            shgIdList = shgListByGpId.map { it.shgId!! }.toMutableList()
        }

        var voIdList: MutableList<Int>? = null
        val voListByGpId = ShgDao().getVoListByGpId(context, userDetails, gpId)
        if (voListByGpId != null) {
            voIdList = voListByGpId.map { it.voId!! }.toMutableList()
        }

        // The org list grows in this order: shg ids, then the gp id, then vo ids. Example: shgs 11
        // and 12, gp 3 and vo 5 give "11,12,3,5". vo ids are added only when the shg list exists.
        shgIdList?.add(gpId)
        if (voIdList != null && shgIdList != null)
            shgIdList.addAll(voIdList)

        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName ent_app " +
                "JOIN application_beneficiary at ON ent_app.id = at.id " +
                "WHERE ent_app.org_id IN (${shgIdList?.joinToString(",")}) " +
                "AND ent_app.ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]} " +
                "AND status = 1 " +
                "AND (at.gp_id = $gpId OR at.gp_id = 0)"

        Log.i("TAG", "12345 - validatedGP = $query")
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException14", ""+se.message)
        }
        return validatedCount
    }

    /**
     * The per-entitlement gp count filters on org_id alone, with no join to
     * application_beneficiary and no gp_id condition, unlike getValidatedGpApplCount.
     */
    fun getValidatedGpApplCountByEntId(context: Context, userDetails: UserDetails, gpId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var validatedCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByGpId = ShgDao().getShgListByGpId(context, userDetails, gpId)
        if (shgListByGpId != null) {
            shgIdList = shgListByGpId.map { it.shgId!! }.toMutableList()
        }

        var voIdList: MutableList<Int>? = null
        val voListByGpId = ShgDao().getVoListByGpId(context, userDetails, gpId)
        if (voListByGpId != null) {
            voIdList = voListByGpId.map { it.voId!! }.toMutableList()
        }
        shgIdList?.add(gpId)
        if (voIdList != null && shgIdList != null)
            shgIdList.addAll(voIdList)

        val query = "SELECT COUNT (ent_appl_status) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND ent_appl_status = ${AppConstants.ENT_APPLICATION_STATUS["GP_VALIDATED"]} " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                validatedCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException15", ""+se.message)
        }
        return validatedCount
    }

    /**
     * Denominator for getValidatedGpApplCountByEntId: active applications of one entitlement
     * across the same org list of shgs, the gp and its vos.
     */
    fun getValidatedGpApplTotalCount(context: Context, userDetails: UserDetails, gpId: Int, entId: Int): Int {
        val utilObj = DbUtil()
        val mainDbInstance = utilObj.getDatabaseName("userData", userDetails)
        val tableName = utilObj.getTableName("entApplication", userDetails, "en")
        var totalCount = 0

        var shgIdList: MutableList<Int>? = null
        val shgListByGpId = ShgDao().getShgListByGpId(context, userDetails, gpId)
        if (shgListByGpId != null) {
            shgIdList = shgListByGpId.map { it.shgId!! }.toMutableList()
        }

        var voIdList: MutableList<Int>? = null
        val voListByGpId = ShgDao().getVoListByGpId(context, userDetails, gpId)
        if (voListByGpId != null) {
            voIdList = voListByGpId.map { it.voId!! }.toMutableList()
        }

        shgIdList?.add(gpId)
        if (voIdList != null && shgIdList != null)
            shgIdList.addAll(voIdList)

        val query = "SELECT COUNT (*) as count FROM $tableName " +
                "WHERE ent_id = $entId AND org_id in (${shgIdList?.joinToString(",")}) " +
                "AND status = 1"
        try {

            var mainDb: SQLiteDatabase =
                context.openOrCreateDatabase(mainDbInstance, Context.MODE_PRIVATE, null)
            var cursor: Cursor = mainDb.rawQuery(query, null)
            with(cursor) {
                moveToFirst()
                totalCount = getInt(getColumnIndex("count"))
            }
            cursor.close()
            mainDb.close()
        } catch (se: SQLException) {
            Log.e("SQLException16", ""+se.message)
        }
        return totalCount
    }

    /*
     * Count queries and status updates over the local entitlement application and hierarchy
     * databases.
     */

    fun getValidatedGpAllApplTotalCount(context: Context, userDetails: UserDetails, gpId: Int): Int {
        // Counts active applications of every entitlement across the gp's shgs, the gp and its
        // vos. It applies the same beneficiary join and the same gp_id = gpId-or-0 filter as
        // getValidatedGpApplCount.
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails,"en")

        val shgList = ShgDao().getShgListByGpId(context, userDetails, gpId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        val volist = ShgDao().getVoListByGpId(context, userDetails, gpId)
        val voIds = volist?.map { it.voId }?.toMutableList()
        // The id lists hold nullable ids here, without the !! used elsewhere; a null shg list
        // leaves shgIds null and the IN list reads "null".
        shgIds?.add(gpId)
        voIds?.let {
            shgIds?.addAll(it)
        }
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName ent_app JOIN application_beneficiary at ON ent_app.id = at.id " +
                    "WHERE ent_app.org_id IN (${
                        shgIds?.joinToString(",")
                    }) AND ent_app.status = 1 AND (at.gp_id = $gpId OR at.gp_id = 0)"
        Log.i("TAG", "12345 - total = $mQuery")
        try {
            val myDataBase = context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException17", "${error.message}")
        }
        return total
    }


    /**
     * Counts the active applications of one entitlement for exactly one org.
     */
    fun getApplicationsShgTotalCount(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id = $orgId AND status = 1"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException18", "${error.message}")
        }
        return total
    }

    /**
     * Counts unavailed applications of one entitlement for one org; there is no status = 1 filter,
     * so inactive rows are included.
     */
    fun getApplicationsShgTotalCountSubmitted(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id = $orgId  AND availed_ent = 0"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException18", "${error.message}")
        }
        return total
    }



    /**
     * Active applications of one entitlement across the vo's shgs and the vo itself.
     */
    fun getApplicationsVoTotalCount(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")


        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        shgIds?.add(orgId)
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id in (${shgIds?.joinToString(",")}) AND status = 1"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException19", "${error.message}")
        }
        return total
    }

    /**
     * Unavailed applications of one entitlement across the vo's shgs and the vo itself, without
     * the status = 1 filter.
     */
    fun getApplicationsVoTotalCountSubmitted(context: Context, userDetails: UserDetails, entId:Int, orgId:Int): Int {
        var total = 0
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails, "en")


        val shgList = ShgDao().getShgListByVoId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        shgIds?.add(orgId)
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id in (${shgIds?.joinToString(",")})  AND availed_ent = 0"

        try {
            val myDataBase = context.openOrCreateDatabase(dbName,SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException19", "${error.message}")
        }
        return total
    }

    /**
     * Deletes every row of the user's entApplication table; the table and the database remain.
     */
    fun deleteALLEntApplication(context: Context, userDetails: UserDetails) {
        val dbUtil = DbUtil()
        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName =
            dbUtil.getTableName("entApplication", userDetails, "en")
        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)

            myDataBase.delete(tableName, null, null)
            myDataBase.close()

        } catch (error: SQLException) {
            Log.e("SQLException", "" + error)
        }
    }

    /**
     * Active applications of one entitlement across the gp's shgs and vos. Unlike
     * getValidatedGpAllApplTotalCount, the gp id itself is not added to the org list.
     */
    fun getApplicationsGpTotalCount(
        context: Context,
        userDetails: UserDetails,
        entId: Int,
        orgId: Int
    ): Int {
        var total = 0
        val dbUtil = DbUtil()

        val dbName = dbUtil.getDatabaseName("userData", userDetails)
        val tableName = dbUtil.getTableName("entApplication", userDetails,"en")
        val shgList = ShgDao().getShgListByGpId(context, userDetails, orgId)
        val shgIds = shgList?.map { it.shgId }?.toMutableList()
        val volist = ShgDao().getVoListByGpId(context, userDetails, orgId)
        val voIds = volist?.map { it.voId }?.toMutableList()

        // vo ids are appended only when both lists exist; a null shg list makes the IN list read
        // "null".
        voIds?.let { shgIds?.addAll(it) }
        val mQuery =
            "SELECT COUNT (*) as count FROM $tableName WHERE ent_id = $entId AND org_id in (${shgIds?.joinToString(",")}) AND status = 1"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            cur.moveToFirst()
            total = cur.getInt(cur.getColumnIndex("count"))
            cur.close()
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException20", "${error.message}")
        }
        return total
    }

    /**
     * Sets data_status of one shg row in the hierarchyData database's userShgs table. Only the
     * four listed strings are written; any other value leaves values empty, and
     * SQLiteDatabase.update rejects empty values with IllegalArgumentException.
     */
    fun setShgDataStatus(context: Context, userDetails: UserDetails,shgId: Int, status:String) {
        val dbUtil = DbUtil()
        // The database name is built from the role userDetails carries; the selected role stays.
        userDetails.currentRole = userDetails.currentRole
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails,"en")

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val values = ContentValues()
            when (status) {
                "resubmitted" -> values.put("data_status", "resubmitted")
                "uploaded" -> values.put("data_status", "uploaded")
                "submitted_to_vo" -> values.put("data_status", "submitted_to_vo")
                "downloaded" -> values.put("data_status", "downloaded")
            }
            myDataBase.update(tableName, values, "id = $shgId", null)
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException21", "" + error)
        }
    }

    /**
     * Reads the data_status of one shg row; it returns "" when no row has that id.
     */
    fun getShgDataStatusById(context: Context, userDetails: UserDetails,shgId: Int): String {
        var status: String = ""
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userShgs", userDetails,"en")

        val mQuery = "SELECT data_status FROM $tableName WHERE id = $shgId"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            if (cur != null && cur.moveToFirst()) {
                status = cur.getString(cur.getColumnIndex("data_status"))
                cur.close()
            }
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException22", "${error.message}")
        }
        return status
    }

    /**
     * Reads the data_status of one vo row from userVos; it returns "" when no row has that id.
     */
    fun getVoDataStatusById(context: Context, userDetails: UserDetails,voId: Int): String {
        var status: String = ""
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userVos", userDetails, "en")

        val mQuery = "SELECT data_status FROM $tableName WHERE id = $voId"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            if (cur != null && cur.moveToFirst()) {
                status = cur.getString(cur.getColumnIndex("data_status"))
                cur.close()
            }
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException23", "${error.message}")
        }
        return status
    }


    /**
     * Reads the data_status of one gp row from userGps. The current role is first saved to
     * preferences as the selected role, and the result is "" when no row matches.
     */
    fun getGpDataStatusById(context: Context, userDetails: UserDetails, gpId: Int): String {
        var status: String = ""
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userGps", userDetails,"en")

        val mQuery = "SELECT data_status FROM $tableName WHERE id = $gpId"

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val cur = myDataBase.rawQuery(mQuery, null)

            if (cur != null && cur.moveToFirst()) {
                status = cur.getString(cur.getColumnIndex("data_status"))
                cur.close()
            }
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException24", "${error.message}")
        }
        return status
    }

    /**
     * Sets data_status of one vo row; only "uploaded", "submitted_to_gp" and "downloaded" are
     * written, and any other value leaves values empty.
     */
    fun setVoDataStatus(context: Context, userDetails: UserDetails,voId: Int, status:String) {
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userVos", userDetails,"en")

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val values = ContentValues()
            when (status) {
                "uploaded" -> values.put("data_status", "uploaded")
                "submitted_to_gp" -> values.put("data_status", "submitted_to_gp")
                "downloaded" -> values.put("data_status", "downloaded")
            }
            myDataBase.update(tableName, values, "id = $voId", null)
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException25", "" + error)
        }
    }

    /**
     * Sets data_status of one gp row after saving the current role as the selected role. Only
     * "uploaded", "submitted_to_mc" and "downloaded" are written.
     */
    fun setGpDataStatus(context: Context, userDetails: UserDetails, gpId: Int, status:String) {
        val dbUtil = DbUtil()
        userDetails.currentRole = userDetails.currentRole
        PrefUtil(WeakReference(context)).saveSelectedRole(userDetails.currentRole)
        val dbName = dbUtil.getDatabaseName("hierarchyData", userDetails)
        val tableName = dbUtil.getTableName("userGps", userDetails,"en")

        try {
            val myDataBase =
                context.openOrCreateDatabase(dbName, SQLiteDatabase.OPEN_READWRITE, null)
            val values = ContentValues()
            when (status) {
                "uploaded" -> values.put("data_status", "uploaded")
                "submitted_to_mc" -> values.put("data_status", "submitted_to_mc")
                "downloaded" -> values.put("data_status", "downloaded")
            }
            myDataBase.update(tableName, values, "id = $gpId", null)
            myDataBase.close()
        } catch (error: SQLException) {
            Log.e("SQLException26", "" + error)
        }
    }
}

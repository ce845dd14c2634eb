package com.brarevia.vprp.offline.dao

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.utils.DbUtil
import java.sql.SQLException
import unnamed.VprpPreference

/**
 * Validates and saves the ranks of entitlement applications in the local database.
 */
class EntitlementApplicationRankingDao {
    /**
     * Returns true when the rank is invalid, that is, greater than the number of applications. A
     * rank equal to the list size passes.
     */
    fun validateRankInfo(rank: Int, applications: List<EntitlementApplication>): Boolean {
        return rank > applications.size
    }

    /**
     * Sets the SHG rank and reason for one application, or for its matching group rows. Returns
     * false only when the rank exceeds the number of comparable applications; that case shows a
     * toast.
     */
    fun updateApplicationShgRanking(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        rank: Int,
        reason: String
    ): Boolean {
        val database_name: String =
            DbUtil().getDatabaseName("userData", userDetails)
        val table_name: String =
            DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlementApplicationDao: EntitlementApplicationDao = EntitlementApplicationDao()
        val entitlementDao: EntitlementDao = EntitlementDao()
        val entitlementAppl: EntitlementApplication? =
            entitlementApplicationDao.getEntitlementApplById(context, applId, userDetails)
        val currentEntId: Int = entitlementAppl?.entId ?: -1
        val entitlement: Entitlements? =
            entitlementDao.getEntitlementById(context, currentEntId, userDetails)
        var applList: List<EntitlementApplication>? = null
        // A null entitlement takes the else branch, because equals on a null String? is false.
        if (entitlement?.ranking_type.equals("SINGLE")) {
            val currentEntRef: Int? = entitlementAppl?.orgId
            val originalEntId: Int? = entitlement?.id?.toIntOrNull()
            if (entitlementAppl != null && currentEntRef != null && originalEntId != null) {
                // SINGLE ranking lists applications by entitlement and org with the flag false.
                // The else branch below passes true.
                applList = entitlementApplicationDao.getEntitlementApplications(
                    context,
                    userDetails,
                    originalEntId, currentEntRef,
                    0, false
                )

            }
        } else {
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
        // With no list, the rank bound is skipped and the update still runs.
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

        val cv: ContentValues = ContentValues()
        cv.put("ent_appl_rank", rank)
        cv.put("ent_appl_reason", reason)

        var imagesIds: MutableList<EntitlementApplication>? = null
        var selection: String = ""
        if (entitlement != null && entitlement.ranking_type.equals(
                "SINGLE"
            )
        ) {
            // With no group expansion, only the row with this id gets the rank.
            selection = "id" + " = " + applId

            val isGroupEntitlement: Int? = entitlement.isGroup
            if (isGroupEntitlement != null && isGroupEntitlement == 1) {
                if (applList != null && entitlementAppl != null) {
                    // For group entitlements, rows from the same list that match this application
                    // share its rank and reason.
                    imagesIds = EntitlementApplicationDao().getSimilarAppls(
                        entitlementAppl,
                        applList
                    )
                }
                if (entitlementAppl != null) {
                    // Appends the application itself so that it is part of the IN list next to its
                    // matches.
                    imagesIds?.add(entitlementAppl)
                }

                // When imagesIds stays null, the text "null" is joined into the SQL, giving "id IN
                // (null)", which updates no row.
                selection = "id" + " IN (" + imagesIds?.map { it.id }
                    ?.joinToString(",") + ")"
            }

        } else {
            // Takes the first beneficiary's memId. An empty beneficiaries list throws, because
            // get(0) is not a safe call.
            val memId: Int? = entitlementAppl?.beneficiaries?.get(0)?.memId
            // Null parts are written into the clause as the text "null", so a missing application
            // gives "ent_id = null", which matches no row.
            selection =
                "ent_id" + " = " + entitlementAppl?.entId + " AND " + "org_id" + " = " + entitlementAppl?.orgId + " AND " + "mem_id = " + memId
        }
        // Only java.sql.SQLException is caught. Android's SQLiteException is not a subtype of it,
        // so database errors propagate to the caller.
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
        } catch (e: SQLException) {
            Log.e("SQLException1", "" + e)
        }
        // Returns true once the rank check passes, even if the update changed no rows or failed.
        return true
    }

    /**
     * Stores the VO rank without a reason. Comparable applications are scoped by the "vo_num"
     * preference, not by org.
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
        val currentEntId: Int? = entitlementAppl?.entId
        val entitlement: Entitlements? =
            if (currentEntId != null) entitlementDao.getEntitlementById(context, currentEntId, userDetails) else null
        // A missing or non-numeric vo_num stops the SINGLE list from loading, so the rank check is
        // skipped. The else branch passes -1 instead.
        val vo_num: String? = VprpPreference.instance?.getString(context, "vo_num")
        var applList: List<EntitlementApplication>? = null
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
        cv.put("ent_appl_vo_rank", rank)

        var imagesIds: MutableList<EntitlementApplication>? = null
        var selection: String = ""
        if (entitlement?.ranking_type.equals("SINGLE")) {
            selection = "id" + " = " + applId

            val isGroupEntitlement: Int? = entitlement?.isGroup
            if (isGroupEntitlement != null && isGroupEntitlement == 1) {
                val memId: Int? = entitlementAppl?.memId
                if (entitlementAppl != null) {
                    // A memId that is null or non-zero uses non-member matching; only memId == 0
                    // uses member matching.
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
            // The ranking is keyed by entitlement and member, so all of that member's applications
            // under the entitlement get the same VO rank.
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
        } catch (e: SQLException) {
            Log.e("SQLException2", "" + e)
        }
        return true
    }

    /**
     * Renumbers VO ranks in sequence across the already-ranked applications, starting from
     * position. With one or fewer ranked entries, it falls back to ranking just applId.
     */
    fun updateMultipleApplicationVoRanking(
        context: Context,
        userDetails: UserDetails,
        applId: Int,
        rank: Int,
        position: Int
    ): Boolean {
        // Shadows the parameter so it can be incremented once per updated row.
        var rank: Int = rank
        val database_name: String =
            DbUtil().getDatabaseName("userData", userDetails)
        val table_name: String =
            DbUtil().getTableName("entApplication", userDetails, "en")
        val entitlementApplicationDao: EntitlementApplicationDao = EntitlementApplicationDao()
        val entitlementDao: EntitlementDao = EntitlementDao()
        // Any exception in the lookup or update path returns false, not the SQLException logged
        // inside.
        try {
            val entitlementAppl: EntitlementApplication? =
                entitlementApplicationDao.getEntitlementApplById(context, applId, userDetails)
            val currentEntId: Int = entitlementAppl?.entId ?: -1
            val entitlement: Entitlements? =
                entitlementDao.getEntitlementById(context, currentEntId, userDetails)
            val vo_num: String? = VprpPreference.instance?.getString(context, "vo_num")
            var applList: List<EntitlementApplication>? = null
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
            // Only applications that already have a positive VO rank are renumbered. A null rank
            // counts as 0 and is excluded.
            val selectedEntitlement = applList?.filter { (it.entApplVoRank ?: 0) > 0 }?.toMutableList()
            if (selectedEntitlement != null) {
                if (selectedEntitlement.size > 1) {
                    // Updates run from position up to size - rank + 1, one rank per step. Example:
                    // size 5, rank 2, position 1 gives i = 1..3 with ranks 2, 3, 4. If position is
                    // at or past that bound, only applId is ranked.
                    if (position < selectedEntitlement.size - rank + 1) {
                        for (i in position until selectedEntitlement.size - rank + 1) {
                            val cv: ContentValues = ContentValues()
                            cv.put("ent_appl_vo_rank", rank)

                            var imagesIds: MutableList<EntitlementApplication> =
                                mutableListOf<EntitlementApplication>()
                            var selection: String = ""
                            if (entitlement?.ranking_type.equals("SINGLE")) {
                                selection =
                                    "id" + " = " + selectedEntitlement.get(i).id

                                val isGroupEntitlement: Int? = entitlement?.isGroup
                                if (isGroupEntitlement != null && isGroupEntitlement == 1) {
                                    val memId: Int? = selectedEntitlement.get(i).memId
                                    if (memId == null || memId != 0) {
                                        // Group matching here searches only the ranked subset, not
                                        // the full application list.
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
                                selection =
                                    "ent_id" + " = " + selectedEntitlement.get(i).entId + " AND " + "mem_id = " + selectedEntitlement.get(i).memId.toString()
                            }
                            try {
                                // The database is opened and closed once per loop step.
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
                            } catch (e: SQLException) {
                                Log.e("SQLException2", "" + e)
                            }
                            Log.e("set", "Rank " + rank)
                            // The next ranked application gets the following rank number.
                            rank++
                        }
                    } else {
                        updateApplicationVoRanking(context, userDetails, applId, rank)
                    }
                } else {
                    updateApplicationVoRanking(context, userDetails, applId, rank)
                }
                // Returns true for every path that has a ranked list, including the fallback
                // calls, whose own result is ignored.
                return true
            }
        } catch (e: Exception) {
            return false
        }
        // Reached only when applList is null, so there was nothing to rank.
        return false
    }
}

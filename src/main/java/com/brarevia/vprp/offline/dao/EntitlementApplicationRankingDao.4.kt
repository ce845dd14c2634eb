package com.brarevia.vprp.offline.dao

import android.content.Context
import android.widget.Toast
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import unnamed.VprpPreference

class EntitlementApplicationRankingDao {
    // checks ranking of all applications against each other
    fun validateMultipleRanking(
        context: Context,
        userDetails: UserDetails,
        applications: List<EntitlementApplication>,
        rankingCategory: String,
        entId: Int
    ): Boolean {
        // Only the VO and GP paths assign this; the SHG paths return directly.
        var hasCorrectRanking = true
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
                            // The inner lambda never looks at the outer application when any rank
                            // is 0, so one unranked entry marks every application faulty and the
                            // result is false; two applications of the same member may share a
                            // rank.
                            it.entApplRank == 0 || (it.id != application.id && it.entApplRank == application.entApplRank && it.memId != application.memId)
                        } != null
                    }
                    .isEmpty()
            } else if (rankingCategory == "vo") {
                // A missing or non-numeric preference becomes -1 and is passed on as the VO
                // number.
                val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
                val voEntitlementApplicationList =
                    EntitlementApplicationDao().getVoEntitlementApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        voNum?.toIntOrNull() ?: -1,
                        0,
                        autoPopulated = true,
                        submitted = false
                    )
                // With more than 50 stored VO applications, only the ranked ones are checked and
                // at least 50 of them must exist; e.g. 60 fetched with 49 ranked shows a toast and
                // returns false. With 50 or fewer, the passed-in list is checked instead.
                if ((voEntitlementApplicationList?.size ?: 0) > 50) {

                    val finalRankedApplicationList = voEntitlementApplicationList?.filter {
                        (it.entApplVoRank ?: 0) > 0
                    }

                    if ((finalRankedApplicationList?.size ?: 0) < 50) {
                        Toast.makeText(
                            context,
                            "Please rank at least 50 requests",
                            Toast.LENGTH_SHORT
                        ).show()
                        return false
                    }

                    // A null filtered list gives false, though it cannot be null once the size
                    // check above has passed.
                    hasCorrectRanking = finalRankedApplicationList
                        ?.filter { application ->
                            finalRankedApplicationList.firstOrNull {
                                // Entries here were pre-filtered to rank > 0, so only the
                                // duplicate-rank test can fail; an entitlementApplVoRank of 0 can
                                // only come from a null that passed as non-zero.
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank && it.memId != application.memId)
                            } != null
                        }
                        ?.isEmpty()
                        ?: false
                } else {
                    hasCorrectRanking = applications
                        .filter { application ->
                            applications.firstOrNull {
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank && it.memId != application.memId)
                            } != null
                        }
                        .isEmpty()
                }
            } else {

                val gpNum = VprpPreference.getInstance()?.getString(context, "gp_num")
                val gpEntitlementApplicationList =
                    EntitlementApplicationDao().getGpEntitlementApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        gpNum?.toIntOrNull() ?: -1,
                        0,
                        autoPopulated = false,
                        submitted = false
                    )
                // The fallback here is -1 rather than 0, but either way a null list goes to the
                // else branch and the passed-in applications are validated.
                if ((gpEntitlementApplicationList?.size ?: -1) > 50) {

                    val finalRankedApplicationList =
                        gpEntitlementApplicationList?.filter {
                            (it.entApplGpRank ?: 0) > 0
                        }


                    if ((finalRankedApplicationList?.size ?: 0) < 50) {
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
            // For group entitlements, applications judged similar by the DAO are collapsed so that
            // each group is ranked once; the first one seen is kept.
            val tempApplicationList = ArrayList<EntitlementApplication>()
            if (rankingCategory == "shg") {
                applicationList@ for (it in applications) {
                    if (!EntitlementApplicationDao().checkSimilarAppls(it, tempApplicationList))
                        tempApplicationList.add(it)
                }
            } else if (rankingCategory == "vo") {
                for (it in applications) {
                    if (!EntitlementApplicationDao().checkSimilarVoAppls(
                            application = it,
                            applicationList = tempApplicationList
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
                return tempApplicationList
                    .filter { application ->
                        tempApplicationList.firstOrNull {
                            // Unlike the individual path there is no member exception here, so any
                            // two kept applications with the same rank fail.
                            it.entApplRank == 0 || (it.id != application.id && it.entApplRank == application.entApplRank)
                        } != null
                    }
                    .isEmpty()
            } else if (rankingCategory == "vo") {
                val voNum = VprpPreference.getInstance()?.getString(context, "vo_num")
                val voEntitlementGroupApplicationList =
                    EntitlementApplicationDao().getVoEntitlementGroupApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        voNum?.toIntOrNull() ?: -1,
                        0,
                        true,
                        submitted = false
                    )
                if ((voEntitlementGroupApplicationList?.size ?: 0) > 50) {

                    val finalRankedApplication =
                        voEntitlementGroupApplicationList?.filter {
                            (it.entApplVoRank ?: 0) > 0
                        }

                    if ((finalRankedApplication?.size ?: 0) < 50) {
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
                                // Duplicate group ranks fail regardless of member.
                                it.entApplVoRank == 0 || (it.id != application.id && it.entApplVoRank == application.entApplVoRank)
                            } != null
                        }
                        ?.isEmpty()
                        ?: false

                } else {
                    // Below the 50 threshold, the de-duplicated passed-in list is validated rather
                    // than the stored one.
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
                val gpEntitlementApplicationList =
                    EntitlementApplicationDao().getGpEntitlementGroupApplications(
                        context = context,
                        userDetails = userDetails,
                        entId,
                        gpNum?.toIntOrNull() ?: -1,
                        0,
                        true
                    )
                // Same rule as the individual GP path: over 50 stored group applications requires
                // at least 50 ranked ones.
                if ((gpEntitlementApplicationList?.size ?: 0) > 50) {
                    val finalRankedApplication =
                        gpEntitlementApplicationList?.filter {
                            (it.entApplGpRank ?: 0) > 0
                        }

                    if ((finalRankedApplication?.size ?: 0) < 50) {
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
        return hasCorrectRanking
    }

}

package com.brarevia.vprp.offline.dao

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.brarevia.vprp.offline.models.EntitlementApplication

// Checks that validate the ranking of entitlement applications for a ranking category, and
// the check that a profile is complete for each application.
class EntitlementApplicationRankingDao {

    // A ranking is valid when no application has rank 0 and no two different applications share a rank.
    fun validateSingleRanking(
        context: Context,
        applications: List<EntitlementApplication>,
        rankingCategory: String
    ): Boolean {
        if (rankingCategory == "shg") {
            // The inner check does not depend on the outer element except for the rank match, so
            // any rank of 0 fails the whole list; an empty list yields true.
            return applications.none { app ->
                applications.any { a ->
                    a.entApplRank == 0 || (a.id != app.id && a.entApplRank == app.entApplRank)
                }
            }
        } else if (rankingCategory == "vo") {
            Log.d("insideEnt", "appl ${applications.size}")
            // At 50 or fewer applications every one must carry a non-zero, distinct VO rank; a
            // null rank is not rejected here.
            if (applications.size <= 50) {
                return applications.none { app ->
                    applications.any { a ->
                        a.entApplVoRank == 0 || (a.id != app.id && a.entApplVoRank == app.entApplVoRank)
                    }
                }
            } else {
                // Over 50 applications, only those with a VO rank above 0 are checked, so unranked
                // ones are allowed; e.g. 80 applications with 50 ranked pass if those 50 ranks are
                // distinct.
                val rankedApplications = applications.filter { it.entApplVoRank != null && it.entApplVoRank!! > 0 }
                Log.d("insideEnt", rankedApplications.size.toString())
                if (rankedApplications.size < 50) {
                    Toast.makeText(context, "Please rank at least 50 requests", Toast.LENGTH_SHORT).show()
                } else {
                    return rankedApplications.none { app ->
                        rankedApplications.any { a ->
                            a.entApplVoRank == 0 || (a.id != app.id && a.entApplVoRank == app.entApplVoRank)
                        }
                    }
                }
            }
            // Reached both after the fewer-than-50 Toast and never otherwise, so a short ranking
            // always yields false.
            return false // show Toast for < 50 validation
        } else {
            if (applications.size <= 50) {
                return applications.none { app ->
                    applications.any { a ->
                        a.entApplGpRank == 0 || (a.id != app.id && a.entApplGpRank == app.entApplGpRank)
                    }
                }
            } else {
                val rankedApplications = applications.filter { it.entApplGpRank != null && it.entApplGpRank!! > 0 }
                if (rankedApplications.size < 50) {
                    // Posted to the main looper so the Toast can be shown when this runs off the
                    // UI thread; the VO branch calls Toast directly instead.
                    Handler(android.os.Looper.getMainLooper()).post{Toast.makeText(context, "Please rank at least 50 requests", Toast.LENGTH_SHORT).show()}
                } else {
                    return rankedApplications.none { app ->
                        rankedApplications.any { a ->
                            a.entApplGpRank == 0 || (a.id != app.id && a.entApplGpRank == app.entApplGpRank)
                        }
                    }
                }
            }
            return false // show Toast for < 50 validation
        }
    }

    // Only the "shg" category is checked; every other category yields false.
    fun validateProfileComplete(context: Context, applications: List<EntitlementApplication>, rankingCategory: String): Boolean {
        if (rankingCategory == "shg") {
            // The outer element is ignored, so this is true only when no application has
            // profileSubmitted equal to 0; an empty list yields true.
            return applications.none { _ ->
                applications.any { a ->
                    a.profileSubmitted == 0
                }
            }
        }
        return false
    }
}

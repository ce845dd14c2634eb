/*
 * Describes one ranked member for Gson: identity, plan count, rank and new rank, ranking reason, a
 * profile-saved flag and nested per-domain activity details.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

/**
 * The shg_new_rank key maps to shgNewRank, while planningId has no annotation and is read and
 * written by Gson under its own field name; profileSave defaults to false.
 */
data class RankMembersData (

  @SerializedName("memberId"          ) var memberId          : String? = null,
  @SerializedName("memberName"        ) var memberName        : String? = null,
  @SerializedName("plansCount"        ) var plansCount        : Int?    = null,
  @SerializedName("rank"              ) var rank              : Int?    = null,
  @SerializedName("shg_new_rank"      ) var shgNewRank        : Int?    = null,
  @SerializedName("rankingReason"     ) var rankingReason     : String? = null,
  @SerializedName("profileSave"       ) var profileSave       : Boolean = false,
  var planningId : Int? = null,
  @SerializedName("activityDetails"   ) var activityDetailsList : MutableList<RankActivityDetails> = arrayListOf(),

)

/*
 * Gives one entity's domain, activities and support types as an element of a ranked member's
 * activity details, shaped exactly like the plan version.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

/**
 * All defaults give a no-argument constructor, so absent list keys deserialize to empty lists
 * rather than null.
 */
data class RankActivityDetails (

  @SerializedName("entId"        ) var entId        : Int?  = null,
  @SerializedName("planDomain"   ) var planDomain   : String?  = null,
  @SerializedName("activity"     ) var activity     : MutableList<LhPlanningActivity> = arrayListOf(),
  @SerializedName("typeOfSupport") var typeOfSupport: MutableList<LhPlanningSupport> = arrayListOf()

)

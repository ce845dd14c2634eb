/*
 * Carries one entity's planning domain with its chosen activities and support types, read and
 * written as JSON by Gson under the serialized names.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport

/**
 * Every parameter has a default, so a no-argument constructor exists and Gson keeps the empty
 * lists when a key is absent.
 */
data class PlansActivityDetails (

  @SerializedName("entId"        ) var entId        : Int?  = null,
  @SerializedName("planDomain"   ) var planDomain   : String?  = null,
  @SerializedName("activity"     ) var activity     : MutableList<LhPlanningActivity> = arrayListOf(),
  @SerializedName("typeOfSupport") var typeOfSupport: MutableList<LhPlanningSupport> = arrayListOf()

)

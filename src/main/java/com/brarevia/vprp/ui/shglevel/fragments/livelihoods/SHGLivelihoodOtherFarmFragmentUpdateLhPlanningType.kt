/*
 * Keeps the generic List<ActivitySupportRequired> type at runtime so Gson builds a correctly typed
 * list.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodOtherFarmFragmentUpdateLhPlanningType :
    TypeToken<List<ActivitySupportRequired>>()

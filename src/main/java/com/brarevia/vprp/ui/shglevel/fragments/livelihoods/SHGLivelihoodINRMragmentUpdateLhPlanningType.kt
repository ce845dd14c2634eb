/*
 * Supplies Gson with the List<ActivitySupportRequired> type so deserialized list elements keep
 * their concrete class.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodINRMragmentUpdateLhPlanningType :
    TypeToken<List<ActivitySupportRequired>>()

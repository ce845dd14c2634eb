/*
 * Subclassing TypeToken preserves the generic List<ActivitySupportRequired> type for Gson
 * deserialization at runtime.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class VOLivelihoodAHIFragmentSaveLhPlanningToken : TypeToken<List<ActivitySupportRequired>>()

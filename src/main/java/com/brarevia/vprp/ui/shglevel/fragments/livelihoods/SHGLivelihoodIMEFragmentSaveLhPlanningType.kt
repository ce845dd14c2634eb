/*
 * Keeps the full List<ActivitySupportRequired> type at runtime, which Gson needs to build typed
 * element lists.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodIMEFragmentSaveLhPlanningType :
    TypeToken<List<ActivitySupportRequired>>()

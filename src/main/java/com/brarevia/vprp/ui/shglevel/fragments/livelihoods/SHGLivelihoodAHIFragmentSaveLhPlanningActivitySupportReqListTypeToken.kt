/*
 * Keeps the generic type MutableList<ActivitySupportRequired> at runtime so Gson can build that
 * list from JSON.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodAHIFragmentSaveLhPlanningActivitySupportReqListTypeToken :
    TypeToken<MutableList<ActivitySupportRequired>>()

/*
 * Gives Gson the full List<ActivitySupportRequired> type, which erasure would otherwise lose, for
 * deserializing typed lists.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodIMEFragmentUpdateLhPlanningType :
    TypeToken<List<ActivitySupportRequired>>()

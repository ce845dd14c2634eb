/*
 * Gson type token preserving List<ActivitySupportRequired> so JSON can be read back as that typed
 * list.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class VOLivelihoodIFFragmentUpdateLhPlanningToken : TypeToken<List<ActivitySupportRequired>>()

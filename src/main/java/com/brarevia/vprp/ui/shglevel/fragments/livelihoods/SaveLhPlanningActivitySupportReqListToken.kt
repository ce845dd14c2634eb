/*
 * Gson type token that keeps List<ActivitySupportRequired> at runtime, because the generic
 * argument would otherwise be erased.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SaveLhPlanningActivitySupportReqListToken internal constructor() :
    TypeToken<List<ActivitySupportRequired>>()

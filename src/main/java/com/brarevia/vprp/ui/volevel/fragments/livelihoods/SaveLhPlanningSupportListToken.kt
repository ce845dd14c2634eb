/*
 * Declares a Gson TypeToken whose captured type, List<ActivitySupportRequired>, survives erasure
 * for JSON list conversion.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

private class SaveLhPlanningSupportListToken : TypeToken<List<ActivitySupportRequired>>()

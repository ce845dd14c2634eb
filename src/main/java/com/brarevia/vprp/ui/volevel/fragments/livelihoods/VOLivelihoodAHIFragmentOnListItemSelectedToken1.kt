/*
 * Captures List<ActivitySupportRequired> as a full generic type so Gson can deserialize JSON
 * arrays into it.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class VOLivelihoodAHIFragmentOnListItemSelectedToken1 : TypeToken<List<ActivitySupportRequired>>()

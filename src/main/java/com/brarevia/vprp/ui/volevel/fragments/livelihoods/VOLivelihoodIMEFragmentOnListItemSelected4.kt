/*
 * Carries the generic type List<ActivitySupportRequired> so Gson can deserialize a JSON array into
 * it.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class VOLivelihoodIMEFragmentOnListItemSelected4 : TypeToken<List<ActivitySupportRequired>?>()

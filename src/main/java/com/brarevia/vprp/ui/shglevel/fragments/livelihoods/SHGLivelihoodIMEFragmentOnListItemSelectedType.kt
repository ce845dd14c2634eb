/*
 * Captures the generic type List<ActivitySupportRequired> so Gson can deserialize JSON arrays into
 * typed lists.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodIMEFragmentOnListItemSelectedType :
    TypeToken<List<ActivitySupportRequired>>()

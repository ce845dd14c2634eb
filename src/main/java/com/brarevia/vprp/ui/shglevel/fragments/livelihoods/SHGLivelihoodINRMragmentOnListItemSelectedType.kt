/*
 * Holds List<ActivitySupportRequired> as a runtime type so Gson deserializes each element as
 * ActivitySupportRequired.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodINRMragmentOnListItemSelectedType :
    TypeToken<List<ActivitySupportRequired>>()

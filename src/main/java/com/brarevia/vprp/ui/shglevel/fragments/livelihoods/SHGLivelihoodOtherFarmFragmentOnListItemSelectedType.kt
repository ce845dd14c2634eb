/*
 * Wraps List<ActivitySupportRequired> so Gson can deserialize JSON arrays with that exact element
 * type.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodOtherFarmFragmentOnListItemSelectedType :
    TypeToken<List<ActivitySupportRequired>>()

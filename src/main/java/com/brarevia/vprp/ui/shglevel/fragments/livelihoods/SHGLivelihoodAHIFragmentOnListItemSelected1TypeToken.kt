/*
 * Lets Gson read JSON into a MutableList<ActivitySupportRequired> by keeping that generic type at
 * runtime.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodAHIFragmentOnListItemSelected1TypeToken :
    TypeToken<MutableList<ActivitySupportRequired>>()

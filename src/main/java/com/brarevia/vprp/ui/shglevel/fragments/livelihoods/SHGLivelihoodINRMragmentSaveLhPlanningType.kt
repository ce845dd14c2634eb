/*
 * Lets Gson read JSON into List<ActivitySupportRequired> with the element type preserved despite
 * generic erasure.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodINRMragmentSaveLhPlanningType :
    TypeToken<List<ActivitySupportRequired>>()

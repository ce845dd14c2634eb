/*
 * Gson TypeToken that keeps List<ActivitySupportRequired> generic type information at runtime for
 * deserialization.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodGNTFPFragmentUpdateLhPlanningSupportReqListType : TypeToken<List<ActivitySupportRequired>>()

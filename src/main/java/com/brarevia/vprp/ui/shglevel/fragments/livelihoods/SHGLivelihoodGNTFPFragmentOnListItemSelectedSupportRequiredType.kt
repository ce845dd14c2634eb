/*
 * Subclasses Gson's TypeToken so List<ActivitySupportRequired> keeps its element type at runtime
 * for JSON conversion.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class SHGLivelihoodGNTFPFragmentOnListItemSelectedSupportRequiredType : TypeToken<List<ActivitySupportRequired>>() {

}

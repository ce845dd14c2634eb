/*
 * Gson type token that keeps List<ActivitySupportRequired>'s element type at runtime, despite
 * erasure, for JSON parsing.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class VOLivelihoodIFFragmentOnListItemSelectedToken4 : TypeToken<List<ActivitySupportRequired>>()

/*
 * Gson TypeToken subclass capturing List<ActivitySupportRequired>, so JSON list conversion keeps
 * its element type.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

private class OnListItemSelectedTypeToken : TypeToken<List<ActivitySupportRequired>>()

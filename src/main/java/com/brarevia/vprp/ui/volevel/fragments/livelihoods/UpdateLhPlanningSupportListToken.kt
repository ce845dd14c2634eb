/*
 * Gson TypeToken subclass that captures List<ActivitySupportRequired> so list JSON converts with
 * its element type.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

private class UpdateLhPlanningSupportListToken : TypeToken<List<ActivitySupportRequired>>(){}

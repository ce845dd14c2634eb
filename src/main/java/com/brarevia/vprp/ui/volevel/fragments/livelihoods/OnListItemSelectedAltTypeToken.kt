/*
 * Declares a Gson TypeToken subclass whose captured type is List<ActivitySupportRequired>, for
 * generic list conversion.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

private class OnListItemSelectedAltTypeToken : TypeToken<List<ActivitySupportRequired>>()

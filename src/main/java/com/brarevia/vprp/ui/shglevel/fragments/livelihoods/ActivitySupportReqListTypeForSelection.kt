/*
 * Gson TypeToken for MutableList<ActivitySupportRequired>, keeping the generic element type that a
 * plain class would lose.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class ActivitySupportReqListTypeForSelection : TypeToken<MutableList<ActivitySupportRequired>>()

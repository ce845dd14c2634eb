/*
 * Gson TypeToken that keeps the full type List<ActivitySupportRequired> available at runtime
 * despite erasure.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class IFOnListItemSelectedToken : TypeToken<List<ActivitySupportRequired>>()

/*
 * Declares a Gson type token that carries the full generic type List<ActivitySupportRequired>.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

class ActivitySupportRequiredListType : TypeToken<List<ActivitySupportRequired>>()

/*
 * Gson TypeToken that captures List<ActivitySupportRequired>, so fromJson can rebuild that generic
 * list type.
 */
package com.brarevia.vprp.offline.utils

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

internal class SaveLhPlanningSupportDataIdTypeToken :
        TypeToken<List<ActivitySupportRequired>>()

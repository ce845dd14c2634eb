/*
 * Captures the generic type List<ActivitySupportRequired> so that Gson can deserialize JSON into
 * it.
 */
package com.brarevia.vprp.offline.dao

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

internal class ShgRankingMemberTypeToken : TypeToken<List<ActivitySupportRequired>>()

package com.brarevia.vprp.offline.dao

import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired

/**
 * Used to instruct Gson to expect a list of [ActivitySupportRequired] when deserializing member ranking data.
 *
 */
internal class RankingMembersListTypeToken : TypeToken<List<ActivitySupportRequired>>()

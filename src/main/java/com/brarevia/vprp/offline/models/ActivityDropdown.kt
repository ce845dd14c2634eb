/*
 * Pairs an activity id with its label; both start null.
 */
package com.brarevia.vprp.offline.models

class ActivityDropdown {
    var activityId: Int? = null
    var activity: String? = null
}

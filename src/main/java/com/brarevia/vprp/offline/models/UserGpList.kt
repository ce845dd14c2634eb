/*
 * Mutable holder of a GP id with three statuses, all null initially.
 */
package com.brarevia.vprp.offline.models

class UserGpList {
    var dataStatus: String? = null
    var gpId: Int? = null
    var assignmentStatus: String? = null
    var surveyStatus: Int? = null
}

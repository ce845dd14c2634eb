package com.brarevia.vprp.offline.models

/**
 * Assignment, data and survey status of one VO of the user, like UserGpList for GPs.
 */
class UserVoList {
    var dataStatus: String? = null
    var voId: Int? = null
    var assignmentStatus: String? = null
    /**
     * An Int, unlike the String dataStatus and assignmentStatus.
     */
    var surveyStatus: Int? = null
}

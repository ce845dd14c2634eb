/*
 * Carries one activity's support request as a serializable record, with up to three department
 * options; any field may be null.
 */
package com.brarevia.vprp.offline.newResponse

import kotlinx.serialization.Serializable

@Serializable
data class ActivitySupportRequired(
    val activity: String?,
    val commentDescription: String?,
    val departmentSupportNeeded: String?,
    val departmentSupportNeededOpt2: String?,
    val departmentSupportNeededOpt3: String?,
    val vprpFlag: String?
)

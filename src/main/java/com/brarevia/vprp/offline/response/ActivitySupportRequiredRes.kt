/*
 * Decoded with kotlinx.serialization; no property has a default, so each key must be present,
 * though its value may be null.
 */
package com.brarevia.vprp.offline.response

import kotlinx.serialization.Serializable

@Serializable
data class ActivitySupportRequiredRes(
    val activity: String?,
    val commentDescription: String?,
    val departmentSupportNeeded:  String?,
    val departmentSupportNeededOpt2:  String?,
    val departmentSupportNeededOpt3: String?,
    val vprpFlag:  String?
)

/*
 * Holds a beneficiary name with member and application ids, all nullable and unset by default.
 */
package com.brarevia.vprp.offline.models

class MemberDataForVOSummary {
    var bfyName: String? = null
    var memId: Int? = null
    var applId: Int? = null
}

/*
 * Gson model pairing a member id with a member name; both fields start null.
 */
package com.brarevia.vprp.offline.models

import com.google.gson.annotations.SerializedName

class MemberDataForVOLHSummary {
    @SerializedName("memId")
    var memId: Int? = null
    @SerializedName("memName")
    var memName: String? = null
}

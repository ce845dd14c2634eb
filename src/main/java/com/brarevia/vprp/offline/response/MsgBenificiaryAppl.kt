/*
 * Wraps the application section's update message, taken from the update JSON key; null when
 * absent.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgBenificiaryAppl {
    @SerializedName("update")
    @Expose
    var update: MsgBenificiaryApplUpdate? = null
}

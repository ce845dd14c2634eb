/*
 * Outermost offline reply: the JSON data object becomes offlineData, null if absent.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OfflineResponse {
    @SerializedName("data")
    @Expose
    var offlineData: OfflineData? = null
}

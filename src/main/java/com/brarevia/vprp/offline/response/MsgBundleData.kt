/*
 * Gson model pairing a language code with a message bundle carried as a raw JSON string.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgBundleData {
    @SerializedName("langCode")
    @Expose
    var langCode: String? = null

    @SerializedName("messageBundleJSON")
    @Expose
    var messageBundleJSON: String? = null
    var createdOn: String? = null
    var id: Int? = null
    var lastUpdatedOn: String? = null
}

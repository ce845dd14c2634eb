/*
 * Wrapper that nests the language Request under the top-level "request" JSON key.
 */
package com.brarevia.vprp.models.language.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SaveLanguageRequest {
    @Expose
    @SerializedName("request")
    var request: Request? = null
}

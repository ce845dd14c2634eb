/*
 * Wraps a list of ShgDataUpload records under the JSON key shgUpload, giving one request body for
 * many records.
 */
package com.brarevia.vprp.offline.shgupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadRequest {
    @Expose
    @SerializedName("shgUpload")
    @JvmField
    var shgUpload: List<ShgDataUpload>? = null

    fun setShgUpload(shgUpload: List<ShgDataUpload>?) {
        this.shgUpload = shgUpload
    }
}

package com.brarevia.vprp.offline.shgupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Batch request wrapping several SHG records under the "shgUpload" key.
 */
class UploadRequest {
    @Expose
    @SerializedName("shgUpload")
    var shgUpload: List<ShgDataUpload>? = null
}

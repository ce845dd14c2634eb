/*
 * Sends a single ShgDataUpload under the same shgUpload key that UploadRequest uses for a list.
 */
package com.brarevia.vprp.offline.shgupload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadRequestVO {
    @Expose
    @SerializedName("shgUpload")
    var shgUpload: ShgDataUpload? = null
}

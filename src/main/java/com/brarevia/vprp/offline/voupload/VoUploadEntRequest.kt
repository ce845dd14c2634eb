/*
 * Wraps ShgDataUpload records in one request; list is a public field that setList assigns.
 */
package com.brarevia.vprp.offline.voupload

import com.brarevia.vprp.offline.shgupload.ShgDataUpload

class VoUploadEntRequest {

    @JvmField
    var list: List<ShgDataUpload>? = null

    fun setList(list: List<ShgDataUpload>?) {
        this.list = list
    }
}

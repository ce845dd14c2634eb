/*
 * One entry in an upload response. Every property is nullable, and count and statusMessage are
 * typed Any? so they keep whatever JSON value arrives.
 */
package com.brarevia.vprp.offline.shgupload

data class UploadResponseItem(
    val count: Any?,
    val error: String?,
    val gpId: Int?,
    val shgId: Int?,
    val status: String?,
    val statusCode: Int?,
    val statusMessage: Any?,
    val timeStamp: Long?,
    val voId: Int?
)

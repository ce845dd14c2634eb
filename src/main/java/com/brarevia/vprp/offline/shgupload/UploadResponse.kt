/*
 * Models a response body that is a JSON array, with each element parsed as an UploadResponseItem.
 */
package com.brarevia.vprp.offline.shgupload

class UploadResponse : ArrayList<UploadResponseItem>()

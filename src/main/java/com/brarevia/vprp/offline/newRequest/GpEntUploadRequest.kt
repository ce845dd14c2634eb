/*
 * Upload payload pairing GP id, survey year and user id with a JSON string and status, all
 * nullable.
 */
package com.brarevia.vprp.offline.newRequest

data class GpEntUploadRequest(
    val gpId: Long?,
    val jsonString: String?,
    val surveyYear: Int?,
    val userId: Long?,
    val status: String?
)

/*
 * Gson model for one key id, value and reference id triple. The @field: targets put the
 * annotations on the backing fields, where Gson reads them.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call before it fills the fields.
 */
class OtherDetailsResponse(@field:SerializedName("applMdKeyId")
                           @field:Expose

                           var applMdKeyId: Int? = null, @field:SerializedName("applMdValue")
                           @field:Expose

                           var applMdValue: String? = null, @field:SerializedName("applMdRefId")
                           @field:Expose
                           var applMdRefId: Int? = null
)

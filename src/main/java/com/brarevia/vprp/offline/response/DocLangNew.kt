/*
 * Wraps the docLang list; with no @SerializedName, Gson matches the key by field name.
 */
package com.brarevia.vprp.offline.response

data class DocLangNew(
    val docLang: List<DocLangDataNew>
)

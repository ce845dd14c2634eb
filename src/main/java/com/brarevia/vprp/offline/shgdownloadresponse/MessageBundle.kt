/*
 * Pairs a language code with its message bundle, kept as unparsed JSON text.
 */
package com.brarevia.vprp.offline.shgdownloadresponse

data class MessageBundle(
    val langCode: String,
    val messageBundleJSON: String
)

/*
 * Request value holding an optional list of language codes, which may be null.
 */
package com.brarevia.vprp.offline.newRequest

data class GenericMasterRequest(
    val langCodes: List<String>?
)

package com.brarevia.vprp.offline.models

/**
 * Holds one support selection, plain Kotlin with no JSON mapping.
 */
class SupportDropdown {
    var position: Int? = null
    var categoryOfSupportId: Int? = null
    var categoryOfSupport: String? = null
    var typeOfSupportId: Int? = null

    // Java callers see the setter under its historical name.
    @set:JvmName("setTypeOfSupportt")
    var typeOfSupport: String? = null
}

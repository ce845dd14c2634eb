/*
 * Wraps one list of SupportTypeMappingNew entries, with no serialization annotation on the class.
 */
package com.brarevia.vprp.offline.response

data class supportMappingNew(
    val activityTypeSupportMapping: List<SupportTypeMappingNew>
)

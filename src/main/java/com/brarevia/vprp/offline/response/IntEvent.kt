/*
 * Wraps a single Int in a data class with value-based equality.
 */
package com.brarevia.vprp.offline.response

public data class IntEvent(
    val intValue: Int
)

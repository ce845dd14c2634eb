/*
 * Pairs an integer key with a string value; both are immutable.
 */
package com.brarevia.vprp.offline.models

data class KeyValuePair(val key: Int, val value: String)

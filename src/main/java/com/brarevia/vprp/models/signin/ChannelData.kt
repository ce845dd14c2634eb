/*
 * Pairs a channel app name with a numeric id; both default to null.
 */
package com.brarevia.vprp.models.signin

data class ChannelData(
	val channelApp: String? = null,
	val id: Int? = null
)

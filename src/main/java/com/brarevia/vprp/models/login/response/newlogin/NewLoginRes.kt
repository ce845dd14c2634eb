/*
 * Holds a login response's status, timestamp and Data payload; only languages is mutable, and it
 * defaults to null when not given.
 */
package com.brarevia.vprp.models.login.response.newlogin

data class NewLoginRes(
        val count: Any,
        val `data`: Data,
        val statusCode: Int,
        val statusMessage: String,
        val timeStamp: Long,
        var languages: String?=null

)

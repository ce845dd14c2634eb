/*
 * Decodes the payload of a JWT, which is the segment after the first dot, from URL-safe Base64
 * into a JSON string. It then parses that JSON with Gson as a SignInResponse. Only
 * UnsupportedEncodingException is caught and logged. Other errors, such as a token with no dot or
 * invalid Base64, propagate to the caller.
 */
package com.brarevia.vprp.utils

import android.util.Base64
import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.models.signin.SignInResponse

import java.io.UnsupportedEncodingException

class JWTUtils {
    @Throws(Exception::class)
    fun decoded(JWTEncoded: String) {
        try {
            val split = JWTEncoded.split("\\.".toRegex()).toTypedArray()
            val jwtClaims=SignInResponse();
            val body = getJson(split[1])
            val gson = Gson()
            val signInResponse: SignInResponse = gson.fromJson(body, object : TypeToken<SignInResponse>() {}.type)

        } catch (e: UnsupportedEncodingException) {
            Log.e("UnsupportedEncodingExp", "" + e)
        }
    }
    private fun getJson(strEncoded: String): String {
        // String(bytes) uses the platform default charset, which is UTF-8 on Android.
        val decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE)
        val decodedString = String(decodedBytes)
        return decodedString
    }
}

/*
 * Builds a Volley POST request whose body is a JSON array and whose response is parsed as a JSON
 * array, attaching content-type, language, authorization token and origin headers.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoods

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.brarevia.vprp.utils.getToken
import org.json.JSONArray

class JsonArrayPostRequest(
    jsonValue: JSONArray,
    private val fragment: GPLivelihoodFragment, url: String, listener: Response.Listener<JSONArray>, errorListener: Response.ErrorListener
) : JsonArrayRequest(Method.POST, url, jsonValue, listener,  errorListener) {
    override fun getParams(): MutableMap<String, String> {
        return super.getParams()!!
    }

    override fun getHeaders(): Map<String, String> {
        // A new map is built on each call, so the token is read from the fragment every time
        // Volley asks for headers.
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["langcode"] = "en"
        headers["Authorization"] = getToken(fragment)
        headers["Origin"] = "https://origin.example"
        return headers
    }
}

/*
 * Volley POST request that sends a JSON array body and delivers the JSON array response to the
 * given listener, or failures to the error listener.
 */
package com.brarevia.vprp.ui.gplevel.fragments.entitlements

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.brarevia.vprp.utils.getToken
import org.json.JSONArray
import java.util.HashMap

class PostDataRequest(
    array: JSONArray,
    val fragment: GPEntitlementsFragment,
    url: String,
    listener: Response.Listener<JSONArray>,
    errorListener: Response.ErrorListener
) : JsonArrayRequest(Method.POST, url, array, listener, errorListener) {

    override fun getParams(): MutableMap<String, String> {
        val params: MutableMap<String, String> = super.getParams()!!
        return params
    }

    /**
     * Builds a new map on each call, so the Authorization value is fetched again from getToken
     * with the owning fragment every time the headers are read.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers.put("Content-Type", "application/json")
        headers.put("langcode", "en")
        headers.put("Authorization", getToken(fragment))
        headers.put("Origin","https://portal.example")
        return headers
    }

}

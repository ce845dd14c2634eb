/*
 * Builds a Volley POST request that sends a JSON array body and delivers a JSON array reply or an
 * error to the given listeners. It builds its headers from the fragment's current token on each
 * call.
 */
package com.brarevia.vprp.ui.gplevel.fragments

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.brarevia.vprp.utils.getToken
import org.json.JSONArray

@Suppress("DEPRECATION")
class GPHomeFragmentPostDataJsonObjectRequest(
        array : JSONArray,
        private val fragment: GPHomeFragment,
        s: String,
        listener: Response.Listener<JSONArray>,
        listener1: Response.ErrorListener
) : JsonArrayRequest(Method.POST, s, array, listener, listener1) {
    override fun getParams(): MutableMap<String, String> {
        return super.getParams()!!
    }

    /**
     * Builds a new map on each call, so any headers from the parent class are not included. The
     * Authorization value is read from the fragment when the request is sent.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params: HashMap<String, String> = HashMap()
        params["Content-Type"] = "application/json"
        params["langcode"] = "en"
        params["Authorization"] = fragment.getToken()
        params["Origin"] = "https://vprp.example"
        return params
    }
}

/*
 * A Volley POST request that sends a JSON array to the given URL and passes the array reply or the
 * error to the supplied listeners. Its headers add a fixed language, an origin and the fragment's
 * token.
 */
package com.brarevia.vprp.ui.home

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import com.brarevia.vprp.utils.getToken

import java.util.HashMap

import org.json.JSONArray

class PostDataRequest(array: JSONArray?, private val fragment: HomeFragment, s: String, listener: Response.Listener<JSONArray?>?, listener1: Response.ErrorListener?) :
	JsonArrayRequest(
		Request.Method.POST, s, array,
		listener, listener1
	) {
	@Throws(AuthFailureError::class)
	override fun getParams(): MutableMap<String, String> {
		return super.getParams()!!
	}

	override fun getHeaders(): Map<String, String?> {
		val params: MutableMap<String, String?> = HashMap()
		params["Content-Type"] = "application/json"
		params["langcode"] = "en"
		// The token is read from the fragment when Volley builds the headers, not when the request
		// is created.
		params["Authorization"] = fragment.getToken()
		params["Origin"] = "https://app.example"
		return params
	}


}

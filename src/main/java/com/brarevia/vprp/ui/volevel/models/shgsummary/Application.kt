/*
 * Gson model for one entry of a summary reply. Each field reads the JSON key named in its
 * annotation and stays null when that key is missing.
 */
package com.brarevia.vprp.ui.volevel.models.shgsummary

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Application {

    @SerializedName("applCount")
    @Expose
    var applCount: Int? = null

    @SerializedName("bfyCount")
    @Expose
    var bfyCount: Int? = null

    @SerializedName("gpId")
    @Expose
    var gpId: Int? = null

    @SerializedName("shgId")
    @Expose
    var shgId: Int? = null

    @SerializedName("shgName")
    @Expose
    var shgName: String? = null

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("members")
    @Expose
    var members: List<String>? = null

}

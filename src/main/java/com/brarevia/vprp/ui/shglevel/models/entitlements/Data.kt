/*
 * Gson puts the object under key "entitlements" into an Entitlements, leaving the property null
 * when the key is absent.
 */
package com.brarevia.vprp.ui.shglevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("entitlements")
    @Expose
    var entitlements: Entitlements? = null

}

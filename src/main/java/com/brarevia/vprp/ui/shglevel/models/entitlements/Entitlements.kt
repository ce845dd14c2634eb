/*
 * Gson turns the "entitlements" array into a List of EntitlementsList, or leaves null when the key
 * is missing.
 */
package com.brarevia.vprp.ui.shglevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Entitlements {
    @SerializedName("entitlements")
    @Expose
    var entitlements: List<EntitlementsList>? = null
}

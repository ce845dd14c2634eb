/*
 * Gson model whose "entitlements" key wraps a VoEntitlements object, not the list itself.
 */
package com.brarevia.vprp.ui.volevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoData {

    @Expose
    @SerializedName("entitlements")
    var entitlements: VoEntitlements? = null
}

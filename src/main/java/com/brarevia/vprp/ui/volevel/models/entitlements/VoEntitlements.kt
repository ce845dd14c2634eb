/*
 * Holds the entitlement list, reached as data.entitlements.entitlements because both levels use
 * the same key.
 */
package com.brarevia.vprp.ui.volevel.models.entitlements

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VoEntitlements {

    @Expose
    @SerializedName("entitlements")
    var entitlements: List<VoEntitlementsList>? = null

}

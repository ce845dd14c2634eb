/*
 * Gson model for the basic details block, which carries one nullable flag sent as "isVoRequest".
 */
package com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasicDetails {
    @SerializedName("isVoRequest")
    @Expose
    var isVoRequest: Boolean? = null

    /**
     * This alias has no backing field, so Gson ignores it; its setter is renamed because it would
     * otherwise compile to setVoRequest, the same as isVoRequest's setter.
     */
    @set:JvmName("setVoRequestValue")
    var voRequest: Boolean?
        get() = isVoRequest
        set(value) { isVoRequest = value }

}

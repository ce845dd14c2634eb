/*
 * Groups beneficiary message sections by action: Gson reads the application, add, edit, remove and
 * update JSON keys into their own typed objects, and any absent section stays null.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class MsgBenificiary {
    @SerializedName("application")
    @Expose
    var application: MsgBenificiaryAppl? = null

    @SerializedName("add")
    @Expose
    var add: MsgBenificiaryAdd? = null

    @SerializedName("edit")
    @Expose
    var edit: MsgBenificiaryEdit? = null

    @SerializedName("remove")
    @Expose
    var remove: MsgBenificiaryRemove? = null

    @SerializedName("update")
    @Expose
    var update: MsgBenificiaryUpdate? = null
}

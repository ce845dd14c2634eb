/*
 * Gson fills this wrapper from a JSON reply, putting the object under "response" into a Response
 * and keeping "id" and "ts" as unparsed strings.
 */
package com.brarevia.vprp.ui.shglevel.models.editandupdateranking.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EditBeneficiaryResponse {


    @SerializedName("response")
    @Expose
    var response: Response? = null

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

}

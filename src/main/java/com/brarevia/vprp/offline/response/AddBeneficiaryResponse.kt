/*
 * Gson-mapped wrapper whose only field, request, stays null when the JSON lacks that key.
 */
package com.brarevia.vprp.offline.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddBeneficiaryResponse (

    @SerializedName("request")
    @Expose
    var request: RequestResponse? = null


)

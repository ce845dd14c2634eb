/*
 * Holds one beneficiary checklist record; every field is nullable, so callers may leave any value
 * unset.
 */
package com.brarevia.vprp.room.beneficiary

data class BeneficiaryChecklist(
    val ckCheckStatus:Int?,
    val ckId:String?,
    val ckIsVerified : Int?,
    val applMdValue: String?,
    val isVerified: Boolean?,
    val id: Int?,
    val applMdKeyId: Int?,
    val applMdRefId: Int?
)

/*
 * Holds one beneficiary record as an immutable value that the repository passes to BeneficiaryDao.
 * Every field is nullable, so any of them may be absent.
 */
package com.brarevia.vprp.room.beneficiary

/**
 * As a data class, its equality, hashCode and copy cover every constructor property. bfyIsAMember
 * and bfyIsReferingMember are Int?, while isForSelf, isExisting, stateScheme and isEdit are
 * Boolean?. Dates are kept as String?.
 */
data class BeneficiaryEntity (
    val id : Int?,
    val vprpMonthYear : String?,
    val bfyIsAMember : Int?,
    val bfyIsReferingMember : Int?,
    val perTitle : String?,
    val perFirstName : String?,
    val perLastName : String?,
    val perAddress1 : String?,
    val perAddress2 : String?,
    val perCity : String?,
    val perState : String?,
    val perPincode : String?,
    val perFullname : String?,
    val perGender : String?,

    val bfyName : String?,
    val memberName : String?,
    val bfyHhHead : String?,
    val bfyWardName : String?,
    val bfyWardNo : String?,
    val bfyAge : Int?,
    val shgId : Int?,
    val shgName : String?,
    val isForSelf : Boolean?,
    val isExisting : Boolean?,
    val stateScheme : Boolean?,
    val isEdit : Boolean?,
    val applId : Int?,
    val createdDate : String?,
    val memId : Int?,
    val perId : Int?,
    val revisionNumber : Int?,
    val updateDate : String?

)

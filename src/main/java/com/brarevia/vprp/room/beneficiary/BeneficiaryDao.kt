/*
 * Declares single-record inserts for beneficiaries and their checklist rows; neither method
 * returns a result to report success.
 */
package com.brarevia.vprp.room.beneficiary

interface BeneficiaryDao {

    fun insertBeneficiaries(beneficiaries: BeneficiaryEntity)

    fun insertBeneficiariesCheckList(beneficiaries: BeneficiaryChecklist)


}

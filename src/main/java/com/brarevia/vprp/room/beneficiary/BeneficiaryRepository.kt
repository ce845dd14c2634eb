/*
 * Passes single beneficiary inserts on to an assignable BeneficiaryDao.
 */
package com.brarevia.vprp.room.beneficiary

class BeneficiaryRepository {

    var beneficiaryDao: BeneficiaryDao? = null


    fun insertBeneficiaries(beneficiaries: BeneficiaryEntity) {
        // The insert is silently skipped while beneficiaryDao is still null.
        beneficiaryDao?.insertBeneficiaries(beneficiaries)
    }
}

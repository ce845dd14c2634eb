/*
 * A lifecycle-aware ViewModel that relays beneficiary inserts to whichever repository is assigned
 * to mBeneficiaryRepository.
 */
package com.brarevia.vprp.room.beneficiary

import androidx.lifecycle.ViewModel

class BeneficiaryViewModel: ViewModel() {
    var mBeneficiaryRepository: BeneficiaryRepository? = null

    fun insertBeneficiaries(beneficiaries: BeneficiaryEntity) {
        // Does nothing until a repository is assigned.
        mBeneficiaryRepository?.insertBeneficiaries(beneficiaries)
    }
}

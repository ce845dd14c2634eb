package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

/**
 * The livelihood beneficiary handed to SHGLivelihoodGOtherFarmFragment.getInstance; the fragment
 * reads no member of it.
 */
class BeneficiaryLh

/*
 * Turns a downloaded profile-plan response into credit-profile records and stores them through the
 * DAO, one batch per plan. Each member livelihood entry becomes a pair of household identifiers
 * and credit figures. The one shared list is copied when handed to the DAO and cleared after each
 * plan, so batches never carry entries over.
 */
package com.brarevia.vprp.offline.repository

import android.content.Context

import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.newResponse.ShgProfilePlanResponse
import com.brarevia.vprp.ui.livelihoodprofile.models.CreditProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.HhLivelihoodProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SaveCreditProfile
import com.brarevia.vprp.ui.livelihoodprofile.models.SourceOfCredit
import com.brarevia.vprp.ui.livelihoodprofile.models.TypeOfActivity

import unnamed.AppConstants

class CreditProfileRepo {

    fun saveDatatoDB(
        downloadResponse : ShgProfilePlanResponse,userDetails: UserDetails,
        applicationContext: Context
        ) {

        // A single DAO instance serves every plan's save call in this run.
        val dao = LHProfileDao()
        val creditList = ArrayList<SaveCreditProfile>()

        // When cboPlans is null, the loop does not run and nothing is saved.
        downloadResponse.cboPlans?.forEach {



            // Inside this loop, it is the member entry, not the plan. A null entry is not skipped:
            // it still yields a record with null identifiers and zero credit figures.
            it?.shgMemberLhProfile?.forEach {

                // Only the geography and member identifiers come from the response. lhProfileId is
                // 0, and vprpMonthYear comes from AppConstants.MONTH_YEAR rather than from the
                // downloaded data.
                val saveHhProfile = HhLivelihoodProfile(
                    lhProfileId = 0,
                    gpId = it?.hhLivelihoodProfile?.gpId,
                    memberCode = it?.hhLivelihoodProfile?.memberCode,
                    memberId = it?.hhLivelihoodProfile?.memberId,
                    shgId = it?.hhLivelihoodProfile?.shgId,
                    villageId = it?.hhLivelihoodProfile?.villageId,
                    voId = it?.hhLivelihoodProfile?.voId,
                    vprpMonthYear = AppConstants.MONTH_YEAR
                )

                // Every number falls back to 0 (0f for the rate) when the entry, creditProfile or
                // a nested object is null. A member with no credit data is therefore saved as all
                // zeros rather than left out. The last TypeOfActivity argument is passed as null.
                val saveCreditProfile = CreditProfile(
                    availedCreditRange = it?.creditProfile?.availedCreditRange ?:0,
                    avgAnnualIntRate = it?.creditProfile?.avgAnnualIntRate ?: 0f,
                    loansAvailed = it?.creditProfile?.loansAvailed ?: 0,
                    numLoansAvailed = it?.creditProfile?.numLoansAvailed ?: 0,
                    sourceOfCredit = SourceOfCredit(
                        sourceOfCreditFi = it?.creditProfile?.sourceOfCredit?.sourceOfCreditFi ?: 0,
                        sourceOfCreditInformalSources = it?.creditProfile?.sourceOfCredit?.sourceOfCreditInformalSources ?: 0,
                        sourceOfCreditPacs = it?.creditProfile?.sourceOfCredit?.sourceOfCreditPacs ?: 0,
                        sourceOfCreditShg= it?.creditProfile?.sourceOfCredit?.sourceOfCreditShg ?: 0,
                        sourceOfCreditShgBankLinkage = it?.creditProfile?.sourceOfCredit?.sourceOfCreditShgBankLinkage ?: 0
                    ),
                    typeOfActivity = TypeOfActivity(
                        loansAvailedForLhActivity1 = it?.creditProfile?.typeOfActivity?.loansAvailedForLhActivity1 ?:0,
                        loansAvailedForLhActivity2 = it?.creditProfile?.typeOfActivity?.loansAvailedForLhActivity2 ?:0,
                        loansAvailedForLhActivity3 = it?.creditProfile?.typeOfActivity?.loansAvailedForLhActivity3 ?:0,
                        loansAvailedForLhActivity4 = it?.creditProfile?.typeOfActivity?.loansAvailedForLhActivity4 ?:0,
                        loansAvailedForLhActivity5 = it?.creditProfile?.typeOfActivity?.loansAvailedForLhActivity5 ?:0,
                        loansAvailedForLhActivityOther = it?.creditProfile?.typeOfActivity?.loansAvailedForLhActivityOther ?:0,
                        null
                    )
                )

                creditList.add(SaveCreditProfile(saveHhProfile,saveCreditProfile))
            }

            // This call sits in the plan loop, so a plan whose member list is null or empty still
            // triggers a save with an empty list. The copy keeps the DAO's list intact when the
            // next line clears creditList.
            dao.saveAllCreditProfile(applicationContext, userDetails, ArrayList(creditList))
            // Clearing here makes a plan with 3 members and a next plan with 2 give batches of 3
            // and 2, not 3 and 5.
            creditList.clear()
        }
    }
}

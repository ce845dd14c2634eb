package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.utils.MsgBundleUtil
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.AddBeneficiaryRequest
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.BasicDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.OtherDetails
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Request
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener,
    OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /* Data */
    companion object {
        /**
         * These are kept in the companion, so the values are shared by every instance of this
         * fragment.
         */
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null
    }

    lateinit var userDetails: UserDetails

    /* UI data */
    lateinit var shgId: String
    private var memberId: Int? = null
    private var isSaved = false
    private var idForRankOrEdit = ""
    private var beneficiaryListToSend: List<Beneficiary> = ArrayList()
    private var beneficiary = Beneficiary()
    private var docList: List<DocChecklist> = ArrayList()
    private var docListEdit: List<DocChecklist> = ArrayList()
    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    private var copysupportPlanningList: List<LhPlanningSupport>? = null
    private lateinit var lhPlanning: LhPlanning


    /**
     * Checks the request and, for any value other than "update", stores a new beneficiary
     * application. It requires at least three beneficiaries, at least one of them from the current
     * SHG, and no member picked twice. Each failed check shows a toast and stores nothing.
     */
    private fun addBeneficiaryRequest(req: String) {
        // Every entry point checks isAdded, because requireActivity and getString throw when the
        // fragment is detached.
        if (isAdded) {
            val otherDetailsList = ArrayList<OtherDetails>()

            val request = Request()
            request.beneficiaries = beneficiaryListToSend
            val basicDetails = BasicDetails()
            basicDetails.voRequest = false
            request.basicDetails = basicDetails
            request.ranking = "false"
            request.otherDetails = otherDetailsList
            request.docCheckList = docList
            val addRequest = AddBeneficiaryRequest()
            addRequest.request = request

            // "update" is handed off before any checks here. The edit path repeats the same checks
            // but sends docListEdit instead of docList, and it sets no ranking flag.
            if (req == "update")
                editBeneficiaryRequest(req)
            else {
                if (beneficiaryListToSend.size < 3) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_minimum_three_members),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val groupId = ArrayList<Int?>()
                    val shgId = ArrayList<Int?>()

                    for (i in beneficiaryListToSend.indices) {
                        beneficiaryListToSend?.get(i)?.let { beneficiary ->
                            beneficiary.memId?.let {
                                groupId.add(beneficiary.memId)
                            }
                        }

                        beneficiaryListToSend?.get(i)?.let { beneficiary ->
                            beneficiary.shgId?.let {
                                shgId.add(beneficiary.shgId)
                            }
                        }
                    }

                    // A member id counted more than once means the same member was picked twice
                    val map = groupId.groupingBy { it }.eachCount()
                    val duplicates = map.filter { it.value > 1 }

                    // The fragment's own SHG id is compared after parsing. A non-numeric shgId
                    // gives null, which never matches because null ids are never added to the
                    // list, so the request is rejected.
                    if (shgId.contains(this.shgId.toIntOrNull())) {
                        if (duplicates.isEmpty()) {
                            addBeneficiary(addRequest)
                        } else {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.msg_duplicate_members),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_shg_select),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Runs the same three-member, same-SHG and no-duplicate checks as addBeneficiaryRequest before
     * calling editAndUpdate.
     */
    private fun editBeneficiaryRequest(req: String) {
        if (isAdded) {
            val otherDetailsList = ArrayList<OtherDetails>()

            val request = Request()
            request.beneficiaries = beneficiaryListToSend
            val basicDetails = BasicDetails()
            basicDetails.voRequest = false
            request.basicDetails = basicDetails
            request.otherDetails = otherDetailsList
            request.docCheckList = docListEdit
            val addRequest = AddBeneficiaryRequest()
            addRequest.request = request

            if (beneficiaryListToSend.size < 3) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else {
                val groupId = ArrayList<Int?>()
                val shgId = ArrayList<Int?>()

                for (i in beneficiaryListToSend.indices) {
                    beneficiaryListToSend?.get(i)?.let { beneficiary ->
                        beneficiary.memId?.let {
                            groupId.add(beneficiary.memId)
                        }
                    }
                    beneficiaryListToSend?.get(i)?.let { beneficiary ->
                        beneficiary.shgId?.let {
                            shgId.add(beneficiary.shgId)
                        }
                    }
                }
                val map = groupId.groupingBy { it }.eachCount()
                val duplicates = map.filter { it.value > 1 }

                if (shgId.contains(this.shgId.toIntOrNull())) {
                    if (duplicates.isEmpty()) {
                        editAndUpdate(addRequest, req)
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_duplicate_members),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_select),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Stores the application only when the member id, SHG id and entitlement id are all present
     * and numeric. Otherwise app stays null and the error toast is shown.
     */
    private fun addBeneficiary(addRequest: AddBeneficiaryRequest) {
        if (isAdded) {
            // A null entitlement gives the text "null", which toIntOrNull rejects.
            val id: String = livelihoods?.id.toString()
            val dao = EntitlementApplicationDao()
            val app = memberId?.let {
                shgId.toIntOrNull()?.let { shgId ->
                    id.toIntOrNull()?.let { entlId ->
                        dao.addEntitlementRequest(
                            requireActivity(),
                            userDetails,
                            addRequest,
                            entlId,
                            shgId,
                            it
                        )
                    }
                }
            }
            if (app != null) {
                idForRankOrEdit = app.id.toString()
                // isSaved is reset after each successful save, here and in the non-update branch
                // of editAndUpdate.
                isSaved = false
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                // A bundle message, when one is found, takes precedence over the built-in string
                // resource. The same fallback pattern is used for every toast below.
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                val saveLivelihoodPlan: Int?
                val lhDao = LHPlanningDao()
                saveLivelihoodPlan = app.id?.let { saveLhPlanning(it) }
                val saveLivelihoodSupport: Int? = activityPlanningList?.let {
                    lhDao.saveLhActivityPlanning(
                        requireActivity(), userDetails, it,
                        app.id ?: return, saveLivelihoodPlan ?: -1
                    )
                }
                copysupportPlanningList?.let { supportPlanningList ->
                    saveLivelihoodSupport?.let { saveLivelihoodSupport ->
                        saveLivelihoodPlan?.let { id ->
                            lhDao.saveLhSupportPlanning(
                                requireActivity(), userDetails, supportPlanningList,
                                app.id ?: return, id, saveLivelihoodSupport
                            )
                        }
                    }
                }
                // Ranking uses idForRankOrEdit, which is set just above from the newly stored
                // application. Submission therefore always follows a successful add.
                submitForRanking()
            } else {
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.error"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_not_saved),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Applies the edit, re-saves the planning rows, then either navigates back (for "update") or
     * submits for ranking. The planning rows here use supportPlanningList, whereas the add path
     * uses copysupportPlanningList.
     */
    private fun editAndUpdate(editRequest: AddBeneficiaryRequest?, req: String) {
        if (isAdded) {
            // With no loaded application, 0 is passed as the application id, to both the edit call
            // and updateLhPlanning.
            val appId = applications?.id ?: 0
            val id = livelihoods?.id
            val dao = EntitlementApplicationDao()
            // The edit DAO call is skipped when either the entitlement id or the SHG id fails to
            // parse. The planning saves and the toasts below still run in that case.
            id?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    dao.editEntitlementRequestBeneficiary(
                        requireActivity(),
                        userDetails, editRequest, it,
                        it1, 0, appId
                    )
                }
            }
            // The VPRP flag is read before updateLhPlanning runs. Comparing it afterwards with
            // lhPlanning.vprp detects whether the update changed the flag.
            val vprp = lhPlanning.vprp
            val saveLivelihoodPlan: Int?
            val lhDao = LHPlanningDao()
            saveLivelihoodPlan = updateLhPlanning(appId)
            val saveLivelihoodSupport: Int? = activityPlanningList?.let {
                lhDao.saveLhActivityPlanning(
                    requireActivity(), userDetails, it,
                    saveLivelihoodPlan ?: return,
                    saveLivelihoodPlan
                )
            }
            supportPlanningList?.let { supportPlanningList ->
                saveLivelihoodSupport?.let { saveLivelihoodSupport ->
                    lhDao.saveLhSupportPlanning(
                        requireActivity(), userDetails, supportPlanningList,
                        saveLivelihoodPlan ?: return, saveLivelihoodPlan, saveLivelihoodSupport
                    )
                }
            }
            if (req == "update") {
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_updated),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // A changed VPRP flag requires the member's livelihood entries to be validated again
                if (vprp != lhPlanning.vprp) {
                    applications?.memId?.let { memId ->
                        shgId.toIntOrNull()?.let { shgId ->
                            val lhPlanningDao = LHPlanningDao()
                            lhPlanningDao.validateAfterEditAndDeleteLH(
                                requireContext(), shgId,
                                userDetails, memId
                            )
                        }
                    }
                }
                // Only the update path leaves the screen. The add path stays on it after
                // submitting for ranking.
                navigationManager?.navigateBack()
            } else {
                val msgUtil = MsgBundleUtil()
                val message1 = msgUtil.getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.add.success"
                )
                if (message1 != "") {
                    Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_beneficiary_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Ranking here reuses whatever idForRankOrEdit already holds, since nothing in
                // this method assigns it.
                isSaved = false
                submitForRanking()
            }
        }
    }

    private fun submitForRanking() {
        if (isAdded) {
            val dao = EntitlementApplicationRankingDao()
            // A non-numeric id, including the initial empty string, skips the DAO call. The
            // "submitted" toast is still shown either way.
            idForRankOrEdit.toIntOrNull()?.let {
                dao.submitForRanking(requireActivity(), it, userDetails)
            }
            val msgUtil = MsgBundleUtil()
            val message1 = msgUtil.getMsgFromBundle(
                requireActivity(),
                "msg.ranking.submit.success"
            )
            if (message1 != "") {
                Toast.makeText(requireActivity(), message1, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_submitted_for_ranking),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}

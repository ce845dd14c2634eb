package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.util.Log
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

/**
 * Screen for picking SHG members as beneficiaries of a livelihood entitlement, saving the
 * application with its livelihood planning, and submitting it for ranking.
 */
class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    lateinit var userDetails: UserDetails

    lateinit var shgId: String

    /**
     * Held in the companion, so these values are shared by every instance of this fragment and
     * outlive any single one; the add and edit paths read the entitlement id and application from
     * here.
     */
    companion object {
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null
    }

    private var idForRankOrEdit: String = ""

    private lateinit var lhPlanning: LhPlanning

    private var isSaved: Boolean = false
    private var memberId: Int? = null

    private var beneficiaryListToSend: MutableList<Beneficiary> = ArrayList()
    private var beneficiary: Beneficiary = Beneficiary()
    private var docList: MutableList<DocChecklist> = ArrayList()
    private var docListEdit: MutableList<DocChecklist> = ArrayList()

    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var copyactivityPlanningList: List<LhPlanningActivity>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    private var copysupportPlanningList: List<LhPlanningSupport>? = null

    /**
     * The "update" path hands off to the edit flow without checks here. Any other value saves only
     * when there are at least three beneficiaries, no member id repeats, and at least one
     * beneficiary belongs to this SHG.
     */
    private fun addBeneficiaryRequest(req: String) {
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = (basicDetails)
        // The ranking flag is sent as the string "false", and only on the add path.
        request.ranking = "false"
        request.otherDetails = (ArrayList<OtherDetails>())
        request.docCheckList = (docList)
        addBeneficiaryRequest.request = (request)
        if (req == "update") {
            editBeneficiaryRequest(req)
        } else {
            if (beneficiaryListToSend.size < 3) {
                Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT)
                    .show()
            } else {
                val idList: MutableList<Int> = ArrayList()
                val idList2: MutableList<Int> = ArrayList()
                // Entries with a null memId or shgId are left out of these id lists, though they
                // still count toward the three-member minimum.
                for (param in beneficiaryListToSend.indices) {
                    beneficiaryListToSend[param].memId?.let { idList.add(it) }
                    beneficiaryListToSend[param].shgId?.let { idList2.add(it) }
                }
                // Example: member ids [5, 7, 5] count as {5=2, 7=1}, so element3 becomes {5=2} and
                // the duplicate message is shown.
                val element2 = idList.groupingBy { it }.eachCount()
                // member ids that were picked more than once
                val element3: MutableMap<Int, Int> = LinkedHashMap()
                for ((key, value) in element2) {
                    if (value > 1) element3[key] = value
                }
                // If shgId is not numeric, toIntOrNull gives null and this is false, so the
                // SHG-selection message is shown.
                val element4 = idList2.contains(shgId.toIntOrNull())
                if (element4) {
                    if (element3.isEmpty()) {
                        addBeneficiary(addBeneficiaryRequest)
                    } else Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_duplicate_members),
                        Toast.LENGTH_SHORT
                    ).show()
                } else Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_select),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = (basicDetails)
        request.otherDetails = (ArrayList<OtherDetails>())
        request.docCheckList = (docListEdit)
        addBeneficiaryRequest.request = (request)
        if (beneficiaryListToSend.size < 3) {
            Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
        } else {
            val idList: MutableList<Int> = ArrayList()
            val idList2: MutableList<Int> = ArrayList()
            for (param in beneficiaryListToSend.indices) {
                beneficiaryListToSend[param].memId?.let { idList.add(it) }
                beneficiaryListToSend[param].shgId?.let { idList2.add(it) }
            }
            val element2 = idList.groupingBy { it }.eachCount()
            // member ids that were picked more than once
            val element3: MutableMap<Int, Int> = LinkedHashMap()
            for ((key, value) in element2) {
                if (value > 1) element3[key] = value
            }
            val element4 = idList2.contains(shgId.toIntOrNull())
            if (element4) {
                if (element3.isEmpty()) {
                    editAndUpdate(addBeneficiaryRequest, req)
                } else Toast.makeText(
                    requireActivity(), getString(R.string.msg_duplicate_members),
                    Toast.LENGTH_SHORT
                ).show()
            } else Toast.makeText(
                requireActivity(), getString(R.string.msg_shg_select),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The application is stored only when memberId, shgId and the entitlement id are all present
     * and numeric. If any is missing, the result is null and the error message is shown. A null
     * livelihoods gives the text "null", which fails to parse.
     */
    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlements_id = livelihoods?.id.toString()
        var status: Int? = null
        val entitlementApplication = memberId?.let { member ->
            shgId.toIntOrNull()?.let { shg ->
                entitlements_id.toIntOrNull()?.let { entitlementsId ->
                    EntitlementApplicationDao().addEntitlementRequest(
                        requireActivity(),
                        userDetails,
                        addBeneficiaryRequest,
                        entitlementsId,
                        shg,
                        member
                    )
                }
            }
        }
        if (entitlementApplication != null) {
            idForRankOrEdit = entitlementApplication.id.toString()
            isSaved = false
            // A message from the bundle takes priority; an empty result falls back to the string
            // resource.
            if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success") != "")
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            // The application id keys the planning record; the value returned here is passed on to
            // the activity and support planning saves.
            val status2 = entitlementApplication.id?.let { saveLhPlanning(it) }
            // With no activity list, status stays null, so the support planning save and ranking
            // submission below are skipped.
            if (copyactivityPlanningList != null)
                status = status2?.let {
                    LHPlanningDao().saveLhActivityPlanning(
                        requireActivity(),
                        userDetails,
                        copyactivityPlanningList!!,
                        entitlementApplication.id ?: return,
                        it
                    )
                }
            // Without a support list this returns after the success message, and the application
            // is not submitted for ranking.
            val supportList = copysupportPlanningList ?: return
            val applicationId = entitlementApplication.id
            if (applicationId != null && status2 != null && status != null) {
                LHPlanningDao().saveLhSupportPlanning(
                    requireActivity(),
                    userDetails, supportList, applicationId, status2, status
                )
                // Ranking is submitted only after the application, planning, activity and support
                // records all saved with non-null results.
                submitForRanking()
            }
        } else {
            if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error") != "")
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.error"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
        }
    }

    private fun editAndUpdate(editReq: AddBeneficiaryRequest, req: String) {
        // With no current application, 0 is used as the application id in every save below.
        val entitlements_application_id = applications?.id ?: 0
        val applicationDao = EntitlementApplicationDao()
        livelihoods?.id?.toIntOrNull()?.let { entitlementsId ->
            shgId.toIntOrNull()?.let { shg ->
                applicationDao.editEntitlementRequestBeneficiary(
                    requireActivity(),
                    userDetails, editReq, entitlementsId, shg, 0, entitlements_application_id
                )
            }
        }
        // The vprp value is captured before the planning update, so a change made during the
        // update can be detected when the path is "update".
        val memberVprp = lhPlanning.vprp
        val planningDao = LHPlanningDao()
        val status2 = updateLhPlanning(entitlements_application_id)
        var status: Int? = null
        if (activityPlanningList != null) {
            // A null planning result ends the method here, before any message or navigation.
            if (status2 == null) return
            status = planningDao.saveLhActivityPlanning(
                requireActivity(),
                userDetails, activityPlanningList!!, status2, status2
            )
        }
        Log.e("xxxxxxxxxxxxx", "" + activityPlanningList?.size)
        // Support planning is saved only when the activity planning save ran and returned a
        // status.
        if (supportPlanningList != null && status != null) {
            if (status2 == null) return
            planningDao.saveLhSupportPlanning(
                requireActivity(),
                userDetails, supportPlanningList!!, status2, status2, status
            )
        }
        if (req == "update") {
            if (MsgBundleUtil().getMsgFromBundle(
                    requireActivity(),
                    "msg.benificiary.update.success"
                ) != ""
            )
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.update.success"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            // Re-validation for the member runs only when vprp changed, and only if the current
            // application has a memId and shgId is numeric.
            if (memberVprp != lhPlanning.vprp) {
                applications?.memId?.let { memId ->
                    shgId.toIntOrNull()?.let { shg ->
                        LHPlanningDao().validateAfterEditAndDeleteLH(
                            requireContext(),
                            shg, userDetails, memId
                        )
                    }
                }
            }
            // Only the update path leaves the screen; the other branch stays and submits for
            // ranking.
            getNavigationManager()?.navigateBack()
        } else {
            if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success") != "")
                Toast.makeText(
                    requireActivity(),
                    MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.benificiary.add.success"),
                    Toast.LENGTH_SHORT
                ).show()
            else
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            isSaved = false
            submitForRanking()
        }
    }

    private fun submitForRanking() {
        // An empty or non-numeric idForRankOrEdit skips the ranking call, but the success message
        // below is still shown.
        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(
                requireActivity(),
                it, userDetails
            )
        }
        if (MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success") != "")
            Toast.makeText(
                requireActivity(),
                MsgBundleUtil().getMsgFromBundle(requireActivity(), "msg.ranking.submit.success"), Toast.LENGTH_SHORT
            ).show()
        else
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
    }

}

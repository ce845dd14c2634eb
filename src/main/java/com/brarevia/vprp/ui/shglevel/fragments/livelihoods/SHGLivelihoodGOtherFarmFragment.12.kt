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
import java.util.Collections
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {
    lateinit var shgId: String
    lateinit var userDetails: UserDetails
    private var memberId: Int? = null
    private var isSaved: Boolean = false
    private var beneficiaryListToSend: List<Beneficiary> = arrayListOf()
    private var beneficiary: Beneficiary = Beneficiary()
    private var docList: List<DocChecklist> = arrayListOf()
    private var docListEdit: List<DocChecklist> = arrayListOf()
    private var idForRankOrEdit: String = ""
    private var supportPlanningList: List<LhPlanningSupport> = arrayListOf()
    private var activityPlanningList: List<LhPlanningActivity> = arrayListOf()
    private var copysupportPlanningList: List<LhPlanningSupport> = arrayListOf()
    private var copyactivityPlanningList: List<LhPlanningActivity> = arrayListOf()
    private lateinit var lhPlanning: LhPlanning

    companion object {
        /**
         * Held in the companion object, so these values are shared by every instance of this
         * fragment rather than kept per screen.
         */
        private var livelihoods: Entitlements? = null

        private var applications: EntitlementApplication? = null
    }
    private fun addBeneficiaryRequest(req: String) {
        val otherDetailsList: MutableList<OtherDetails> = arrayListOf()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        request.ranking = "false"
        request.otherDetails = otherDetailsList
        request.docCheckList = docList
        val addBeneficiaryRequest = AddBeneficiaryRequest()
        addBeneficiaryRequest.request = request
        // An "update" request is rebuilt in editBeneficiaryRequest with docListEdit, so the
        // request assembled above is used only on the add path.
        if (req.equals("update")) {
            editBeneficiaryRequest(req)
        } else {

            // A new application needs at least three beneficiaries; the check runs before the
            // duplicate and SHG checks, so a short list only ever shows the minimum-members
            // message.
            if (beneficiaryListToSend.count()<3){
                Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
                return
            }

            val memId: MutableList<Int> = arrayListOf()
            val shgIdList: MutableList<Int> = arrayListOf()
            for (i in beneficiaryListToSend.indices) {
                // Beneficiaries with a null memId or shgId are skipped, so they count toward the
                // three-member minimum but never toward duplicates or the SHG match.
                beneficiaryListToSend[i]?.memId?.let { memId.add(it) }
                beneficiaryListToSend[i]?.shgId?.let { shgIdList.add(it) }
            }


            val set: Set<Int> = memId.toSet()

            // Count how often each member id occurs
            val mapNo = HashMap<Any?, Int>()
            for (s in set) {
                mapNo[s] = Collections.frequency(memId, s)
            }



            // Only member ids seen more than once are kept; a non-empty result means the same
            // member appears twice in the list. For ids [4, 7, 4], mapNo is {4=2, 7=1} and the
            // result is {4=2}.
            val result = mapNo.filter { it.value > 1 }


            // At least one beneficiary must belong to the current SHG. If shgId does not parse,
            // toIntOrNull gives null, which the Int list never contains, so the SHG message is
            // shown.
            if (shgIdList.contains(shgId.toIntOrNull())) {
                if (result.isEmpty()){
                    addBeneficiary(addBeneficiaryRequest)
                }else{
                    Toast.makeText(requireActivity(), getString(R.string.msg_duplicate_members), Toast.LENGTH_SHORT).show()

                }
            } else {
                Toast.makeText(requireActivity(), getString(R.string.msg_shg_select), Toast.LENGTH_SHORT).show()
            }
        }
    }  private fun editBeneficiaryRequest(req: String) {
        val otherDetailsList: MutableList<OtherDetails> = arrayListOf()
        val request = Request()
        request.beneficiaries = beneficiaryListToSend
        val basicDetails = BasicDetails()
        basicDetails.voRequest = false
        request.basicDetails = basicDetails
        request.otherDetails = otherDetailsList
        request.docCheckList = docListEdit
        val editBeneficiaryRequest = AddBeneficiaryRequest()
        editBeneficiaryRequest.request = request

        if (beneficiaryListToSend.count()<3){
            Toast.makeText(requireActivity(), getString(R.string.msg_minimum_three_members), Toast.LENGTH_SHORT).show()
            return
        }

        val memId: MutableList<Int> = arrayListOf()
        val shgIdList: MutableList<Int> = arrayListOf()
        for (i in beneficiaryListToSend.indices) {
            beneficiaryListToSend[i]?.memId?.let { memId.add(it) }
            beneficiaryListToSend[i]?.shgId?.let { shgIdList.add(it) }
        }


        val set: Set<Int> = memId.toSet()

        // Count how often each member id occurs
        val mapNo = HashMap<Any?, Int>()
        for (s in set) {
            mapNo[s] = Collections.frequency(memId, s)
        }

        val result = mapNo.filter { it.value > 1 }



        if (shgIdList.contains(shgId.toIntOrNull())) {
            if (result.isEmpty()){
                editAndUpdate(editBeneficiaryRequest, req)
            }else{
                Toast.makeText(requireActivity(), getString(R.string.msg_duplicate_members), Toast.LENGTH_SHORT).show()

            }
        } else {
            Toast.makeText(requireActivity(), getString(R.string.msg_shg_select), Toast.LENGTH_SHORT).show()
        }

    }

    private fun addBeneficiary(addBeneficiaryRequest: AddBeneficiaryRequest) {
        val entitlementApplicationDao = EntitlementApplicationDao()
        val memId = memberId
        var addedApplication: EntitlementApplication? = null
        // If livelihoods is null, toString gives "null", which fails toIntOrNull, so the save is
        // skipped.
        val entitlementId = livelihoods?.id.toString()
        // Nothing is written unless the member id is set and both the SHG id and the entitlement
        // id parse as integers; otherwise addedApplication stays null and the error message is
        // shown.
        if (memId != null && shgId.toIntOrNull() != null && entitlementId.toIntOrNull() != null) {
            addedApplication = entitlementApplicationDao.addEntitlementRequest(requireActivity(),
                userDetails, addBeneficiaryRequest, entitlementId.toInt(),
                shgId.toInt(), memId)
        }
        if (addedApplication != null) {
            // Kept as a string so submitForRanking can parse it; a null application id becomes
            // "null" and ranking submission is then skipped.
            idForRankOrEdit = "${addedApplication.id}"
            isSaved = false
            val lablekey = "msg.benificiary.add.success"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            // A non-empty bundled message takes priority; the string resource is the fallback when
            // the bundle has no text for the key.
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            val lhPlanningDao = LHPlanningDao()
            val beneficiaryId = addedApplication.id
            // Planning rows are saved only when the application has an id; activity rows must be
            // saved first because their returned ids are needed to link support rows.
            val id = beneficiaryId?.let { saveLhPlanning(it) } //beneficiary lhPlanning
            val activityPlanningList = copyactivityPlanningList

            val idList = if (id != null) {

                lhPlanningDao.saveLhActivityPlanning(
                    requireActivity(),
                    userDetails, activityPlanningList, addedApplication.id ?: return, id
                )
            } else {
                null
            }
            val supportPlanningList = copysupportPlanningList
            if (id != null) {
                if (idList != null) {
                    lhPlanningDao.saveLhSupportPlanning(
                        requireActivity(), userDetails,
                        supportPlanningList, addedApplication.id ?: return, id, idList
                    )
                }
            }
            // Ranking is submitted straight after a successful add, using the id stored in
            // idForRankOrEdit.
            submitForRanking()


        } else {
            val lablekey = "msg.benificiary.add.error"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }  private fun editAndUpdate(editBeneficiaryRequest: AddBeneficiaryRequest, req: String) {
        // -1 marks a missing application; it is still passed to the edit and planning updates
        // below.
        val appId: Int = applications?.id ?: -1
        val entitlementId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        val entitlementIdValue = entitlementId?.toIntOrNull()
        // The SHG id is parsed only when the entitlement id is valid; if either fails, the
        // beneficiary edit is skipped but the planning update still runs.
        val shgIdValue = if (entitlementIdValue != null) shgId.toIntOrNull() else null
        if (entitlementIdValue != null && shgIdValue != null) {
            entitlementApplicationDao.editEntitlementRequestBeneficiary(requireActivity(),
                userDetails,
                editBeneficiaryRequest,
                entitlementIdValue,
                shgIdValue,
                0,
                appId)
        }
        // Captured before updateLhPlanning so a change in the vprp value can be detected
        // afterwards.
        val vprpMapEdit = lhPlanning.vprp
        val lhPlanningDao = LHPlanningDao()
        val id = updateLhPlanning(appId) //beneficiary lhPlanning
        val activityPlanningList = activityPlanningList
        val idList = lhPlanningDao.saveLhActivityPlanning(
            requireActivity(),
            userDetails, activityPlanningList, id ?: return, id
        )
        val supportPlanningList = supportPlanningList
        if (id != null) {
            if (idList != null) {
                lhPlanningDao.saveLhSupportPlanning(
                    requireActivity(), userDetails,
                    supportPlanningList, id, id, idList
                )
            }
        }

        if (req == "update"){
            val lablekey = "msg.benificiary.update.success"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_updated),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Only when the vprp value changed during the update are the member's livelihood plans
            // revalidated, and only if both the member id and SHG id are known.
            if (vprpMapEdit != lhPlanning.vprp) {
                val ben = applications?.memId
                val shgID = if (ben != null) shgId.toIntOrNull() else null
                if (ben != null && shgID != null) {
                    LHPlanningDao().validateAfterEditAndDeleteLH(requireContext(), shgID, userDetails, ben)
                }
            }
            // After an update the screen closes; a non-update edit instead stays and submits for
            // ranking.
            navigationManager?.navigateBack()
        }else{

            val lablekey = "msg.benificiary.add.success"
            val util = MsgBundleUtil()
            val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
            if(message != "") {
                Toast.makeText(
                    requireActivity(),
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            isSaved = false
            submitForRanking()

        }


    }
    private fun submitForRanking() {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()

        // If idForRankOrEdit is empty or not numeric, nothing is submitted, yet the success
        // message below is still shown.
        idForRankOrEdit.toIntOrNull()?.let {
            entitlementApplicationRankingDao.submitForRanking(requireActivity(), it, userDetails)
        }


    val lablekey = "msg.ranking.submit.success"
        val util = MsgBundleUtil()
        val message: String = util.getMsgFromBundle(requireActivity(), lablekey)
        if(message != "") {
            Toast.makeText(
                requireActivity(),
                message,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }

    }


}

package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.view.View
import android.widget.Toast
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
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

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener,
    OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    /**
     * These are held on the companion object, so every instance of this fragment shares the same
     * application and livelihood until they are reassigned.
     */
    companion object {

        private var applications: EntitlementApplication? = null
        private var livelihoods: Entitlements? = null
         
    }

    private lateinit var lhPlanning: LhPlanning
    private var beneficiary = Beneficiary()
    private  var idForRankOrEdit:String =""
    private var beneficiaryListToSend = mutableListOf<Beneficiary>()
    private var memberId :Int ? = null
    private var docList =mutableListOf<DocChecklist>()
    private var docListEdit =mutableListOf<DocChecklist>()
    private var isSaved :Boolean = false
    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var copyactivityPlanningList: List<LhPlanningActivity>? = null

    private var supportPlanningList: List<LhPlanningSupport>? = null
    private var copysupportPlanningList: List<LhPlanningSupport>? = null

    /**
     * "update" hands off to the edit path. Any other value creates a new application, but only
     * after these checks pass: at least three beneficiaries, at least one of them in the current
     * SHG, and no member listed twice.
     */
    private fun addBeneficiaryRequest(req: String) {
        val otherDetailsList = mutableListOf<OtherDetails>()
        val addReq=Request()
        addReq.beneficiaries=beneficiaryListToSend
        val basicDetails=BasicDetails()
        basicDetails.voRequest=false
        addReq.basicDetails=basicDetails
        addReq.ranking = "false"
        addReq.otherDetails = otherDetailsList
        addReq.docCheckList = docList
        val addReqData = AddBeneficiaryRequest()
        addReqData.request = addReq
        if(req == "update"){
            editBeneficiaryRequest(req)
        } else{
            if (beneficiaryListToSend.size < 3) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_minimum_three_members),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Beneficiaries with a null memId or shgId are left out of these lists, so they
                // count toward the three-member minimum but never toward the SHG or duplicate
                // checks.
                val memberConsolidatedId = mutableListOf<Int>()
                val shgConsolidatedId = mutableListOf<Int?>()
                for (i in 0 until beneficiaryListToSend.size) {
                    beneficiaryListToSend[i]?.memId?.let {
                        memberConsolidatedId.add(it)
                    }
                    beneficiaryListToSend?.let {
                        beneficiaryListToSend[i]?.shgId?.let {
                            shgConsolidatedId.add(it)
                        }
                    }
                }
                // Keeps only the ids that occur more than once, e.g. memIds [5, 7, 5] give {5=2}.
                // An empty map means no member is repeated.
                val memberRepeatedId = memberConsolidatedId.groupingBy { it }.eachCount().filter { it.value > 1 }
                // A non-numeric SHG id gives null here, and null is never added to the list, so
                // the SHG-selection message is shown.
                if (shgConsolidatedId.contains(getShgId().toIntOrNull())) {
                    if(memberRepeatedId.isEmpty()){
                        addBeneficiary(addReqData)
                    }else{
                        Toast.makeText(
                            requireActivity(),
                            getString(R.string.msg_duplicate_members),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_shg_select),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun editBeneficiaryRequest(req: String) {
        val otherDetailsList = mutableListOf<OtherDetails>()
        val addReq=Request()
        addReq.beneficiaries=beneficiaryListToSend
        val basicDetails=BasicDetails()
        basicDetails.voRequest=false
        addReq.basicDetails=basicDetails
        addReq.otherDetails = otherDetailsList
        addReq.docCheckList= docListEdit
        val addReqData = AddBeneficiaryRequest()
        addReqData.request = addReq
        if (beneficiaryListToSend.size < 3) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_minimum_three_members),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val memberConsolidatedId = mutableListOf<Int>()
            val shgConsolidatedId = mutableListOf<Int?>()
            for (i in 0 until beneficiaryListToSend.size) {
                beneficiaryListToSend?.let {
                    beneficiaryListToSend[i]?.memId?.let {
                        memberConsolidatedId.add(it)
                    }
                }
                beneficiaryListToSend?.let {
                    beneficiaryListToSend[i]?.shgId?.let {
                        shgConsolidatedId.add(it)
                    }
                }
            }
            val memberRepeatedId = memberConsolidatedId.groupingBy { it }.eachCount().filter { it.value > 1 }
            if (shgConsolidatedId.contains(getShgId().toIntOrNull())) {
                if(memberRepeatedId.isEmpty()){
                    editAndUpdate(addReqData,req)
                }else{
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_duplicate_members),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_shg_select),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * An application is created only when memberId, the SHG id and the livelihood id are all
     * present and numeric. If livelihoods is null, its id turns into the text "null", fails to
     * parse, and the failure message is shown.
     */
    private fun addBeneficiary(addReqData: AddBeneficiaryRequest) {
        val livelihods1 = livelihoods?.id
        val livelihoodId = livelihods1.toString()
        val addDao = EntitlementApplicationDao()
        // No application is created when any of the ids is missing
        val appNew = memberId?.let { memId ->
            getShgId().toIntOrNull()?.let { shgIdInt ->
                livelihoodId.toIntOrNull()?.let { livelihoodIdInt ->
                    addDao.addEntitlementRequest(
                        requireActivity(), getUserDetails(), addReqData,
                        livelihoodIdInt, shgIdInt, memId
                    )
                }
            }
        }
        if (appNew != null) {

            // Stores the new application id so that submitForRanking below ranks this application.
            idForRankOrEdit = ""+appNew.id
            isSaved = false

            val msgUtil = MsgBundleUtil()
            val addSuccessstring = msgUtil.getMsgFromBundle(requireActivity(),
                "msg.benificiary.add.success"
            )
            // An empty string from the bundle means no message is configured, so the resource
            // string is used instead.
            if(addSuccessstring != "")
            {
                Toast.makeText(
                    requireActivity(),
                    addSuccessstring,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            val res= LHPlanningDao()

            // Planning rows are saved in dependency order. The planning record comes first, then
            // the activity rows that refer to it, then the support rows that refer to both.
            val lhplanning= appNew.id?.let { saveLhPlanning(it) }

            if(copyactivityPlanningList != null && lhplanning!=null){

                // "?: return" leaves the whole method, so a null application id also skips
                // submitForRanking.
                val actplanning = res.saveLhActivityPlanning(requireActivity(),getUserDetails(), copyactivityPlanningList!!, appNew.id?:return, lhplanning)
                if(copysupportPlanningList !=null && lhplanning!=null && actplanning != null){

                    res.saveLhSupportPlanning(requireActivity(),getUserDetails(),copysupportPlanningList!!, appNew.id?:return,lhplanning,actplanning)
                }
            }
            // Ranking is submitted even when the planning lists are null and nothing was saved for
            // them.
            submitForRanking()

        } else {
            val msgUtil = MsgBundleUtil()
            val Addfailuremsg = msgUtil.getMsgFromBundle(requireActivity(),
                "msg.benificiary.add.error"
            )
            if(Addfailuremsg != "")
            {
                Toast.makeText(
                    requireActivity(),
                    Addfailuremsg,
                    Toast.LENGTH_SHORT
                ).show()
            }
            else
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_not_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * appId is -1 when no application is held. The member id is passed as 0 on this path.
     */
    private fun editAndUpdate(
        editBeneficiary: AddBeneficiaryRequest,
        type: String
    ) {
        val appId = applications?.id ?: -1
        val id = livelihoods?.id
        val editandupDao = EntitlementApplicationDao()
        id?.toIntOrNull()?.let { livelihoodIdInt ->
            getShgId().toIntOrNull()?.let { shgIdInt ->
                editandupDao.editEntitlementRequestBeneficiary(
                    requireActivity(), getUserDetails(), editBeneficiary, livelihoodIdInt,
                    shgIdInt, 0, appId
                )
            }
        }
        //for lh planning
        var oldVprpMsg = lhPlanning.vprp
        val res= LHPlanningDao()
        val newlhplan= updateLhPlanning(appId)
        if(activityPlanningList !=null){
            // If updateLhPlanning returns null, this return leaves the method before any message,
            // navigation or ranking.
            val actplanning = res.saveLhActivityPlanning(requireActivity(),getUserDetails(), activityPlanningList!!, newlhplan ?:return, newlhplan)
            if(supportPlanningList !=null && actplanning != null){
                res.saveLhSupportPlanning(requireActivity(),getUserDetails(), supportPlanningList!!, newlhplan,newlhplan,actplanning)
            }
        }

        if (type == "update") {
            val msgUtil = MsgBundleUtil()
            val updateSuccessstring = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.update.success")
            if(updateSuccessstring != ""){
                Toast.makeText(requireActivity(), updateSuccessstring, Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(requireActivity(), getString(R.string.msg_beneficiary_updated), Toast.LENGTH_SHORT).show()
            }
			// The isAdded check comes before requireContext, which throws once the fragment is
			// detached. Validation runs only when vprp changed and a member id is known.
			if (oldVprpMsg != lhPlanning.vprp && isAdded) {
				applications?.memId?.let { memId ->
					getShgId().toIntOrNull()?.let { shgIdInt ->
						LHPlanningDao().validateAfterEditAndDeleteLH(requireContext(),
							shgIdInt,getUserDetails(),memId)
					}
				}
			}
            // Only the update path leaves the screen. The other path stays and submits for
            // ranking.
            getNavigationManager()?.navigateBack()
        }else {
            val msgUtil = MsgBundleUtil()
            val addupSuccessstring = msgUtil.getMsgFromBundle(requireActivity(), "msg.benificiary.add.success")
            if(addupSuccessstring != "")
            {
                Toast.makeText(requireActivity(),addupSuccessstring,Toast.LENGTH_SHORT).show()
            }
            else
            {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_beneficiary_saved),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Ranking here uses whatever id is currently held in idForRankOrEdit, which this
            // method does not set.
            isSaved = false
            submitForRanking()
        }
    }
    /**
     * The success message is shown even when idForRankOrEdit is empty or not numeric and nothing
     * is submitted.
     */
    private fun submitForRanking() {

        idForRankOrEdit.toIntOrNull()?.let {
            EntitlementApplicationRankingDao().submitForRanking(requireActivity(),it,getUserDetails())
        }
        val msgUtil = MsgBundleUtil()
        val rankingsuccessstring = msgUtil.getMsgFromBundle(requireActivity(), "msg.ranking.submit.success")
        if(rankingsuccessstring != "")
        {
            Toast.makeText(requireActivity(),rankingsuccessstring,Toast.LENGTH_SHORT).show()
        }
        else
        {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_submitted_for_ranking),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}

package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.ActivitySTCheckList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGOtherFarmFragment(
) : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener ,
    OnListItemSelectListener,OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    lateinit var userDetails: UserDetails
    var btnSave: Button? = null
    private var beneficiary = Beneficiary()
    var txtActivitiesCount: TextView? = null
    var spinnerTypeOfSupport: Spinner? = null
    var strTypeOfSupport: String? = null

    var strCategoryOfSupport: String? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var spinnerActivity: Spinner? = null
    var edtSupportOther: EditText? = null
    var stredtSupportOther: String? = null
    var btn_previous: Button? = null
    lateinit var shgId: String
    var memberName: String? = null
    var memberId:Int? = null
    var financial_layout: ConstraintLayout? = null
    var typeOfSupportId:Int? = null
    var farmList: List<String> = ArrayList()
    var strTypeOfSupportId:Int? = null
    var btn_add_activity: Button? = null
    var strCategoryOfSupportId:Int? = null
    var domainId:Int? = null
    var strActivityId: String? = null
    var isNewExisting:Int? = null
    var selected_category: LinearLayoutCompat? = null
    var dialogAdapter : ActivitySupportAdapter? = null
    var btn_add_otherFarm:Button?= null
    var recycler_dialog_member: RecyclerView? = null
    var recycler_dialog_shg: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    var layoutActivity: FrameLayout? = null
    var btn_add: TextView? = null
    var recycler_farm: RecyclerView? = null
    var recycler_activities: RecyclerView? = null
    var strTypeOfFarm: String? =null
    var farmNameList: List<String> = ArrayList()
    var activitiesList: List<ActivitySTCheckList> = ArrayList()
    var activityIds: List<String> = ArrayList()
    var supportPlanningList:List<LhPlanningSupport> = ArrayList()
    var copysupportPlanningList:List<LhPlanningSupport> = ArrayList()
    var activityPlanningList:List<LhPlanningActivity> = ArrayList()
    var copyactivityPlanningList:List<LhPlanningActivity> = ArrayList()
    var strActivity: String? = null
    var strSupportCategory:String? = null
    var activitySupportReqList:List<ActivitySupportRequired> = ArrayList()
    var adapter: ShgIndividualCropAdapter? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var isCategoryAdded: Boolean? = null
    var lhPlanning=LhPlanning()
    var groupActivityPlanning = GroupActivityPlanning()
    var groupActivityPlanningList:List<GroupActivityPlanning>? = null
    var isAddNew:Boolean? = null
   lateinit var  mlayoutManager: LinearLayoutManager
    var activityAdapter : ActivityAdapter? = null
    var supportAdapter: SupportAdapter? = null
    var isActivitySupportAdded:Boolean? = null
    var activityTypeIds:List<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gotherfarm, container, false)
        userDetails = getUserDetails()
        // The user details and shgId are loaded before the header and views are set up, since
        // later setup runs in the same call.
        shgId= getShgId()

        // Reads the static values set by the most recent getInstance call, so create each fragment
        // through getInstance just before it is shown.
        if (from == "Scheme"){
            memberName = memberData?.memberName
            // A non-numeric member id becomes null here instead of throwing, so memberId may be
            // null even when memberData is present.
            memberId = memberData?.id?.toIntOrNull()
            requireContext().setNewTopDetails(view, memberData)

        }else {
            // The safe calls only guard against nulls; an empty beneficiaries list still throws
            // IndexOutOfBoundsException from get(0).
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId

            // The header is filled only when both name and id are present; otherwise it keeps its
            // layout defaults.
            memberName?.let { name ->
                memberId?.let { id ->
                    requireContext().setNewTopDetails(view, name, id)
                }
            }

        }
        initTopViewsAndValues(view)
        initViews(view)
        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txt_voName: TextView = root.findViewById(R.id.txt_voName)
        val backButton: ImageView = root.findViewById(R.id.backButton)


        // The header title is fixed to the add-beneficiary label on both paths.
        txt_voName.text = getString(R.string.lbl_addBeneficiary)
        backButton.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            // After detach, activity is null and the click does nothing.
            activity?.onBackPressed()
        }
    }

    companion object {
        /**
         * Arguments are held in static fields rather than the fragment's arguments Bundle, so
         * every instance reads whatever the most recent getInstance call stored, and the values
         * are not part of the fragment's saved state.
         */
        private var applications: EntitlementApplication? = null

        private var from: String? = null
        private var memberData: Members?=null

        fun getInstance(
            selectedApplication: EntitlementApplication?,
            beneficiaryLh: BeneficiaryLh?
        ): SHGLivelihoodGOtherFarmFragment {
            // This overload leaves memberData as it was, but onCreateView reads memberData only
            // when from is "Scheme", so an earlier value is ignored here.
            applications = selectedApplication
            // This tag selects the branch in onCreateView; any value other than "Scheme" takes the
            // applications path.
            from = "LH"

            return SHGLivelihoodGOtherFarmFragment()
        }

        fun getInstance(
            selectedApplication: EntitlementApplication?,
            beneficiaryLh: BeneficiaryLh?,
            memberData: Members?,
            entittlementName:String?
        ): SHGLivelihoodGOtherFarmFragment {
            // The Scheme path reads only memberData in onCreateView; applications is stored but
            // not read in that branch.
            applications = selectedApplication
            this.memberData=memberData
            from = "Scheme"
            return SHGLivelihoodGOtherFarmFragment()
        }
    }



}

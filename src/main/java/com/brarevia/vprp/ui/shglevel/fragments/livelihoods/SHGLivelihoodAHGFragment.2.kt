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
import com.google.android.material.bottomsheet.BottomSheetDialog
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

/**
 * The fragment registers itself as the listener for group, list, check and pop-up selections, so
 * those callbacks arrive on this instance.
 */
class SHGLivelihoodAHGFragment() : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    lateinit var mlayoutManager: LinearLayoutManager
    var adapter: ShgIndividualCropAdapter? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var stockList: MutableList<String> = mutableListOf()
    var stockNameList: MutableList<String> = mutableListOf()
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var recycler_activities: RecyclerView? = null
    var recycler_farm: RecyclerView? = null
    var btnSave: Button? = null
    var strTypeOfCount: String? = null
    var activitiesList: MutableList<ActivitySTCheckList> = mutableListOf()
    var spinnerActivity: Spinner? = null
    var strActivity: String? = null
    var strActivityId: String? = null
    var spinnerTypeOfSupport: Spinner? = null
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null
    var supportAdapter: SupportAdapter? = null
    var isNewExisting: Int? = null
    var dialogAdapter: ActivitySupportAdapter? = null
    var activityIds: MutableList<String> = mutableListOf()
    var isCategoryAdded: Boolean? = null
    var txtActivitiesCount: TextView? = null
    var stredtSupportOther: String? = null
    var btn_add_activity: Button? = null
    var liveStockList: MutableList<Int> = mutableListOf()
    var layoutActivity: FrameLayout? = null
    var dialog: BottomSheetDialog? = null
    var memberId: Int? = null
    var memberName: String? = null
    var domainId: Int? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var strSupportCategory: String? = null
    var activityPlanningList: MutableList<LhPlanningActivity>? = null
    var copyactivityPlanningList: MutableList<LhPlanningActivity>? = null
    var activitySupportReqList: MutableList<ActivitySupportRequired>? = null
    var btn_previous: Button? = null
    var recycler_dialog_member: RecyclerView? = null
    var supportPlanningList: MutableList<LhPlanningSupport>? = null
    var copysupportPlanningList: MutableList<LhPlanningSupport>? = null
    var isAddNew: Boolean? = null
    var selected_category: LinearLayoutCompat? = null
    var financial_layout: ConstraintLayout? = null
    var isActivitySupportAdded: Boolean? = null
    var activityTypeIds: MutableList<String>? = null
    var edtSupportOther: EditText? = null
    var recycler_dialog_shg: RecyclerView? = null
    private val beneficiary: Beneficiary = Beneficiary()
    var lhPlanning: LhPlanning = LhPlanning()
    var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    var groupActivityPlanningList: MutableList<GroupActivityPlanning>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        val root = inflater.inflate(R.layout.fragment_livelihood_ahg, container, false)
        // userDetails and shgId are lateinit and are assigned only here, so reading them before
        // onCreateView runs throws UninitializedPropertyAccessException.
        userDetails = getUserDetails()
        shgId = getShgId()
        // The "Scheme" branch takes the member from memberData; any other value of from, including
        // null, takes the member from applications instead.
        if (from == "Scheme") {
            memberName = memberData?.memberName
            // A member id that is not a valid integer becomes null here rather than throwing.
            memberId = memberData?.id?.toIntOrNull()
            setNewTopDetails(requireContext(), root, memberData)
        } else {
            // The member shown is the one of the application's first beneficiary
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId
            // Missing values fall back to an empty name and id 0, so the header is always filled
            // even when applications is null.
            setNewTopDetails(requireContext(), root, memberName ?: "", memberId ?: 0)
        }
        // The top views are set up after setNewTopDetails, so the title set there replaces any
        // text the header helper put in txt_voName.
        initTopViewsAndValues(root)
        initViews(root)
        return root
    }

    private fun initTopViewsAndValues(root: View) {
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        txtVoName.text = getString(R.string.lbl_addBeneficiary)
        // Back defers to the hosting activity and does nothing once the fragment is detached, when
        // activity is null.
        backButton.setOnClickListener{
            Log.d("checkingBack","clickedBack")
            this.activity?.onBackPressed()
        }
    }

    /**
     * State lives in the companion object, so it is shared by every instance of this fragment and
     * outlives any one of them; whatever sets it last decides what the next onCreateView shows.
     */
    companion object {
        private var applications: EntitlementApplication? = null
        private var from: String? = null
        private var memberData: Members? = null
    }
}

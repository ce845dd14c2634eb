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
 * Screen for one member's livelihood entry. The member shown at the top comes from the companion
 * fields, so they must be set before this fragment's view is created.
 */
class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener,
    OnGroupListItemSelectListenerPopUp, OnListItemSelectListener, OnListItemCheckListener {
    var isAddNew: Boolean? = null
    var isNewExisting: Int? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var strCategoryOfSupport: String? = null
    var strCategoryOfSupportId: Int? = null
    var strSupportCategory: String? = null
    var btnSave: Button? = null
    var domainId: Int? = null
    private var beneficiary: Beneficiary = Beneficiary()
    var selected_category: LinearLayoutCompat? = null
    var stredtSupportOther: String? = null
    var edtSupportOther: EditText? = null
    var layoutActivity: FrameLayout? = null
    var spinnerActivity: Spinner? = null
    var btn_add_activity: Button? = null
    var strActivity: String? = null
    var strActivityId: String? = null
    var strActivityTypeId: String? = null
    var txtActivitiesCount: TextView? = null
    var txt_scheme_title: TextView? = null
    var btn_add: TextView? = null
    var btn_add_me: Button? = null
    var recycler_activities: RecyclerView? = null
    var recycler_farm: RecyclerView? = null
    var typeOfSupportId: Int? = null
    var strTypeOfSupport: String? = null
    var strTypeOfSupportId: Int? = null
    var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var supportAdapter: SupportAdapter? = null
    var dialogAdapter: ActivitySupportAdapter? = null
    var activityAdapter: ActivityAdapter? = null
    var spinnerCategoryOfSupport: Spinner? = null
    var dialog: BottomSheetDialog? = null
    var btn_previous: Button? = null
    var recycler_dialog_shg: RecyclerView? = null
    var recycler_dialog_member: RecyclerView? = null
    var spinnerTypeOfSupport: Spinner? = null
    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var memberName: String? = null
    var memberId: Int? = null
    var strTypeOfFarm: String? = null
    var farmList: List<String?> = ArrayList()
    var farmNameList: List<String?> = ArrayList()
    var activitiesList: List<ActivitySTCheckList?> = ArrayList()
    var activityIds: List<String?> = ArrayList()
    var activityTypeIds: List<String?> = ArrayList()
    var isCategoryAdded: Boolean? = null
    var isActivitySupportAdded: Boolean? = null
    var activityPlanningList: List<LhPlanningActivity>? = null
    var supportPlanningList: List<LhPlanningSupport>? = null
    var activitySupportReqList: List<ActivitySupportRequired>? = null
    var copysupportPlanningList: List<LhPlanningSupport>? = null
    var copyactivityPlanningList: List<LhPlanningActivity>? = null
    var lhPlanning: LhPlanning = LhPlanning()
    var groupActivityPlanningList: List<GroupActivityPlanning>? = null
    var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    var adapter: ShgIndividualCropAdapter? = null
    var financial_layout: ConstraintLayout? = null


    /**
     * These are held on the companion, not in arguments, so every instance shares them and they
     * survive after the fragment is gone. A later screen sees whatever was set last unless it
     * overwrites all three.
     */
    companion object {
        private var from: String? = null
        private var applications: EntitlementApplication? = null
        private var memberData: Members? = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_gme, container, false)
        // Both values are read before any view setup so the lateinit fields are set before
        // initViews or a click handler can use them.
        userDetails = getUserDetails()
        shgId = getShgId()

        // Only the exact string "Scheme" takes the member path. Any other value, including null,
        // reads from the entitlement application.
        if (from == "Scheme") {
            memberName = memberData?.memberName
            // A member id that is not a valid integer gives a null memberId rather than throwing.
            memberId = memberData?.id?.toIntOrNull()
            // On this path the header is filled even when memberData is null, so that overload has
            // to cope with null.
            setNewTopDetails(requireContext(), view, memberData)
        } else {
            // Only the first beneficiary is used. get(0) throws if the application has an empty
            // beneficiaries list, since ?. guards null and not an empty list.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId

            // Copied into locals because memberId and memberName are mutable properties, which
            // cannot be smart-cast after the null check.
            val id = memberId
            val name = memberName
            // When either the id or the name is missing, the header is left as inflated and no
            // error is shown.
            if (id != null && name != null) {
                setNewTopDetails(requireContext(), view, name, id)
            }
        }

        initViews(view)
        // Runs after initViews. Both functions work on the same inflated view, which is not
        // attached yet, so only views inside the fragment layout can be found here.
        initTopViewsAndValues(view)

        return view
    }

    private fun initTopViewsAndValues(view: View) {

        val txtscheme = view.findViewById<TextView>(R.id.txt_voName)
        val imgBack = view.findViewById<ImageView>(R.id.backButton)
        // The title always shows the add-beneficiary label, whichever path filled the member
        // details.
        txtscheme.text = getString(R.string.lbl_addBeneficiary)


        imgBack.setOnClickListener {
            Log.d("checkingBack","clickedBack")
            // Sends back through the hosting activity. When the fragment is detached, activity is
            // null and the tap is ignored.
            activity?.onBackPressed()
        }


    }

}

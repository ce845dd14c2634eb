package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    var selected_category: LinearLayoutCompat? = null
    private var recycler_group: RecyclerView? = null
    private var recycler_farm: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null
    private var btn_add: TextView? = null
    private var btn_add_crop: Button? = null
    private var btn_add_activity: Button? = null
    private var btnSave: Button? = null
    private var btn_addRequest: AppCompatButton? = null
    private var btn_previous: Button? = null
    private var layout_add: LinearLayout? = null
    private var txt_scheme_title: TextView? = null
    private var txtSeason: TextView? = null
    private var txtAreaUnit: TextView? = null
    private var txtCrop: TextView? = null
    private var spinArea: Spinner? = null
    private var edt_area_for_crop: EditText? = null
    private var spinSeason: Spinner? = null
    private var spinAgricultureCategory: Spinner? = null
    private var radio_new: RadioButton? = null
    private var radio_existing: RadioButton? = null
    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null
    var recycler_dialog_member: RecyclerView? = null
    var recycler_dialog_shg: RecyclerView? = null
    private var txtActivitiesCount: TextView? = null
    var isSeason: Int = 0
    var isCropUnit: Int = 0
    var agricultureCategory: Int = 0

    var financial_layout: ConstraintLayout? = null
    var layoutActivity: FrameLayout? = null

    lateinit var userDetails: UserDetails
    lateinit var shgId: String
    var memberName: String? = null
    var memberId: Int? = null

    var strCategoryOfSupportId: Int? = null

    private var beneficiary = Beneficiary()
    private var activityTypeIds: List<String>? = ArrayList()
    var copysupportPlanningList: List<LhPlanningSupport>? = null
    var lhPlanning: LhPlanning = LhPlanning()
    var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    var groupActivityPlanningList: List<GroupActivityPlanning>? = null
    var isAddNew: Boolean? = null
    var isActivitySupportAdded: Boolean? = null

    companion object {
        private var memberData: Members? = null
        private var applications: EntitlementApplication? = null
        private var livelihoods: Entitlements? = null
        private var from: String? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_livelihood_gf, container, false)

        userDetails = getUserDetails()
        shgId = getShgId()

        // The companion fields are shared by every instance, so whichever screen last set them
        // decides this branch; when from is null, equals returns false and the applications branch
        // runs.
        if (from.equals("Scheme")) {
            memberName = memberData?.memberName
            memberId = memberData?.id?.toIntOrNull()

            // setNewTopDetails needs a context, and requireContext throws when the fragment is not
            // attached.
            if (isAdded)
                setNewTopDetails(
                    requireContext(),
                    view,
                    memberData
                )
        } else {
            // Only the first beneficiary's member name is shown; an empty beneficiaries list makes
            // get(0) throw rather than yield null.
            memberName = applications?.beneficiaries?.get(0)?.member?.memberName
            memberId = applications?.memId
            if (isAdded)
                // Missing name or id fall back to an empty string and zero so the header still
                // renders.
                setNewTopDetails(
                    requireContext(), view, memberName ?: "", memberId?.toInt() ?: 0
                )
        }

        // initViews must run before initTopViewsAndValues only in the sense that both read the
        // same inflated view; neither depends on the other's fields.
        initViews(view)
        initTopViewsAndValues(view)

        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_voName = view.findViewById<TextView>(R.id.txt_voName)
        val back: ImageView = view.findViewById(R.id.backButton)

        txt_voName.text = getString(R.string.lbl_addBeneficiary)

        // Back delegates to the activity's back handling instead of popping this fragment
        // directly.
        back.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName

        layout_add = view.findViewById(R.id.layout_add)

        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)

        recycler_group = view.findViewById(R.id.recycler_group)
        // The same mlayoutManager field is reassigned for each list, so after initViews it holds
        // only the manager given to recycler_activities; each RecyclerView needs its own manager
        // instance.
        mlayoutManager = LinearLayoutManager(requireActivity())
        // hasFixedSize only reads the flag and returns it; it does not set it.
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        txtSeason = view.findViewById(R.id.txtSeason)
        txtAreaUnit = view.findViewById(R.id.txtAreaUnit)
        txtCrop = view.findViewById(R.id.txtCrop)

        spinArea = view.findViewById(R.id.spinner_typeOfAreaUnit)
        // The area unit spinner and activity spinners start hidden; the crop area field is
        // disabled and is watched below through textChangeCaptures.
        spinArea?.visibility = View.GONE
        edt_area_for_crop = view.findViewById(R.id.edtArea)
        edt_area_for_crop?.isEnabled = false
        spinSeason = view.findViewById(R.id.spinner_typeOfSeason)
        spinAgricultureCategory = view.findViewById(R.id.spinner_typeOfAgricultureCategory)

        btn_add_crop = view.findViewById(R.id.btn_add_crop)
        btn_add_crop?.setOnClickListener(this)

        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)

        btn_addRequest = view.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)

        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)

        recycler_farm = view.findViewById(R.id.recycler_members)

        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerActivity?.visibility = View.GONE

        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerCategoryOfSupport?.visibility = View.GONE

        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()

        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)

        recycler_activities = view.findViewById(R.id.recycler_activities)

        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()

        selected_category = view.findViewById(R.id.selected_category)
        financial_layout = view.findViewById(R.id.financial_layout)

        // Spinners are filled before the Ranking branch loads saved values, so saved selections
        // have adapters to land in.
        setSpinnerData(view)

        // New and existing are shown but cannot be changed by the user on this screen.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false

        // Ranking opens an existing plan: the list is loaded in Edit mode, saved values and
        // dropdown masters are fetched, and the category of support spinner is made visible.
        if (from == "Ranking") {
            getShgList("Edit")
            getSavedValues()
            getMasterDataForDropDowns()
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            // activityTypeIds starts as an empty list, so unless earlier steps replace it, the
            // category of support masters are requested with no activity types.
            activityTypeIds?.let {
                getMasterDataForCategoryOfSupport(it)
            }
        } else {
            getShgList("Normal")
        }

        // All add and save buttons start disabled whichever branch ran; later selections must
        // enable them.
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
        enableDisableSaveButton(false)

        edt_area_for_crop?.let { textChangeCaptures(it) }
    }

}

package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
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
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Metadata
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.shglevel.adapters.ActivityAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ActivitySupportAdapter
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodAddGroupMembersAdapter
import com.brarevia.vprp.ui.shglevel.adapters.ShgCategoryOfSupportAdapterOld
import com.brarevia.vprp.ui.shglevel.adapters.ShgIndividualCropAdapter
import com.brarevia.vprp.ui.shglevel.adapters.SupportAdapter
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.Beneficiary
import com.brarevia.vprp.ui.shglevel.models.addbeneficiary.request.DocChecklist
import com.brarevia.vprp.ui.shglevel.models.editandupdateranking.request.Benificiary
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.ui.shglevel.models.planning.GroupActivityPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import com.brarevia.vprp.ui.volevel.models.JobCardList

import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

/**
 * Single screen for group livelihood planning. It receives list, group, pop-up and check callbacks
 * from its adapters and dialogs through the listener interfaces it implements.
 */
class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    /**
     * The host activity must implement this. onAttach rejects any other host.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Assigned only in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener

    // State shared by all instances of this screen
    companion object {
        /**
         * These live in the companion object, so they outlast any one fragment instance and every
         * instance sees the same values until they are overwritten.
         */
        private var applications: EntitlementApplication? = null
        /**
         * Read in onStart to choose the toolbar title. A null value matches neither "Scheme" nor
         * "Ranking".
         */
        private var from: String? = null
        private var livelihoods: Entitlements? = null
        private var memberData: Members? = null
    }

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var shgId: String

    var btn_save: AppCompatButton? = null
    private var btn_previous: Button? = null
    private lateinit var btn_add: TextView
    var btn_submit: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    private var btnSave: Button? = null
    var btn_addRequest: AppCompatButton? = null
    var spinner_sector: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_typeOfME: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var spinnerActivity: Spinner? = null
    private var btn_add_activity: Button? = null
    private var txt_scheme_title: TextView? = null
    var edt_head: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_number: EditText? = null
    private var btn_add_me: Button? = null
    var edt_name: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var edt_member: EditText? = null
    private var edtSupportOther: EditText? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var activityAdapter: ActivityAdapter? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    private var supportAdapter: SupportAdapter? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var dialog: BottomSheetDialog? = null
    private var dialogView: View? = null

    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    private var txtActivitiesCount: TextView? = null

    var isSaved = false
    private var isNotShgSelected = false

    private var financial_layout: ConstraintLayout? = null

    private var recycler_farm: RecyclerView? = null
    var recycler_group: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null

    private var selected_category: LinearLayoutCompat? = null
    var txt_department: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_typeOfME: TextView? = null
    private var layoutActivity: FrameLayout? = null

    var alertDialogMember: Dialog? = null
    var alertDialogShg: Dialog? = null
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_dialog_member: RecyclerView? = null

    var categoryOfSupportId: Int? = null
    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    var activityId: Int? = null
    private var domainId: Int? = null
    private var memberId: Int? = null
    var sectorId: Int? = null
    private var isNewExisting: Int? = null

    var metaData: List<Metadata>? = null
    var itemDataShg: Shglist? = null
    var itemDataMember: Members? = null
    private var memberName: String? = null

    private var strActivityId: String? = null
    private var strActivityTypeId: String? = null

    private var strCategoryOfSupport: String? = null
    private var strTypeOfSupport: String? = null
    private var strActivity: String? = null
    private var strSupportCategory: String? = null

    private var strTypeOfFarm: String? = null
    private var stredtSupportOther: String? = null

    lateinit var userDetails: UserDetails
    var position = 0
    var jobCardList = mutableListOf<JobCardList>()
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var idForRankOrEdit: String = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    /**
     * Starts as the string "0" rather than null, so code that reads it before a department is
     * chosen gets "0".
     */
    var deptId: String? = "0"
    /**
     * Starts as the string "0" rather than null, for the same reason as deptId.
     */
    var catId: String? = "0"
    var isEditable = true
    /**
     * Declared as a read-only List, so code holding this reference cannot add to it without a
     * cast, even though the initial value is mutable.
     */
    var listSHG: List<Shglist>? = mutableListOf<Shglist>()
    var membersList = mutableListOf<Members>()
    var beneficiaryList = mutableListOf<Beneficiary>()
    var beneficiaryListToSend = mutableListOf<Beneficiary>()
    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    var beneficiaryEditToSend = Benificiary()
    var joblist = JobCardList()

    var docList = mutableListOf<DocChecklist>()
    var docListEdit = mutableListOf<DocChecklist>()

    private var farmList = mutableListOf<String>()
    private var farmNameList = mutableListOf<String>()

    private var activitiesList = mutableListOf<ActivitySTCheckList>()

    private var activityIds = mutableListOf<String>()
    private var activityTypeIds = mutableListOf<String>()

    /**
     * Nullable Boolean starting at false. A check such as `== true` treats both null and false as
     * not added.
     */
    private var isCategoryAdded: Boolean? = false


    private var activityPlanningList = mutableListOf<LhPlanningActivity>()
    /**
     * Kept alongside activityPlanningList as a separate list, so the two can hold different
     * contents.
     */
    private var copyactivityPlanningList = mutableListOf<LhPlanningActivity>()
    private var activitySupportReqList = mutableListOf<ActivitySupportRequired>()
    private var supportPlanningList = mutableListOf<LhPlanningSupport>()
    /**
     * Kept alongside supportPlanningList as a separate list, so the two can hold different
     * contents.
     */
    private var copysupportPlanningList = mutableListOf<LhPlanningSupport>()

    private var lhPlanning: LhPlanning = LhPlanning()
    private var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    private var groupActivityPlanningList = mutableListOf<GroupActivityPlanning>()

    private var isAddNew: Boolean? = false
    private var isActivitySupportAdded: Boolean? = false


    /**
     * The host is checked here, at the earliest point a context is available, so a wrong host
     * fails at once rather than on the first callback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // The message names the attached context to show which host is missing FIListener.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Toolbar state is set on every start, so coming back to this screen restores it after other
     * screens have changed it.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        // Kotlin's String?.equals works on a null receiver and returns false, so a null `from`
        // goes through both checks without a null-pointer error.
        if (from.equals("Scheme"))
            mListener.setToolbarTitle("Ranking")
        else
            if (from.equals("Ranking"))
                mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        mListener.setToolbarTitle(getString(R.string.lbl_individual_me_group))
    }


}

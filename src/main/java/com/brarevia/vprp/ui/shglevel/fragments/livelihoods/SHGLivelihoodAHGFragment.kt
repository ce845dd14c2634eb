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

class SHGLivelihoodAHGFragment : BaseFragment(),
    View.OnClickListener, OnGroupListItemSelectListener, OnListItemSelectListener,
    OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var memberName: String? = null

    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var mlayoutManager: LinearLayoutManager
    var isSaved: Boolean = false
    var activityId: Int? = null
    var metaData: List<Metadata>? = null
    private var strCategoryOfSupport: String? = null
    private var txtActivitiesCount: TextView? = null
    private var recycler_dialog_member: RecyclerView? = null
    private var isNotShgSelected: Boolean = false
    private var dialog: BottomSheetDialog? = null
    private var layoutActivity: FrameLayout? = null
    private var recycler_dialog_shg: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null
    private var recycler_farm: RecyclerView? = null
    var recycler_group: RecyclerView? = null
    private var financial_layout: ConstraintLayout? = null
    var itemDataMember: Members? = null
    var itemDataShg: Shglist? = null
    private var spinnerTypeOfSupport: Spinner? = null
    var jobCardList: List<JobCardList> = java.util.ArrayList()
    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    var spinner_category: Spinner? = null
    var spinner_typeOfSupport: Spinner? = null
    var spinner_departmentSupport: Spinner? = null
    var spinner_activity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var txt_category: TextView? = null
    var txt_typeOfSupport: TextView? = null
    var txt_department: TextView? = null
    var txt_activity: TextView? = null
    var txt_categoryOfSupport: TextView? = null
    var txt_scheme_title: TextView? = null
    private var strTypeOfSupport: String? = null
    private var strActivity: String? = null
    private var selected_category: LinearLayoutCompat? = null
    /**
     * deptId and catId start at "0" instead of null. Code that reads them before any selection
     * therefore gets "0", not a null.
     */
    var deptId: String? = "0"
    var catId: String? = "0"
    /**
     * The str_ selection fields start as empty strings rather than null. Unlike strTypeOfSupport
     * and strActivity, they can be used without a null check before the user picks anything.
     */
    var str_category: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null
    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var edtSupportOther: EditText? = null
    var edt_number: EditText? = null
    var edt_name: EditText? = null
    var edt_noOfMembers: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    var edt_count: EditText? = null
    var alertDialogShg: Dialog? = null
    var alertDialogMember: Dialog? = null
    var idForRankOrEdit: String = ""
    var isEditable: Boolean = true
    var position: Int = 0
    var listSHG: List<Shglist>? = java.util.ArrayList()
    var membersList: List<Members> = java.util.ArrayList()
    var beneficiaryList: List<Beneficiary> = java.util.ArrayList()
    var beneficiaryListToSend: List<Beneficiary> = java.util.ArrayList()
    /**
     * These model objects are created eagerly, one instance per fragment. Code can fill in their
     * fields without a null check, but the same object is reused unless it is replaced.
     */
    var beneficiary:Beneficiary = Beneficiary()
    var beneficiaryToSend:Beneficiary = Beneficiary()
    var beneficiaryEditToSend:Benificiary = Benificiary()
    var joblist:JobCardList = JobCardList()
    var docList:List<DocChecklist> = java.util.ArrayList()
    var docListEdit:List<DocChecklist> = java.util.ArrayList()
    var btn_submit: AppCompatButton? = null
    var btn_save: AppCompatButton? = null
    var btn_addRequest: AppCompatButton? = null
    var btn_update: AppCompatButton? = null
    var btn_add_ah: Button? = null
    var btn_add: TextView? = null
    var btnSave: Button? = null
    private var btn_add_activity: Button? = null
    private var btn_previous: Button? = null
    private var stredtSupportOther: String? = null
    private var supportAdapter: SupportAdapter? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var stockList: List<String> = java.util.ArrayList()
    private var stockNameList: List<String> = java.util.ArrayList()
    private var activitiesList: List<ActivitySTCheckList> = java.util.ArrayList()
    private var activityAdapter: ActivityAdapter? = null
    private var activityIds: List<String> = java.util.ArrayList()
    private var liveStockList: List<Int> = java.util.ArrayList()
    private var dialogView: View? = null
    private var strActivityId: String? = null
    private var isCategoryAdded: Boolean? = false
    private var activityPlanningList: List<LhPlanningActivity> = java.util.ArrayList()
    private var copyactivityPlanningList: List<LhPlanningActivity> = java.util.ArrayList()
    private var activitySupportReqList: List<ActivitySupportRequired> = java.util.ArrayList()
    private var supportPlanningList: List<LhPlanningSupport> = java.util.ArrayList()
    private var copysupportPlanningList: List<LhPlanningSupport> = java.util.ArrayList()
    private var lhPlanning: LhPlanning = LhPlanning()
    private var groupActivityPlanning: GroupActivityPlanning = GroupActivityPlanning()
    private var groupActivityPlanningList: List<GroupActivityPlanning> = java.util.ArrayList()
    private var isAddNew: Boolean? = false
    private var isActivitySupportAdded: Boolean? = false
    private var strTypeOfCount: String? = null
    private var strSupportCategory: String? = null
    private var activityTypeIds: List<String> = java.util.ArrayList()
    /**
     * shgId is lateinit. Reading it before it has been set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shgId: String
    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupportId: Int? = null
    private var memberId: Int? = null
    private var isNewExisting: Int? = null
    private var domainId: Int? = null
    /**
     * This is an empty marker interface. Because it extends FragmentInteractionListener, a host
     * that implements it satisfies the check in onAttach and provides the toolbar calls used in
     * onStart.
     */
    interface FIListener : FragmentInteractionListener {

    }

    /**
     * These fields live in the companion object, so they are shared by every instance of this
     * fragment and outlive any one of them. Whatever was stored last, such as from, is seen by the
     * next instance too, unless it is overwritten before onStart runs.
     */
    companion object {
        /**
         * from is read in onStart to pick the toolbar title. It is nullable, and String?.equals
         * handles a null receiver, so a null value simply falls through to the default title.
         */
        private var from: String? = null
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null
        private var memberData: Members? = null
    }

    /**
     * The host activity must implement FIListener. Otherwise attaching fails at once with a
     * RuntimeException, instead of failing later when onStart calls mListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            // mListener is lateinit and is assigned only here. Any use before onAttach, or after a
            // failed attach, throws UninitializedPropertyAccessException.
            mListener = context
        } else {
            // The message uses requireContext(). This works because super.onAttach has already
            // attached the fragment, so the host context is available at this point.
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * The toolbar is set up in onStart rather than once, so it is restored every time the fragment
     * becomes visible again, for example when returning from another screen.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.setToolbarTitle(getString(R.string.lbl_individual_ah_group))
        // Only "Scheme" and "Ranking" replace the default title set just above, so the default
        // must stay first; any other value of from, including null, keeps the individual AH group
        // title. The match is case-sensitive, because ignoreCase is false, so "scheme" would not
        // match.
        if (from.equals("Scheme", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking", false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
    }

}

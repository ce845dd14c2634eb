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

class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * Assigned only in onAttach; it is never set when attach throws, so code that runs after
     * attach can rely on it.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails

    private var spinnerActivity: Spinner? = null
    var spinner_categoryOfSupport: Spinner? = null
    var edt_head: EditText? = null
    private var edtSupportOther: EditText? = null
    var spinner_typeOfSupport: Spinner? = null
    var edt_number: EditText? = null
    var edt_typeOfSupportDetails: EditText? = null
    private var selected_category: LinearLayoutCompat? = null
    private var adapter: ShgIndividualCropAdapter? = null
    private var recycler_farm: RecyclerView? = null
    private var btnSave: Button? = null
    private var financial_layout: ConstraintLayout? = null
    /**
     * Starts false and is not changed by any code here.
     */
    var isSaved = false

    lateinit var shgId: String
    private var memberId: Int? = null
    var activityId: Int? = null
    var categoryOfSupportId: Int? = null
    var typeOfSupportId: Int? = null

    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld? = null
    private var isNewExisting: Int? = null
    private var domainId: Int? = null
    var sectorId: Int? = null
    private var strActivityId: String? = null
    private var strCategoryOfSupport: String? = null
    private var strActivity: String? = null
    private var strCategoryOfSupportId: Int? = null
    private var strTypeOfSupport: String? = null
    private var strTypeOfSupportId: Int? = null
    private var strSupportCategory: String? = null
    private var strTypeOfFarm: String? = null
    private var stredtSupportOther: String? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null


    // ADD BENEFICIARY
    var spinner_typeOfME: Spinner? = null
    var txt_department: TextView? = null
    var txt_typeOfME: TextView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    private var txtActivitiesCount: TextView? = null
    var edt_name: EditText? = null
    var radio_new: RadioButton? = null
    var radio_existing: RadioButton? = null
    var edt_member: EditText? = null
    var spinner_departmentSupport: Spinner? = null
    var txt_typeOfSupport: TextView? = null
    var edt_noOfMembers: EditText? = null
    var spinner_activity: Spinner? = null
    var spinner_sector: Spinner? = null

    private var btn_previous: Button? = null
    private var btn_add: TextView? = null
    private var layoutActivity: FrameLayout? = null
    private var txt_scheme_title: TextView? = null
    var btn_submit: AppCompatButton? = null
    private var btn_add_activity: Button? = null
    private var dialogAdapter: ActivitySupportAdapter? = null
    private var recycler_activities: RecyclerView? = null
    private var activityAdapter: ActivityAdapter? = null
    private var supportAdapter: SupportAdapter? = null
    var dialog: BottomSheetDialog? = null
    private var dialogView: View? = null
    var btn_addRequest: AppCompatButton? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    var alertDialogMember: Dialog? = null
    private var recycler_dialog_member: RecyclerView? = null
    var itemDataMember: Members? = null
    var alertDialogShg: Dialog? = null
    var itemDataShg: Shglist? = null
    private var recycler_dialog_shg: RecyclerView? = null
    var btn_save: AppCompatButton? = null
    private var memberName: String? = null

    /**
     * Defaults to 0, the first item, until a selection sets it.
     */
    var position: Int = 0
    var btn_update: AppCompatButton? = null
    var recycler_group: RecyclerView? = null

    private var btn_add_otherFarm: Button? = null

    /**
     * These selection strings start empty rather than null, so they can be read before anything is
     * chosen.
     */
    var str_typeOfMe: String? = ""
    var str_typeOfSupport: String? = ""
    var str_department: String? = ""
    var idForRankOrEdit = ""

    var str_activity: String? = ""
    var str_categoryOfSupport: String? = ""
    var str_sector: String? = ""
    /**
     * Ids default to the string "0" rather than null, so an untouched selection still has a value.
     */
    var deptId: String? = "0"
    var catId: String? = "0"

    var isEditable = true
    var jobCardList: MutableList<JobCardList> = mutableListOf()
    var listSHG: MutableList<Shglist>? = mutableListOf()
    var membersList: MutableList<Members> = mutableListOf()
    var isNotShgSelected = false
    var beneficiaryList: MutableList<Beneficiary> = mutableListOf()
    var beneficiaryListToSend: MutableList<Beneficiary> = mutableListOf()
    var beneficiary = Beneficiary()
    var beneficiaryToSend = Beneficiary()
    var beneficiaryEditToSend = Benificiary()
    var joblist = JobCardList()
    var docList: MutableList<DocChecklist> = mutableListOf()
    var docListEdit: MutableList<DocChecklist> = mutableListOf()

    private var farmList = mutableListOf<String>()
    var metaData: List<Metadata>? = null
    private var farmNameList = mutableListOf<String>()
    private var activitiesList = mutableListOf<ActivitySTCheckList>()
    private var activityIds = mutableListOf<String>()
    private var supportPlanningList = mutableListOf<LhPlanningSupport>()
    /**
     * Second copies of the planning lists are kept next to the working lists; both start empty.
     */
    private var copysupportPlanningList = mutableListOf<LhPlanningSupport>()
    private var activityPlanningList = mutableListOf<LhPlanningActivity>()
    private var copyactivityPlanningList = mutableListOf<LhPlanningActivity>()
    private var activitySupportReqList = mutableListOf<ActivitySupportRequired>()
    /**
     * Nullable Boolean flags start as false; a false check never matches null, so they must stay
     * non-null to be read as plain flags.
     */
    private var isCategoryAdded: Boolean? = false
    /**
     * Planning holders are created up front so they can be filled without null checks; they are
     * nullable, so other code may set them to null.
     */
    private var lhPlanning: LhPlanning? = LhPlanning()
    private var groupActivityPlanning: GroupActivityPlanning? = GroupActivityPlanning()
    private var groupActivityPlanningList: MutableList<GroupActivityPlanning>? =
        mutableListOf()
    private var isAddNew: Boolean? = false
    private var isActivitySupportAdded: Boolean? = false
    private var activityTypeIds: MutableList<String>? = mutableListOf()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; any other host fails at attach time rather
        // than later when a toolbar call is made.
        if (context is FIListener) {
            mListener = context
        } else {
            // requireContext() is valid here because super.onAttach has already run, so the
            // message names the host that failed the check.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Hosts implement this marker type rather than FragmentInteractionListener directly, so the
     * onAttach check only accepts hosts declared for this fragment.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Toolbar state is pushed on every start, so returning to this fragment restores its own title
     * and back button even if another screen changed them.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        // from is a companion-object field, so its value is shared by every instance of this
        // fragment and outlives any one of them; a value set for one screen is still seen by the
        // next until overwritten. equals on a null String? returns false, so a null from matches
        // neither branch.
        if (from.equals("Scheme")) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking")) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))
        }
        // This title is set unconditionally after the "Scheme"/"Ranking" branches, so it always
        // replaces whichever title they set; the branch titles never stay visible.
        mListener.setToolbarTitle(getString(R.string.lbl_individual_other_group))

    }

    /**
     * These fields live on the class, not the instance, so they persist across fragment recreation
     * and are shared between instances.
     */
    companion object {
        private var applications: EntitlementApplication? = null
        private var from: String? = null
        private var livelihoods: Entitlements? = null
        private var memberData: Members? = null
    }
}

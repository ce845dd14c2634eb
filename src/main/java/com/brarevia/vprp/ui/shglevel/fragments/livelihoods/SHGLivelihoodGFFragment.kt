package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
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
import com.brarevia.vprp.ui.shglevel.adapters.LivelihoodEditGroupMembersAdapter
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

import java.util.ArrayList
import unnamed.FragmentInteractionListener
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener,
    OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    /**
     * The hosting activity implements this so the fragment can control the toolbar and language
     * dropdown. It is checked and stored in onAttach.
     */
    interface FIListener : FragmentInteractionListener
    lateinit var userDetails : UserDetails
    lateinit var mListener: FIListener
    private var position = 0
    private var alertDialogMember: Dialog? = null
    var metaData: List<Metadata>? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var livelihoodAddEditGroupAdapter: LivelihoodEditGroupMembersAdapter? = null
    var livelihoodAddGroupAdapter: LivelihoodAddGroupMembersAdapter? = null
    private var memberId: Int? = null
    private var memberName: String? = null
    private var itemDataMember: Members? = null
    private var itemDataShg: Shglist? = null
    /**
     * Lists start empty rather than null, so iterating them before data is loaded does nothing
     * instead of failing.
     */
    var jobCardList: List<JobCardList> = ArrayList()
    var str_typeOfSupport:String ?=""
    var str_department:String ?=""
    var str_activity:String ?=""
    var str_categoryOfSupport:String ?=""
    /**
     * deptId and catId start as the string "0" rather than null. Code that reads them must treat
     * "0" as a valid non-null starting value.
     */
    var deptId :String? = "0"
    var catId :String? = "0"
    var idForRankOrEdit :String = ""
    var isEditable:Boolean = true
    /**
     * shgId is lateinit, so reading it before it is assigned throws instead of yielding an empty
     * value.
     */
    lateinit var shgId:String

    var listSHG : List<Shglist>? = ArrayList()
    var membersList : List<Members> = ArrayList()

    var beneficiaryList : MutableList<Beneficiary> = ArrayList()
    var beneficiaryListToSend : MutableList<Beneficiary> = ArrayList()
    var beneficiary : Beneficiary = Beneficiary()
    var  beneficiaryToEnableDisable : Beneficiary ?= Beneficiary()
    private var beneficiaryToSend : Beneficiary ?= Beneficiary()

    private var beneficiaryListEdit : MutableList<Benificiary> ?= ArrayList()
    private var beneficiaryListEditToSend : MutableList<Benificiary> ?= ArrayList()
    private var beneficiaryEdit : Benificiary ?= Benificiary()
    private var beneficiaryEditToSend : Benificiary ?= Benificiary()

    private var joblist : JobCardList ?= JobCardList()
    private var isNotShgSelected = false
    private var docList : MutableList<DocChecklist> ?= ArrayList()
    private var docListEdit : MutableList<DocChecklist> ?= ArrayList()

    var isSaved = false
    private var domainId : Int ?=null
    private var typeOfSupportId : Int ?=null
    private var categoryOfSupportId : Int ?=null
    private var activityId : Int ?=null
    private var isNewExisting : Int ?=null
    private var dialog: BottomSheetDialog? = null
    private var txt_scheme_title: TextView ?=null
    private var txtTitle: TextView ?=null
    private var recycler_farm: RecyclerView?=null
    private var recycler_activities: RecyclerView?=null
    private var recycler_dialog_member: RecyclerView?=null
    private var recycler_dialog_shg: RecyclerView?=null
    private var btn_add: TextView ?=null
    private var btnSave: Button ?=null
    var layout_add: LinearLayout ?=null
    private var spinnerTypeOfSupport: Spinner ?=null
    private var supportAdapter: SupportAdapter?=null
    private var dialogAdapter: ActivitySupportAdapter?=null
    var txt_typeOfSupport: TextView ?=null
    var txt_department: TextView ?=null
    var txt_activity: TextView ?=null
    var txt_categoryOfSupport: TextView ?=null
    var spinner_typeOfSupport: Spinner ?=null
    var spinner_categoryOfSupport: Spinner ?=null
    var spinner_activity: Spinner ?=null
    var spinner_departmentSupport: Spinner ?=null
    private var activitiesAdapter: ShgCategoryOfSupportAdapterOld ?=null
    private var activityAdapter: ActivityAdapter?=null
    private var membersAdapter: ShgIndividualCropAdapter?=null
    private var spinnerCategoryOfSupport: Spinner ?=null
    private var spinnerActivity: Spinner ?=null
    private var strTypeOfSupport: String? = null
    private var strTypeOfSupportId: Int? = null
    private var stredtSupportOther: String? = null
    private var strTypeOfCropArea: String? = null
    private var strCategoryOfSupport: String? = null
    private var strCategoryOfSupportId: Int? = null
    private var strActivity: String? = null
    private var strActivityId: String? = null
    private var strActivityTypeId: String? = null
    private var strSupportCategory: String? = null
    private var edtSupportOther: EditText ?=null
    private var edt_area_for_crop: EditText ?=null

    private var cropsList: List<String> = ArrayList()
    private var cropNameList: List<String> = ArrayList()
    var recycler_group: RecyclerView?=null
    var edt_number:EditText ?=null
    var btn_addRequest: AppCompatButton?=null

    var btn_save: AppCompatButton?=null
    private var txtActivitiesCount: TextView ?=null
    private var btn_previous: Button ?=null

    var btn_update : AppCompatButton ?=null
    var btn_submit : AppCompatButton ?=null

    private var isCropUnit = 0
    private var isSeason = 0
    private var agricultureCategory = 0

    private var spinSeason: Spinner ?=null
    private var spinArea: Spinner ?=null

    private var txtSeason: TextView ?=null
    private var txtAreaUnit: TextView ?=null
    private var txtCrop: TextView ?=null
    private var activitiesList: List<ActivitySTCheckList>?= ArrayList()
    private var spinAgricultureCategory: Spinner ?=null
    private var activityIds: MutableList<String> ?= ArrayList()
    private var activityTypeIds: MutableList<String> ?= ArrayList()
    private var strTypeOfSeason: String? = null
    private var strTypeOfArea: String? = null
    private var selected_category: LinearLayoutCompat ?=null
    private var layoutActivity: FrameLayout ?=null
    private var financial_layout : ConstraintLayout?=null


    /**
     * These flags are nullable Booleans that start as false. A plain `if` cannot test them
     * directly; a check needs `== true` or an elvis default.
     */
    private var isAvailKharif: Boolean ?= false
    private var isAvailRabi: Boolean ?= false
    private var isAvailRTYear: Boolean ?= false
    private var isAvailZaid: Boolean ?= false
    private var isCategoryAdded: Boolean ?= false

    /**
     * The copy lists are separate ArrayList instances from the lists they sit beside. Adding to or
     * removing from one does not change the other.
     */
    private var activityPlanningList : MutableList<LhPlanningActivity> ?= ArrayList()
    private var copyactivityPlanningList : MutableList<LhPlanningActivity> ?= ArrayList()
    private var activitySupportReqList : MutableList<ActivitySupportRequired> ?= ArrayList()
    private var supportPlanningList : MutableList<LhPlanningSupport> ?= ArrayList()
    private var copysupportPlanningList : MutableList<LhPlanningSupport> ?= ArrayList()
    private var lhPlanning : LhPlanning ?= LhPlanning()

    private var groupActivityPlanning : GroupActivityPlanning ?= GroupActivityPlanning()
    private var groupActivityPlanningList : MutableList<GroupActivityPlanning> ?= ArrayList()
    private var isAddNew :Boolean?= false
    private var isActivitySupportAdded :Boolean?= false
    var edt_noOfMembers : EditText ?=null
    var edt_name : EditText ?=null
    var edt_typeOfSupportDetails : EditText ?=null
    var edt_leasedLand : EditText ?=null
    private var dialogView : View ?=null
    private var btn_add_activity : Button ?=null
    private var btn_add_crop : Button ?=null
    var radio_new : RadioButton ?=null
    var radio_existing : RadioButton ?=null
    var radio_own : RadioButton ?=null
    var radio_leased : RadioButton ?=null

    /**
     * These fields belong to the class, not to one fragment instance. Every instance shares them,
     * and they keep their values after an instance is destroyed. Whatever fills them must do so
     * before onStart, where from is read.
     */
    companion object {
        private var applications: EntitlementApplication? = null
        private var from: String? = null
        private var livelihoods: Entitlements? = null
        private var memberData: Members? = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The type check runs only while the fragment is added. The host activity must implement
        // FIListener, or attaching fails with a RuntimeException.
        if (isAdded) {
            if (context !is FIListener) {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
            // onStart reads mListener without a check, so it must be assigned here first. If it
            // never is, the lateinit access in onStart throws
            // UninitializedPropertyAccessException.
            mListener = context
        }

    }

    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        // Kotlin's equals on a nullable String returns false when from is null. With no origin
        // recorded, neither branch runs and no exception is thrown. The comparison is
        // case-sensitive, so only the exact spellings "Scheme" and "Ranking" match.
        if (from.equals("Scheme", ignoreCase = false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_addBeneficiary))
        } else if (from.equals("Ranking", ignoreCase = false)) {
            mListener.setToolbarTitle(getString(R.string.lbl_editBeneficiary))

        }
        // This call runs after the branch above on every start. The toolbar ends with this title,
        // whatever the branch set before it.
        mListener.setToolbarTitle(getString(R.string.lbl_individual_farm_group))

    }



}

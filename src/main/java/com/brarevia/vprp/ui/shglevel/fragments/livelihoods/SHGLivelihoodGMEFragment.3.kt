package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.AppConstants
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

/**
 * Screen for planning the ME/non-farm livelihood of one SHG member: the activities to take up and
 * the support asked for each. It handles both a new plan and the reopening of a saved one.
 */
class SHGLivelihoodGMEFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {

    private var btn_add_me: Button? = null
    private var btn_add: TextView? = null
    private var btnSave: Button? = null
    private var btn_previous: Button? = null
    private var recycler_group: RecyclerView? = null
    private var txt_scheme_title: TextView? = null
    private var recycler_farm: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null
    private var radio_new: RadioButton? = null
    private var radio_existing: RadioButton? = null
    private var spinnerActivity: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null
    private var btn_add_activity: Button? = null
    private var btn_addRequest: AppCompatButton? = null
    private var domainId: Int? = null
    private var activityTypeIds: MutableList<String>? = ArrayList()
    private var activityIds: MutableList<String>? = ArrayList()
    var activityId: Int? = null
    private var memberId: Int? = null
    private var txtActivitiesCount: TextView? = null
    private var selected_category: LinearLayoutCompat? = null
    private var isCategoryAdded: Boolean? = null
    private var financial_layout: ConstraintLayout? = null
    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    var lhPlanning: LhPlanning = LhPlanning()
    /**
     * A null value counts as "not new", so getMasterDataForDropDowns takes the getADA branch
     * unless this is set to true first.
     */
    private var isAddNew: Boolean? = null

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initViews(view: View) {
        txt_scheme_title= view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName
        radio_new = view.findViewById(R.id.radio_new)
        radio_existing = view.findViewById(R.id.radio_existing)
        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)
        recycler_group = view.findViewById(R.id.recycler_group)
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to more than one RecyclerView at once.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()
        btn_add_me = view.findViewById(R.id.btn_add_me)
        btn_add_me?.setOnClickListener(this)
        btnSave = view.findViewById(R.id.btnSave)
        btnSave?.setOnClickListener(this)
        btn_addRequest = view.findViewById(R.id.btn_addRequestNew)
        btn_addRequest?.setOnClickListener(this)
        btn_previous = view.findViewById(R.id.btn_Back)
        btn_previous?.setOnClickListener(this)
        recycler_farm = view.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_farm?.hasFixedSize()
        recycler_farm?.layoutManager = mlayoutManager
        recycler_farm?.itemAnimator = DefaultItemAnimator()
        recycler_activities = view.findViewById(R.id.recycler_activities)
        spinnerActivity = view.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view.findViewById(R.id.edtSupportOther)
        btn_add_activity = view.findViewById(R.id.btn_add_activity)
        txtActivitiesCount = view.findViewById(R.id.txtActivitiesCount)
        btn_add_activity?.setOnClickListener(this)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_activities?.hasFixedSize()
        recycler_activities?.layoutManager = mlayoutManager
        recycler_activities?.itemAnimator = DefaultItemAnimator()
        selected_category = view.findViewById(R.id.selected_category)
        financial_layout = view.findViewById(R.id.financial_layout)
        // This must run before the "Ranking" branch below, because it fills activityTypeIds, which
        // getMasterDataForCategoryOfSupport reads.
        getMasterDataForDropDowns()
        // The new/existing choice is shown but cannot be changed on this screen.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false
        // Coming from "Ranking" means a plan already exists. The saved plan, activities and
        // support rows are reloaded so they can be edited.
        if(from.equals("Ranking")){
            getShgList("Edit")
            getSavedValues()
            if(activityPlanningList?.isNotEmpty()==true){
                // The `!!` cannot throw here, because the check above has already shown the list
                // to be non-null and non-empty.
                for(i in activityPlanningList?.indices!!){
                    // Keeps the ids of the activities already saved, as strings, alongside the
                    // rows shown in the activities list.
                    activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
                }
            }
            // The category spinner is shown only when editing a saved plan; in the other case it
            // stays hidden from initViews.
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
        }else{
            getShgList("Normal")
        }
        // The screen starts with Save, Add and category Add all disabled; they are enabled only as
        // the user makes selections.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    private fun getSavedValues(){
        val dao = LHPlanningDao()
        // A missing member or application id becomes -1. Note that this call takes member then
        // application, while the two calls below take application then member.
        val lhPlan = dao.getLhPlanning(requireActivity(), userDetails, memberId ?: -1, applications?.id ?: -1)
        getLhPlanningData(lhPlan)
        activityPlanningList = dao.getLhActivityPlanning(requireActivity(), userDetails, applications?.id ?: -1, memberId ?: -1)
        supportPlanningList = dao.getLhSupportPlanning(requireActivity(), userDetails, applications?.id ?: -1, memberId ?: -1)
        // The adapters are built only when rows exist, so an empty saved plan leaves both lists
        // unset.
        if(activityPlanningList?.isNotEmpty()==true){
            setActivityAdapter()
        }
        if(supportPlanningList?.isNotEmpty()==true){
            if ((supportPlanningList?.size ?: 0) > 0) {
                // Marks that at least one support category is already saved for this member.
                isCategoryAdded = true
            }
            setSupportAdapter()
        }
    }

    /**
     * Copies the saved plan into the reused lhPlanning object, field by field, rather than
     * replacing the object.
     */
    private fun getLhPlanningData(lhPlan: LhPlanning) {
        lhPlanning.lhPlanningId = lhPlan.lhPlanningId
        lhPlanning.vprpMonthYear = lhPlan.vprpMonthYear
        lhPlanning.hhPlanType = lhPlan.hhPlanType
        lhPlanning.shgId = lhPlan.shgId
        lhPlanning.memberId = lhPlan.memberId
        lhPlanning.gpId = lhPlan.gpId
        lhPlanning.villageId = lhPlan.villageId
        lhPlanning.applId = lhPlan.applId
        lhPlanning.groupActivityPlanning = lhPlan.groupActivityPlanning
        lhPlanning.createdBy = lhPlan.createdBy
        // The current user becomes the updater, while createdBy and createdDate keep their saved
        // values.
        lhPlanning.updatedBy = userDetails.userId
        lhPlanning.createdDate = lhPlan.createdDate
        // The dates, the location and member codes, and the JSON payload are reset to empty
        // strings instead of being copied from the saved plan.
        lhPlanning.updatedDate = ""
        lhPlanning.startDate = ""
        lhPlanning.endDate = ""
        lhPlanning.shgCode = ""
        lhPlanning.memberCode = ""
        lhPlanning.clfCode = ""
        lhPlanning.gpCode = ""
        lhPlanning.villageCode = ""
        lhPlanning.voCode = lhPlan.voCode
        lhPlanning.voId = lhPlan.voId
        lhPlanning.applicationDataJson = ""
        lhPlanning.entId = lhPlan.entId
        lhPlanning.orgLevel = lhPlan.orgLevel
        lhPlanning.memberName = lhPlan.memberName
        lhPlanning.shgRank = lhPlan.shgRank
        lhPlanning.shgRank2023 = lhPlan.shgRank2023

    }

    private fun enableDisableAddButton(enable: Boolean) {
        if (enable) {
            btn_add_me?.setBackgroundResource(R.drawable.round_button)
            btn_add_me?.setTextColor(Color.WHITE)
            btn_add_me?.isEnabled = true
        } else {
            btn_add_me?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_me?.setTextColor(Color.LTGRAY)
            btn_add_me?.isEnabled = false
        }
    }

    private fun enableDisableCategoryAddButton(enable: Boolean) {
        if (enable) {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button)
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }
    }

    private fun enableDisableSaveButton(enable: Boolean) {
        if (enable) {
            // Both branches check isAdded, because context is null once the fragment is detached;
            // without it no colour could be resolved.
            if (isAdded){
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val buttonColor = context?.let { ContextCompat.getColor(it, R.color.button_color) }
                btnSave?.backgroundTintList = buttonColor?.let { ColorStateList.valueOf(it) }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = true
            }
        } else {
            if (isAdded) { // Check if the fragment is currently added to an activity
                // Now it's safe to use context
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val buttonColor = context?.let { ContextCompat.getColor(it, R.color.grey_next_btn) }
                btnSave?.backgroundTintList = buttonColor?.let { ColorStateList.valueOf(it) }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = false
            }
        }
    }

    private fun getMasterDataForDropDowns() {
        val dao = MasterDataDao()
        val activityDomain = ArrayList<String>()
        val activityTypes = ArrayList<String>()
        // Picks the one domain whose short name matches the ME/NON-FARM entry in AppConstants. If
        // nothing matches, domain and domainId are both null.
        val domain = dao.getActivityDomain(requireActivity(), userDetails, "1")?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["ME/NON-FARM"] }
        domainId = domain?.id?.toIntOrNull()
        val type = dao.getActivityTypes(requireActivity(), userDetails, domain?.id.toString())
        // This replaces the list created at declaration. It can become null, and then the let
        // calls below and in initViews do nothing.
        activityTypeIds = type?.map { it.id }?.toMutableList()
        if(isAddNew == true){
            activityTypeIds?.let { getMasterDataForActivity(it) }
        }else{
            activityTypeIds?.let { getADA(it) }
        }
    }

    /**
     * These values are shared by every instance of the fragment. They stay set from the last
     * screen that filled them until they are overwritten.
     */
    companion object {
        private var from: String? = null
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null
    }
}

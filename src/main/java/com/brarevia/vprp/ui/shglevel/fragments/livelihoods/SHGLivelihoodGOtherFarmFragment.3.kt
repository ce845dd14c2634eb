package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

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
 * Screen for planning other-farm livelihood activities and support for one member; companion
 * fields are shared across every instance of this fragment.
 */
class SHGLivelihoodGOtherFarmFragment : BaseFragment(), View.OnClickListener, OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener, OnGroupListItemSelectListenerPopUp {
    private var activityId: Int? = null
    private var domainId: Int? = null
    private var isCategoryAdded: Boolean? = null
    private var isAddNew: Boolean? = null
    private var memberId: Int? = null
    private var btnSave: Button? = null
    private var btn_addRequest: AppCompatButton? = null
    private var btn_previous: Button? = null
    private var btn_add_activity: Button? = null
    private var btn_add_otherFarm: Button? = null
    private var btn_add: TextView? = null
    private var radio_new: RadioButton? = null
    private var radio_existing: RadioButton? = null
    private var txt_scheme_title: TextView? = null
    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null
    private var recycler_group: RecyclerView? = null
    private var recycler_farm: RecyclerView? = null
    private var recycler_activities: RecyclerView? = null
    private var selected_category: LinearLayoutCompat? = null
    private var financial_layout: ConstraintLayout? = null
    private var txtActivitiesCount: TextView? = null
    /**
     * Values held here outlive any one fragment instance, so a later screen sees what an earlier
     * one set until they are overwritten.
     */
    companion object {
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null
        private var from: String? = null
    }

    private var activityIds: MutableList<String>? = ArrayList()
    private var supportPlanningList: List<LhPlanningSupport>? = ArrayList()
    private var activityPlanningList: List<LhPlanningActivity>? = ArrayList()
    private var lhPlanning: LhPlanning? = null

    private fun initViews(view: View) {
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        txt_scheme_title?.text = livelihoods?.entName

        radio_new = view.findViewById(R.id.radio_new)

        radio_existing = view.findViewById(R.id.radio_existing)

        btn_add = view.findViewById(R.id.btn_add)
        btn_add?.setOnClickListener(this)

        recycler_group = view.findViewById(R.id.recycler_group)
        // mlayoutManager is reassigned for each list; each RecyclerView keeps the manager it was
        // given, so the shared field ends up holding only the last one.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_group?.hasFixedSize()
        recycler_group?.layoutManager = mlayoutManager
        recycler_group?.itemAnimator = DefaultItemAnimator()

        btn_add_otherFarm = view.findViewById(R.id.btn_add_other)
        btn_add_otherFarm?.setOnClickListener(this)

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

        // Runs before the "Ranking" branch, because that branch reads activityTypeIds, which this
        // call fills in.
        getMasterDataForDropDowns()

        // Both radio buttons stay read-only on this screen whichever path is taken.
        radio_new?.isEnabled = false
        radio_existing?.isEnabled = false
        // Only the "Ranking" entry loads saved planning and its activities; any other value of
        // from, including null, opens the list in "Normal" mode.
        if (from == "Ranking") {
            getShgList("Edit")
            getSavedValues()
            // activityIds collects the saved activity ids as strings, for example activity 12
            // becomes "12"; a null activityId is added as "null".
            if (!activityPlanningList.isNullOrEmpty()) {
                for (i in activityPlanningList.orEmpty().indices) {
                    activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())

                }
            }

            // The category spinner is hidden in initViews and only shown when editing saved
            // planning.
            spinnerCategoryOfSupport?.visibility = View.VISIBLE
            if (activityTypeIds != null) {
                getMasterDataForCategoryOfSupport(activityTypeIds as List<String>)
            }
        } else {
            getShgList("Normal")
        }

        // Every action button starts disabled; the user's selections have to enable them.
        enableDisableSaveButton(false)
        enableDisableAddButton(false)
        enableDisableCategoryAddButton(false)
    }

    private fun getSavedValues() {
        val dao = LHPlanningDao()
        // The saved record is looked up only when both memberId and the application id are set; if
        // either is null, nothing is loaded.
        val lhPlanning = memberId?.let { member -> applications?.id?.let { applId -> dao.getLhPlanning(requireActivity(), userDetails, member, applId) } }
        if (lhPlanning != null) {
            // getLhPlanningData writes into this.lhPlanning with !!, so that field must already be
            // set before this runs, or it throws.
            getLhPlanningData(lhPlanning)
        }
        // Both lists become null, not empty, when memberId or the application id is missing; later
        // reads go through isNullOrEmpty and orEmpty for that reason.
        activityPlanningList = memberId?.let { member -> applications?.id?.let { applId -> dao.getLhActivityPlanning(requireActivity(), userDetails, applId, member) } }

        supportPlanningList = applications?.id?.let { applId -> memberId?.let { member -> dao.getLhSupportPlanning(requireActivity(), userDetails, applId, member) } }


        if (!activityPlanningList.isNullOrEmpty()) {
            setActivityAdapter()
        }
        if (!supportPlanningList.isNullOrEmpty()) {
            // Inside a non-empty check this size test is always true, so any saved support row
            // marks a category as added.
            if ((supportPlanningList?.size ?: 0) > 0) {
                isCategoryAdded = true
            }
            setSupportAdapter()
        }


    }

    // Copies the saved planning into the current planning record, resetting dates and codes
    private fun getLhPlanningData(lhPlanning: LhPlanning) {
        this.lhPlanning!!.lhPlanningId = lhPlanning.lhPlanningId
        this.lhPlanning!!.vprpMonthYear = lhPlanning.vprpMonthYear
        this.lhPlanning!!.hhPlanType = lhPlanning.hhPlanType
        this.lhPlanning!!.shgId = lhPlanning.shgId
        this.lhPlanning!!.memberId = lhPlanning.memberId
        this.lhPlanning!!.gpId = lhPlanning.gpId
        this.lhPlanning!!.villageId = lhPlanning.villageId
        this.lhPlanning!!.applId = lhPlanning.applId
        this.lhPlanning!!.groupActivityPlanning = lhPlanning.groupActivityPlanning
        this.lhPlanning!!.createdBy = lhPlanning.createdBy
        this.lhPlanning!!.updatedBy = userDetails.userId
        this.lhPlanning!!.createdDate = lhPlanning.createdDate
        this.lhPlanning!!.updatedDate = ""
        this.lhPlanning!!.startDate = ""
        this.lhPlanning!!.endDate = ""
        this.lhPlanning!!.shgCode = ""
        this.lhPlanning!!.memberCode = ""
        this.lhPlanning!!.clfCode = ""
        this.lhPlanning!!.gpCode = ""
        this.lhPlanning!!.villageCode = ""
        this.lhPlanning!!.voCode = lhPlanning.voCode
        this.lhPlanning!!.voId = lhPlanning.voId
        this.lhPlanning!!.applicationDataJson = ""
        this.lhPlanning!!.entId = lhPlanning.entId
        this.lhPlanning!!.orgLevel = lhPlanning.orgLevel
        this.lhPlanning!!.memberName = lhPlanning.memberName
        this.lhPlanning!!.shgRank = lhPlanning.shgRank
        this.lhPlanning!!.shgRank2023 = lhPlanning.shgRank2023

    }

    private fun enableDisableSaveButton(flag: Boolean) {
        // Both branches apply the same drawable and tint it; only the tint colour and the enabled
        // state differ.
        if (flag == true) {
            // The UI is changed only while the fragment is attached, because the tint colour is
            // read from a context.
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val color = context?.let { ContextCompat.getColor(it, R.color.button_color) }
                // With no context the tint is cleared rather than set to a colour.
                btnSave?.setBackgroundTintList(if(color!=null) ColorStateList.valueOf(color) else null)
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = true
            }
        } else {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                val color = context?.let { ContextCompat.getColor(it, R.color.grey_next_btn) }
                btnSave?.setBackgroundTintList(if(color!=null) ColorStateList.valueOf(color) else null)
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = false // disable the button
            }
        }
    }

    private fun enableDisableAddButton(flag: Boolean) {
        // Enabled and disabled states differ in background drawable and text colour, so the user
        // can see the state even without touching the button.
        if (flag == true) {
            btn_add_otherFarm?.setBackgroundResource(R.drawable.round_button)
            btn_add_otherFarm?.setTextColor(Color.WHITE)

            btn_add_otherFarm?.isEnabled = true
        } else {
            btn_add_otherFarm?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_otherFarm?.setTextColor(Color.LTGRAY)

            btn_add_otherFarm?.isEnabled = false // disable the button
        }
    }

    private fun enableDisableCategoryAddButton(flag: Boolean) {
        if (flag == true) {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button)
            btn_add_activity?.setTextColor(Color.WHITE)

            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)

            btn_add_activity?.isEnabled = false // disable the button
        }
    }

    /**
     * Ids of the activity types under the other-farm domain; this stays null when the domain or
     * its types are not found.
     */
    private var activityTypeIds: List<String>? = null

    private fun getMasterDataForDropDowns() {

        val dao = MasterDataDao()
        val activityTypeList = ArrayList<Any>()
        val activityListings = ArrayList<Any>()

        // The "1" is passed to the DAO unchanged; the domain is then chosen by its short name, not
        // by position in the list.
        val activityDomainList = dao.getActivityDomain(requireActivity(), userDetails, "1")

        val domain =
            activityDomainList?.find { it.mstShortName == AppConstants.ACTIVITY_DOMAIN["OTHER_FARM_BASED"] }

        // If the domain id is missing or not a whole number, domainId becomes null and no activity
        // types are loaded.
        domainId = domain?.id?.toIntOrNull()

        val activityType = domainId?.let {
            dao.getActivityTypes(requireActivity(), userDetails, it.toString())
        }
        activityTypeIds = activityType?.map { it.id }?.toMutableList()

        // New plans load the activity list; otherwise the types go to getADA. An isAddNew of null
        // takes the getADA path.
        if (isAddNew == true) {
            if (activityTypeIds != null) {
                getMasterDataForActivity(activityTypeIds as List<String>)
            }
        } else {
            if (activityTypeIds != null) {
                getADA(activityTypeIds as List<String>)
            }
        }

    }

}

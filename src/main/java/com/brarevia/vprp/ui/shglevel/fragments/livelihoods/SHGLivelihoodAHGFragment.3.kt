package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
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
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodAHGFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    /**
     * These live in the companion object, so they are shared by every instance of this fragment
     * and outlive any one of them. They are read in initViews, so they must be set before the view
     * is built, and a later instance sees whatever the last caller stored.
     */
    companion object {
        private var from: String? = null
        private var livelihoods: Entitlements? = null
        private var applications: EntitlementApplication? = null

    }

    lateinit var userDetails: UserDetails
    lateinit var mlayoutManager: LinearLayoutManager

    private var btn_add_ah: Button? = null
    private var btn_add: TextView? = null
    private var btn_addRequest: AppCompatButton? = null
    private var btnSave: Button? = null
    private var txt_scheme_title: TextView? = null
    private var edt_count: EditText? = null
    private var memberId: Int? = null
    private var btn_previous: Button? = null
    private var selected_category: LinearLayoutCompat? = null
    private var financial_layout: ConstraintLayout? = null

    private var btn_add_activity: Button? = null
    private var recycler_activities: RecyclerView? = null
    private var recycler_group: RecyclerView? = null
    private var recycler_farm: RecyclerView? = null

    private var spinnerActivity: Spinner? = null
    private var spinnerCategoryOfSupport: Spinner? = null
    private var spinnerTypeOfSupport: Spinner? = null
    private var edtSupportOther: EditText? = null

    private var txtActivitiesCount: TextView? = null

    private var radio_new: RadioButton? = null
    private var radio_existing: RadioButton? = null
    var activityId: Int? = null


    private var activityIds: MutableList<String>? = ArrayList()
    private var isCategoryAdded: Boolean? = null

    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    var lhPlanning: LhPlanning = LhPlanning()
    private var activityTypeIds: List<String>? = null

    private fun initViews(view: View) {

        txt_scheme_title = view?.findViewById<TextView>(R.id.txt_scheme_title)
        txt_scheme_title?.setText(livelihoods?.entName)

        btn_add = view?.findViewById(R.id.btn_add)
        btnSave = view?.findViewById(R.id.btnSave)
        btn_add_ah = view?.findViewById(R.id.btn_add_ah)
        edt_count = view?.findViewById(R.id.edtCount)
        btn_previous = view?.findViewById(R.id.btn_Back)
        btn_addRequest = view?.findViewById(R.id.btn_addRequestNew)
        btn_add_activity = view?.findViewById(R.id.btn_add_activity)


        txtActivitiesCount = view?.findViewById(R.id.txtActivitiesCount)

        recycler_group = view?.findViewById(R.id.recycler_group)
        selected_category = view?.findViewById(R.id.selected_category)
        financial_layout = view?.findViewById(R.id.financial_layout)
        recycler_farm = view?.findViewById(R.id.recycler_members)
        recycler_activities = view?.findViewById(R.id.recycler_activities)

        spinnerActivity = view?.findViewById(R.id.spinnerActivity)
        spinnerCategoryOfSupport = view?.findViewById(R.id.spinnerCategoryOfSupport)
        spinnerCategoryOfSupport?.visibility = View.GONE
        spinnerTypeOfSupport = view?.findViewById(R.id.spinnerTypeOfSupport)
        edtSupportOther = view?.findViewById(R.id.edtSupportOther)

        // Everything that needs requireActivity() waits for isAdded. Without that check, an
        // unattached fragment would throw here. When it is false, only the plain view lookups
        // above take effect.
        if (isAdded) {
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_group?.hasFixedSize()
            recycler_group?.layoutManager = mlayoutManager
            recycler_group?.itemAnimator = DefaultItemAnimator()

            // A LayoutManager can be attached to only one RecyclerView, so a new one is made for
            // each list. After this block the field holds only the manager of recycler_activities.
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_farm?.hasFixedSize()
            recycler_farm?.layoutManager = mlayoutManager
            recycler_farm?.itemAnimator = DefaultItemAnimator()

            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_activities?.hasFixedSize()
            recycler_activities?.layoutManager = mlayoutManager
            recycler_activities?.itemAnimator = DefaultItemAnimator()

            radio_new = view?.findViewById(R.id.radio_new)
            radio_existing = view?.findViewById(R.id.radio_existing)

            btn_add_ah?.setOnClickListener(this)
            btn_add?.setOnClickListener(this)
            btn_addRequest?.setOnClickListener(this)
            btnSave?.setOnClickListener(this)
            btn_previous?.setOnClickListener(this)
            btn_add_activity?.setOnClickListener(this)

            getMasterDataForDropDowns()

            radio_new?.isEnabled = false
            radio_existing?.isEnabled = false

            // In the "Ranking" flow the screen opens on saved planning data. getSavedValues must
            // run before the loop below, because it fills activityPlanningList. Otherwise
            // activityIds stays empty.
            if (SHGLivelihoodAHGFragment.from == "Ranking") {
                getShgList("Edit")
                getSavedValues()

                if (activityPlanningList?.isNotEmpty() == true) {
                    for (i in activityPlanningList?.indices!!) {
                        activityIds?.add(activityPlanningList?.get(i)?.activityId.toString())
                    }
                }
                spinnerCategoryOfSupport?.visibility = View.VISIBLE
                // The category dropdown is loaded only when activityTypeIds is non-null. If it is
                // null, the spinner is shown but nothing is loaded into it.
                activityTypeIds?.let { getMasterDataForCategoryOfSupport(it) }
            } else {
                getShgList("Normal")
            }
            // All three buttons start disabled, even when saved data was just loaded. Add is
            // enabled only by typing into edt_count.
            enableDisableAddButton(false)
            enableDisableCategoryAddButton(false)
            enableDisableSaveButton(false)
            // The !! throws if the layout has no edtCount view.
            textChangeCaptures(edt_count!!)
        }
    }

    /**
     * Loads the header, activity rows and support rows for one member and application. A missing
     * memberId or application id is sent as -1 rather than null.
     */
    private fun getSavedValues() {
        if (isAdded) {
            val dao = LHPlanningDao()
            // LhPlanning Data
            getLhPlanningData(
                dao.getLhPlanning(
                    requireActivity(),
                    userDetails,
                    memberId?.toInt() ?: -1,
                    applications?.id ?: -1
                )
            )

            // LhPlanningActivity Data
            activityPlanningList = dao.getLhActivityPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId?.toInt() ?: -1
            )

            // LhPlanningSupport Data
            supportPlanningList = dao.getLhSupportPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId?.toInt() ?: -1
            )

            if (activityPlanningList?.isNotEmpty() == true) {
                setActivityAdapter()
            }
            // isCategoryAdded stays null unless at least one saved support row exists. Both the
            // flag and the support adapter depend on that list being non-empty.
            if (supportPlanningList?.isNotEmpty() == true) {
                if (supportPlanningList?.size ?: 0 > 0) {
                    isCategoryAdded = true
                }
                setSupportAdapter()
            }
        }
    }

    /**
     * Copies the stored plan into the existing lhPlanning instead of replacing it, so any other
     * reference to lhPlanning sees the loaded values. updatedBy becomes the current user while
     * createdBy keeps the stored author. The date, code and JSON fields are reset to "" rather
     * than copied.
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
        lhPlanning.updatedBy = userDetails.userId
        lhPlanning.createdDate = lhPlan.createdDate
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

    /**
     * Either way the button keeps square_button and white text; only the tint and the enabled
     * state change. When the fragment is not attached, nothing changes. If context is null, the
     * tint list is set to null.
     */
    private fun enableDisableSaveButton(flag: Boolean) {
        if (flag) {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                btnSave?.backgroundTintList = context?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.button_color
                        )
                    )
                }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = true
            }

        } else {
            if (isAdded) {
                btnSave?.setBackgroundResource(R.drawable.square_button)
                btnSave?.backgroundTintList = context?.let {
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            it,
                            R.color.grey_next_btn
                        )
                    )
                }
                btnSave?.setTextColor(Color.WHITE)
                btnSave?.isEnabled = false
            }
        }
    }

    /**
     * Enabled looks like round_button with white text; disabled looks like
     * round_button_green_light with light grey text and the button stays inert.
     */
    private fun enableDisableAddButton(flag: Boolean) {
        if (flag) {
            btn_add_ah?.setBackgroundResource(R.drawable.round_button)
            btn_add_ah?.setTextColor(Color.WHITE)
            btn_add_ah?.isEnabled = true
        } else {
            btn_add_ah?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_ah?.setTextColor(Color.LTGRAY)
            btn_add_ah?.isEnabled = false
        }
    }

    /**
     * Same enabled and disabled styling as the add button, applied to btn_add_activity.
     */
    private fun enableDisableCategoryAddButton(flag: Boolean) {
        if (flag) {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button)
            btn_add_activity?.setTextColor(Color.WHITE)
            btn_add_activity?.isEnabled = true
        } else {
            btn_add_activity?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_add_activity?.setTextColor(Color.LTGRAY)
            btn_add_activity?.isEnabled = false
        }
    }


    /**
     * Only onTextChanged acts. Any non-empty text, including spaces, enables the add button;
     * clearing the field disables it again.
     */
    private fun textChangeCaptures(text: EditText) {
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s.isNotEmpty()) {
                    enableDisableAddButton(true)
                } else {
                    enableDisableAddButton(false)

                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

}

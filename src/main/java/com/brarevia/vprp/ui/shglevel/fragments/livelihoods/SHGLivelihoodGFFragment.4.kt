package com.brarevia.vprp.ui.shglevel.fragments.livelihoods

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.core.content.ContextCompat
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningActivity
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanningSupport
import unnamed.OnGroupListItemSelectListener
import unnamed.OnGroupListItemSelectListenerPopUp
import unnamed.OnListItemCheckListener

class SHGLivelihoodGFFragment : BaseFragment(), View.OnClickListener,
    OnGroupListItemSelectListener, OnListItemSelectListener, OnListItemCheckListener,
    OnGroupListItemSelectListenerPopUp {

    companion object {

        private var applications: EntitlementApplication? = null
    }

    private var btn_add_crop: Button? = null
    private var btn_add_activity: Button? = null
    private var spinSeason: Spinner? = null
    private var spinAgricultureCategory: Spinner? = null
    private var spinnerActivity: Spinner? = null
    private var btnSave: Button? = null
    private var position = 0
    lateinit var userDetails: UserDetails

    private var memberId: Int? = null

    private var isAvailKharif: Boolean? = false
    private var isAvailRabi: Boolean? = false
    private var isAvailRTYear: Boolean? = false
    private var isAvailZaid: Boolean? = false
    private var isCategoryAdded: Boolean? = false

    private var activityPlanningList: List<LhPlanningActivity>? = null
    private var supportPlanningList: List<LhPlanningSupport>? = null
    private lateinit var lhPlanning: LhPlanning

    /**
     * Restores a saved plan for the current application and member, then locks the season spinner
     * to the season of the saved activities. Needs userDetails and lhPlanning set first, and the
     * spinners bound, or the selections are lost.
     */
    private fun getSavedValues() {
        val lhPlanningDao: LHPlanningDao = LHPlanningDao()
        var tempLhPlanning: LhPlanning? = null
        // Without an application id no saved plan is looked up, and the activity and support
        // lookups below run with -1 as the id.
        if (applications != null && applications?.id != null) {
            tempLhPlanning = lhPlanningDao.getLhPlanning(
                requireActivity(),
                userDetails,
                memberId ?: -1,
                applications?.id ?: -1
            )
        }

        if (tempLhPlanning != null) {
            getLhPlanningData(tempLhPlanning)
        }

        // An empty or null result leaves the activity list and adapter untouched.
        activityPlanningList =
            lhPlanningDao.getLhActivityPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId ?: -1
            )
        supportPlanningList =
            lhPlanningDao.getLhSupportPlanning(
                requireActivity(),
                userDetails,
                applications?.id ?: -1,
                memberId ?: -1
            )
        // Every saved activity locks the season spinner. If activities from several seasons exist,
        // the last one in the list decides the selected season.
        if (!activityPlanningList.isNullOrEmpty()) {
            for (i in 0 until (activityPlanningList?.size ?: 0)) {
                val obj: LhPlanningActivity? =
                    activityPlanningList?.get(i)
                // The text before the first " - " is taken as the season name. With no separator
                // the whole activity text is compared, so it must match a season label exactly.
                val strActivityData = obj?.activity?.split(" - ")
                spinnerActivity?.setSelection(1)
                if (strActivityData?.get(0).equals("Kharif")) {
                    spinSeason?.isEnabled = false
                    // These indexes follow seasonList in setSpinnerData: 1 Kharif, 2 Rabi, 3 Zaid,
                    // 4 Round the Year. Reordering that array breaks this mapping.
                    spinSeason?.setSelection(1)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailKharif = true
                }
                if (strActivityData?.get(0).equals("Rabi")) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(2)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailRabi = true
                }
                if (strActivityData?.get(0).equals("Round the Year")) {
                    spinSeason?.isEnabled = false
                    // Round the Year is index 4, not 3, because Zaid comes before it in
                    // seasonList.
                    spinSeason?.setSelection(4)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailRTYear = true
                }
                if (strActivityData?.get(0).equals("Zaid")) {
                    spinSeason?.isEnabled = false
                    spinSeason?.setSelection(3)
                    spinSeason?.setBackgroundResource(R.drawable.box_background_two)
                    isAvailZaid = true
                }
            }
            setActivityAdapter()
        }
        if (!supportPlanningList.isNullOrEmpty()) {
            // Always true here, since the list was just checked to be non-empty.
            isCategoryAdded = (supportPlanningList?.size ?: 0) > 0
            setSupportAdapter()
        }
    }

    /**
     * Copies the stored plan into the lateinit lhPlanning, which must already be initialised or
     * this throws. updatedBy becomes the current user. Dates, codes and the application JSON are
     * blanked rather than copied.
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
     * Enabled and disabled states differ only in background, text colour and clickability.
     */
    private fun enableDisableAddButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_add_crop?.apply {
                setBackgroundResource(R.drawable.round_button)
                setTextColor(Color.WHITE)
                setEnabled(true)
            }
        } else {
            btn_add_crop?.apply {
                setBackgroundResource(R.drawable.round_button_green_light)
                setTextColor(Color.LTGRAY)
                setEnabled(false)
            }
        }
    }

    private fun enableDisableCategoryAddButton(isEnabled: Boolean) {
        if (isEnabled) {
            btn_add_activity?.apply {
                setBackgroundResource(R.drawable.round_button)
                setTextColor(Color.WHITE)
                setEnabled(true)
            }
        } else {
            btn_add_activity?.apply {
                setBackgroundResource(R.drawable.round_button_green_light)
                setTextColor(Color.LTGRAY)
                setEnabled(false)
            }
        }
    }

    /**
     * Runs only while the fragment is attached, because the tint needs a context. If the context
     * is null anyway, the tint is cleared to null.
     */
    private fun enableDisableSaveButton(isEnabled: Boolean) {
        if (isEnabled) {
            if (isAdded) {
                btnSave?.apply {
                    setBackgroundResource(R.drawable.square_button)
                    this.backgroundTintList =
                        this@SHGLivelihoodGFFragment.context?.let {
                            ContextCompat.getColor(it, R.color.button_color)
                        }?.let {
                            ColorStateList.valueOf(
                                it
                            )
                        }
                    setTextColor(Color.WHITE)
                    setEnabled(true)
                }
            }
        } else {
            if (isAdded) {
                btnSave?.apply {
                    setBackgroundResource(R.drawable.square_button)
                    this.backgroundTintList =
                        this@SHGLivelihoodGFFragment.context?.let {
                            ContextCompat.getColor(it, R.color.grey_next_btn)
                        }?.let {
                            ColorStateList.valueOf(
                                it
                            )
                        }
                    setTextColor(Color.WHITE)
                    setEnabled(false)
                }
            }
        }
    }

    /**
     * The crop add button is enabled only while the field holds at least one character. Clearing
     * the field disables it again.
     */
    private fun textChangeCaptures(edtTv: EditText) {

        edtTv.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.length > 0) {
                    enableDisableAddButton(true)
                } else {
                    enableDisableAddButton(false)
                }
            }

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        })
    }

    /**
     * Index 0 of both spinners is a "please select" placeholder. Choosing it hides the next
     * spinner and disables the add button.
     */
    private fun setSpinnerData(root: View) {
        // Category label paired with its agriculture category id
        val agriculturalCategoryList = listOf(
            getString(R.string.lbl_pleaseSelect) to 0,
            getString(R.string.cereals) to 7,
            getString(R.string.horticulture_vegetables) to 8,
            getString(R.string.horticulture_fruits) to 9,
            getString(R.string.horticulture_medicinal_plants) to 10,
            getString(R.string.oilseeds) to 11,
            getString(R.string.pulses) to 12,
            getString(R.string.spices) to 13,
            getString(R.string.plantation_crop) to 14

        )

        // The adapter holds only the labels. The id is looked up again from the label when an item
        // is chosen.
        val adapterCategory = ArrayAdapter(
            requireContext(),
            R.layout.simple_spinner_dropdown_item_text,
            agriculturalCategoryList.map { it.first }
        )
        adapterCategory.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        spinAgricultureCategory?.setAdapter(adapterCategory)
        spinAgricultureCategory?.setOnItemSelectedListener(object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                // Label to id, for example the cereals label gives 7. first() takes the earliest
                // match, so if two labels share the same text the first one's id wins.
                if (pos > 0) {
                    val selectedKey = parent?.getItemAtPosition(pos) as String
                    agricultureCategory = agriculturalCategoryList.first { it.first == selectedKey }.second
                    getSpinSeason()?.visibility = View.VISIBLE
                    getMasterDataForDropDowns()
                } else {
                    getSpinSeason()?.visibility = View.GONE
                    enableDisableAddButton(false)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        })

        // The order here fixes the season number stored on selection: Kharif 1, Rabi 2, Zaid 3,
        // Round the Year 4. getSavedValues uses the same indexes.
        val seasonList = arrayOf("Please select", "Kharif", "Rabi", "Zaid", "Round the Year")

        // The adapter is attached only while the fragment is added. The listener below is still
        // registered either way.
        if (isAdded) {
            val adapterSeasonType: ArrayAdapter<String> =
                ArrayAdapter<String>(
                    requireContext(),
                    R.layout.simple_spinner_dropdown_item_text,
                    seasonList
                )
            adapterSeasonType.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
            spinSeason?.adapter = adapterSeasonType
        }

        //for spn_activity  season selection
        spinSeason?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>, p1: View?, pos: Int, p3: Long) {
                if (pos > 0) {
                    // The season is stored as its spinner position, not its name, so the position
                    // order is part of the saved data.
                    season = pos

                    // The label text is kept alongside the position for later use.
                    strTypeOfSeason = p0.selectedItem.toString()

                    getMasterDataForDropDowns()
                    getSpinnerActivity()?.visibility = View.VISIBLE
                } else {
                    getSpinnerActivity()?.visibility = View.GONE
                    enableDisableAddButton(false)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>) {
            }
        })
    }

}

/*
 * Collects which kinds of livelihood a member's household has and what each earns, then opens the
 * tab pages for the ticked kinds. newInstance stores the member in the companion object, and
 * onCreateView reloads any saved HhInvolved into the boxes. Next turns the ticks into a letter key
 * and looks up [fragmentId]. It then saves the form and opens CustomTabFragment with one flag per
 * livelihood. Previous only goes back and saves nothing.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.brarevia.vprp.CustomTabFragment
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.livelihoodprofile.models.HhInvolved
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener

/**
 * First screen of a member's livelihood profile: the member ticks the kinds of livelihood the
 * household has (crops, other farm, animal husbandry, NTFP, non-farm), and Next opens
 * CustomTabFragment with a tab for each. The ticked set is also kept in [fragmentId], which the tab
 * pages read to choose the page after theirs. The ticks, the household's yearly income from each
 * ticked livelihood and their total are the member's HhInvolved, saved on Next and shown again
 * when the member is reopened.
 */
class LPSelectedMemberFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onAttach; onStart calls it without checking, so the host must implement
     * FIListener.
     */
    lateinit var mListener: FIListener
    var chkCropsFarming: CheckBox? = null
    var chkOtherFarm: CheckBox? = null
    var chkAnimalHusbandry: CheckBox? = null
    var chkNtpf: CheckBox? = null
    var chkMeNonFarm: CheckBox? = null
    var etCropsFarming: EditText? = null
    var etOtherFarm: EditText? = null
    var etAnimalHusbandry: EditText? = null
    var etNtpf: EditText? = null
    var etMeNonFarm: EditText? = null
    var tvExistingIncome: TextView? = null
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null

    interface FIListener : FragmentInteractionListener

    companion object {
        /**
         * Shared by every instance and set only by newInstance. While it is null, nothing is
         * loaded or saved, and Next opens no tabs.
         */
        var memberData: Members? = null

        /**
         * The ticked livelihoods as one number, C = crops, O = other farm, A = animal husbandry,
         * N = NTFP, M = non-farm, in the numbering the tab pages use: 1..16 with crops, 17..24
         * with other farm but no crops, 25..28 with animal husbandry first, 29 and 30 with NTFP
         * first, 31 non-farm only.
         */
        var fragmentId: Int? = null

        /**
         * The keys are built in openTabs, which always appends letters in C, O, A, N, M order.
         * Each of the 31 non-empty tick sets therefore has exactly one key. For example, crops,
         * NTFP and non-farm give "CNM", which maps to 12.
         */
        private val FRAGMENT_IDS = mapOf(
            "C" to 1, "CO" to 2, "CA" to 3, "CN" to 4, "CM" to 5, "COA" to 6, "CON" to 7, "COM" to 8,
            "CAN" to 9, "CANM" to 10, "CAM" to 11, "CNM" to 12, "COAN" to 13, "CONM" to 14, "COAM" to 15,
            "COANM" to 16,
            "O" to 17, "OA" to 18, "ON" to 19, "OM" to 20, "OAN" to 21, "OAM" to 22, "ONM" to 23, "OANM" to 24,
            "A" to 25, "AN" to 26, "AM" to 27, "ANM" to 28,
            "N" to 29, "NM" to 30,
            "M" to 31
        )

        fun newInstance(data: Any): LPSelectedMemberFragment {
            // Throws ClassCastException if data is not a Members.
            memberData = data as Members
            return LPSelectedMemberFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            // A host without FIListener fails at attach, before onStart would use the listener.
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_selected_members, container, false)
        chkCropsFarming = view.findViewById(R.id.chkCropsFarming)
        chkOtherFarm = view.findViewById(R.id.chkOtherFarm)
        chkAnimalHusbandry = view.findViewById(R.id.chkAnimalHusbandry)
        chkNtpf = view.findViewById(R.id.chkNtpf)
        chkMeNonFarm = view.findViewById(R.id.chkMeNonFarm)
        etCropsFarming = view.findViewById(R.id.et_chkCropsFarming)
        etOtherFarm = view.findViewById(R.id.et_chkOtherFarm)
        etAnimalHusbandry = view.findViewById(R.id.et_chkAnimalHusbandry)
        etNtpf = view.findViewById(R.id.et_chkNtpf)
        etMeNonFarm = view.findViewById(R.id.et_chkMeNonFarm)
        tvExistingIncome = view.findViewById(R.id.tv_existing_income)
        btnNext = view.findViewById(R.id.btnNext)
        btnPrevious = view.findViewById(R.id.btnPrevious)
        btnNext?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)

        val tvVoName: TextView? = view.findViewById(R.id.txt_voName)
        val backButton: ImageView? = view.findViewById(R.id.backButton)
        // A fixed header line, unlike TabFragment, which shows the SHG name.
        tvVoName?.text = "Household Livelihood Profile List"
        backButton?.setOnClickListener { activity?.onBackPressed() }

        setNewTopDetails(requireContext(), view, memberData)
        // Must run after the findViewById calls above, because it writes into those views.
        getSavedData()
        return view
    }

    private fun getSavedData() {
        // Returns early when there is no member id or nothing is saved for the member. The boxes
        // then stay as the layout set them.
        val saved = memberData?.id?.let { LHProfileDao().getHhInvolved(requireContext(), getUserDetails(this), it) } ?: return
        chkCropsFarming?.isChecked = saved.hhDoesFarming == 1
        chkOtherFarm?.isChecked = saved.hhDoesOther == 1
        chkAnimalHusbandry?.isChecked = saved.hhDoesAH == 1
        chkNtpf?.isChecked = saved.hhDoesNTFP == 1
        chkMeNonFarm?.isChecked = saved.hhDoesMENonFarm == 1
        // A zero or missing amount leaves the field empty instead of showing 0.
        etCropsFarming?.setText(saved.hhAmtFarming?.takeIf { it > 0 }?.toString())
        etOtherFarm?.setText(saved.hhAmtOther?.takeIf { it > 0 }?.toString())
        etAnimalHusbandry?.setText(saved.hhAmtAH?.takeIf { it > 0 }?.toString())
        etNtpf?.setText(saved.hhAmtNTFP?.takeIf { it > 0 }?.toString())
        etMeNonFarm?.setText(saved.hhAmtMENonFarm?.takeIf { it > 0 }?.toString())
        // The total is shown only when it is positive; otherwise the text view keeps its layout
        // text.
        saved.hhExistingTotalIncome?.takeIf { it > 0 }?.let { tvExistingIncome?.text = it.toString() }
    }

    /** The income typed for a livelihood counts only while its box is ticked. */
    private fun amount(chk: CheckBox?, et: EditText?): Int? =
        if (chk?.isChecked == true) et?.text?.toString()?.toIntOrNull() else null

    /**
     * An unticked livelihood's typed income is dropped, and so is text that is not a whole number.
     * For example, crops ticked with 5000, NTFP ticked with 1200, and other farm unticked with 300
     * give 5000, null, null, 1200, null and a total of 6200.
     */
    private fun save() {
        val amounts = listOf(
            amount(chkCropsFarming, etCropsFarming), amount(chkOtherFarm, etOtherFarm),
            amount(chkAnimalHusbandry, etAnimalHusbandry), amount(chkNtpf, etNtpf), amount(chkMeNonFarm, etMeNonFarm)
        )
        // The five 1/0 flags, then the five amounts, are passed in the same crops, other farm,
        // animal husbandry, NTFP, non-farm order, followed by the total.
        val hhInvolved = HhInvolved(
            if (chkCropsFarming?.isChecked == true) 1 else 0,
            if (chkOtherFarm?.isChecked == true) 1 else 0,
            if (chkAnimalHusbandry?.isChecked == true) 1 else 0,
            if (chkNtpf?.isChecked == true) 1 else 0,
            if (chkMeNonFarm?.isChecked == true) 1 else 0,
            amounts[0], amounts[1], amounts[2], amounts[3], amounts[4],
            amounts.sumOf { it ?: 0 }
        )
        // Without a member id nothing is saved.
        memberData?.id?.let { LHProfileDao().saveHhInvolved(requireContext(), getUserDetails(this), it, hhInvolved) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPrevious -> requireActivity().onBackPressed()
            R.id.btnNext -> openTabs()
        }
    }

    private fun openTabs() {
        val ticked = StringBuilder()
        if (chkCropsFarming?.isChecked == true) ticked.append('C')
        if (chkOtherFarm?.isChecked == true) ticked.append('O')
        if (chkAnimalHusbandry?.isChecked == true) ticked.append('A')
        if (chkNtpf?.isChecked == true) ticked.append('N')
        if (chkMeNonFarm?.isChecked == true) ticked.append('M')
        // With nothing ticked, the toast is the only effect: nothing is saved and fragmentId keeps
        // its earlier value.
        if (ticked.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.msg_select_activity), Toast.LENGTH_SHORT).show()
            return
        }
        // The ticks are checked in key order, so this lookup finds every non-empty set.
        fragmentId = FRAGMENT_IDS[ticked.toString()]
        // The form is saved only on Next, just before the tabs open.
        save()

        // CustomTabFragment reads the NTFP tick from "isNtpf" and the non-farm tick from
        // "isMeNonFarm".
        val bundle = Bundle()
        // Each flag is 1 for ticked and 0 for unticked, matching the ticks used for fragmentId
        // above.
        bundle.putInt("isCropsFarming", if (chkCropsFarming?.isChecked == true) 1 else 0)
        bundle.putInt("isOtherFarm", if (chkOtherFarm?.isChecked == true) 1 else 0)
        bundle.putInt("isAnimalHusbandry", if (chkAnimalHusbandry?.isChecked == true) 1 else 0)
        bundle.putInt("isNtpf", if (chkNtpf?.isChecked == true) 1 else 0)
        bundle.putInt("isMeNonFarm", if (chkMeNonFarm?.isChecked == true) 1 else 0)
        // Without a member nothing opens, although fragmentId has already been set.
        memberData?.let {
            getNavigationManager()?.open(CustomTabFragment.newInstance(it, bundle), true)
        }
    }
}

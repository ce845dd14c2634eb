package com.brarevia.vprp.ui.livelihoodprofile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton

import com.brarevia.vprp.CustomTabFragment
import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails

import unnamed.FragmentInteractionListener

/**
 * First screen of a member's livelihood profile: the member ticks the kinds of livelihood the
 * household has (crops, other farm, animal husbandry, NTFP, non-farm), and Next opens
 * CustomTabFragment with a tab for each. The ticked set is also kept in [fragmentId], which the tab
 * pages read to choose the page after theirs.
 */
class LPSelectedMemberFragment : BaseFragment(), View.OnClickListener {

    lateinit var mListener: FIListener
    var chkCropsFarming: CheckBox? = null
    var chkOtherFarm: CheckBox? = null
    var chkAnimalHusbandry: CheckBox? = null
    var chkNtpf: CheckBox? = null
    var chkMeNonFarm: CheckBox? = null
    var btnNext: AppCompatButton? = null
    var btnPrevious: AppCompatButton? = null

    interface FIListener : FragmentInteractionListener

    companion object {
        var memberData: Members? = null

        /**
         * The ticked livelihoods as one number, C = crops, O = other farm, A = animal husbandry,
         * N = NTFP, M = non-farm, in the numbering the tab pages use: 1..16 with crops, 17..24
         * with other farm but no crops, 25..28 with animal husbandry first, 29 and 30 with NTFP
         * first, 31 non-farm only.
         */
        var fragmentId: Int? = null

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
        btnNext = view.findViewById(R.id.btnNext)
        btnPrevious = view.findViewById(R.id.btnPrevious)
        btnNext?.setOnClickListener(this)
        btnPrevious?.setOnClickListener(this)

        val tvVoName: TextView? = view.findViewById(R.id.txt_voName)
        val backButton: ImageView? = view.findViewById(R.id.backButton)
        tvVoName?.text = "Household Livelihood Profile List"
        backButton?.setOnClickListener { activity?.onBackPressed() }

        setNewTopDetails(requireContext(), view, memberData)
        return view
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
        if (ticked.isEmpty()) {
            Toast.makeText(requireContext(), getString(R.string.msg_select_activity), Toast.LENGTH_SHORT).show()
            return
        }
        fragmentId = FRAGMENT_IDS[ticked.toString()]

        // CustomTabFragment reads the NTFP tick from "isNtpf" and the non-farm tick from
        // "isMeNonFarm".
        val bundle = Bundle()
        bundle.putInt("isCropsFarming", if (chkCropsFarming?.isChecked == true) 1 else 0)
        bundle.putInt("isOtherFarm", if (chkOtherFarm?.isChecked == true) 1 else 0)
        bundle.putInt("isAnimalHusbandry", if (chkAnimalHusbandry?.isChecked == true) 1 else 0)
        bundle.putInt("isNtpf", if (chkNtpf?.isChecked == true) 1 else 0)
        bundle.putInt("isMeNonFarm", if (chkMeNonFarm?.isChecked == true) 1 else 0)
        memberData?.let {
            getNavigationManager()?.open(CustomTabFragment.newInstance(it, bundle), true)
        }
    }
}

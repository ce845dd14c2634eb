package com.brarevia.vprp.ui.volevel.fragments.livelihoodprofile

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.FragmentManager

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.databinding.FragmentVoVillageAreaBinding
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.LHVillageProfileDao
import com.brarevia.vprp.ui.volevel.models.voprofile.VillageArea
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Last screen of the village livelihood profile: the total area of the village and its converted
 * area. Save keeps the profile open (status 0); Final save and Submit mark it complete (status 1),
 * which lets the village list show it as done and offer its upload, and return to that list.
 */
class VOVillageAreaFragment : BaseFragment(), View.OnClickListener {

    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    private var binding: FragmentVoVillageAreaBinding? = null

    /**
     * from is held in the companion object, like the other village profile screens, so each
     * newInstance call overwrites it for every instance.
     */
    companion object {
        var from: String? = null
        fun newInstance(fromWhere: String): VOVillageAreaFragment {
            from = fromWhere
            return VOVillageAreaFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching fails with an exception unless the host implements FIListener.
        if (context is FIListener) mListener = context else throw RuntimeException("${requireContext()} must implement FIListener")
    }

    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_village_area))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentVoVillageAreaBinding.inflate(inflater, container, false)
        this.binding = binding
        // Set before getSavedData(), which needs it for the DAO lookup.
        userDetails = getUserDetails()
        // Same unit list as the land resource screen; the unit only guides the entry, VillageArea
        // keeps the two numbers.
        val spinnerValues = arrayOf("Please Select", "Acre", "Ha", "Bigha", "Decimal")
        val areaUnitAdapter = ArrayAdapter<Any?>(requireContext(), R.layout.simple_spinner_dropdown_item_text, spinnerValues)
        areaUnitAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)
        binding.spinnerTypeOfAreaUnit.adapter = areaUnitAdapter
        binding.btnSave.setOnClickListener(this)
        binding.btnFinalSave.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.btnPrevious.setOnClickListener(this)
        getSavedData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed. Every later use goes
        // through binding?.
        binding = null
    }

    private fun villageNum(): String? =
        VprpPreference.getInstance()?.getString(requireActivity(), "village_num")

    /**
     * Shows the stored area of the current village; a village without a record keeps empty fields.
     */
    private fun getSavedData() {
        // A missing village_num reaches the DAO as the text "null", because toString() on a null
        // String? gives "null". save() refuses that case instead.
        val area = LHVillageProfileDao().getVillageAreaOfVillage(requireActivity(), userDetails, villageNum().toString())
        // Only stored non-null values are written, so an empty field means no value rather than 0.
        area.totalArea?.let { binding?.edtTotalArea?.setText(it.toString()) }
        area.conversionArea?.let { binding?.edtAreaConverter?.setText(it.toString()) }
    }

    /**
     * Writes the two areas with the given status. Nothing is saved when village_num is missing or
     * not numeric, as on the other village profile screens.
     */
    private fun save(status: Int): Boolean {
        val villageId = villageNum()?.toIntOrNull() ?: return false
        val area = VillageArea()
        // Empty or non-numeric input is stored as null, not 0; "12.5" becomes 12.5.
        area.totalArea = binding?.edtTotalArea?.text.toString().toDoubleOrNull()
        area.conversionArea = binding?.edtAreaConverter?.text.toString().toDoubleOrNull()
        area.status = status
        LHVillageProfileDao().saveVillageArea(requireActivity(), userDetails, area, villageId)
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnSave -> {
                // Nothing is shown when save() returns false.
                if (save(0)) Toast.makeText(requireContext(), getString(R.string.lbl_profile_saved), Toast.LENGTH_SHORT).show()
            }
            R.id.btnFinalSave, R.id.btnSubmit -> {
                // Only the total area is required for status 1. An empty conversion area is saved
                // as null.
                if (binding?.edtTotalArea?.text.toString().isEmpty()) {
                    Toast.makeText(requireContext(), getString(R.string.msg_enter_total_area), Toast.LENGTH_SHORT).show()
                } else if (save(1)) {
                    Toast.makeText(requireContext(), getString(R.string.lbl_profile_saved), Toast.LENGTH_SHORT).show()
                    // Back to the village list, which VillageListFragment left for the service
                    // screen, the first of this profile.
                    val fm = requireActivity().supportFragmentManager
                    // Walks the back stack from the top down, so the newest matching entry is the
                    // one popped, and the inclusive flag removes it too. When no entry matches,
                    // nothing is popped and this screen stays.
                    for (i in fm.backStackEntryCount - 1 downTo 0) {
                        val entry = fm.getBackStackEntryAt(i)
                        if (entry.name?.startsWith("VOLivelihoodServiceFragment") == true) {
                            fm.popBackStack(entry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                            break
                        }
                    }
                }
            }
            R.id.btnPrevious -> {
                navigationManager?.navigateBack()
            }
        }
    }

    interface FIListener : FragmentInteractionListener
}

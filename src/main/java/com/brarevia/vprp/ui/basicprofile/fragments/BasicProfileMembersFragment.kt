/*
 * Shows the members of the current self-help group in a list and offers a bottom-sheet menu to
 * view, submit or request resubmission of their basic profiles. onCreateView reads the user
 * details and group id, fills the RecyclerView through getMembersList, and records the member
 * count. Each time the options button is tapped, a new sheet is built and
 * enableDisableSubmitButton recomputes the shared flagEnt and msg fields. The Submit click then
 * reads those fields to open the summary, show a toast or show an alert. Tapping a member row
 * comes back through onListItemSelected and opens that member's profile, asking for confirmation
 * first once the stored data status is "submitted".
 */
package com.brarevia.vprp.ui.basicprofile.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.brarevia.vprp.R
import com.brarevia.vprp.SHGRequestForResubmissionFragment
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.BasicProfileDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.DownloadResponse
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.offline.response.Shglist
import com.brarevia.vprp.ui.basicprofile.adapters.BasicProfileMembersRecyclerAdapter
import com.brarevia.vprp.ui.shglevel.fragments.SHGSummaryFragment
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The fragment is also the list adapter's click listener, so row taps reach onListItemSelected.
 */
class BasicProfileMembersFragment : BaseFragment(), OnListItemSelectListener{

    /**
     * Assigned in onAttach and used in onStart, so both must run in that order before the toolbar
     * is touched.
     */
    lateinit var mListener: FIListener
    lateinit var userDetails: UserDetails
    lateinit var shgId: String

    var membersAdapter: BasicProfileMembersRecyclerAdapter? = null
    var recycler_members: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var optionBtn: Button? = null
    /**
     * Holds the member list size as text, compared with strings later; a null list gives the text
     * "null", which matches neither "0" nor any saved-profile count.
     */
    var memberCount: String? = null
    /**
     * flagEnt and msg are written by enableDisableSubmitButton and read by the Submit click: true
     * allows submission, false shows msg in an alert instead.
     */
    var flagEnt:Boolean? = false
    var msg:String =""

    interface FIListener : FragmentInteractionListener{

    }

    companion object {
        fun newInstance() =
            BasicProfileMembersFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar is set up again when the user navigates back to this
        // screen.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_basicprofile))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_basic_profile_members, container, false)

        // Both values must be set before getShgList, getMembersList and any DAO call below,
        // because those calls read them.
        userDetails = getUserDetails(this@BasicProfileMembersFragment)
        shgId = getShgId(this@BasicProfileMembersFragment)
        recycler_members = view.findViewById(R.id.recycler_members)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()
        optionBtn = view.findViewById(R.id.btn_options)
        // The returned group list is not used here; only the calls made inside getShgList take
        // effect.
        getShgList()
        optionBtn?.setOnClickListener{
            // A new bottom sheet and new click listeners are created on every tap, so each opening
            // reflects the current counts and status.
            val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
            val view: View =
                layoutInflater.inflate(R.layout.custom_options_dialogue,
                    null)

            dialog.setContentView(view)
            val window = dialog.window
            val layout = window?.findViewById<View>(R.id.design_bottom_sheet)
            layout?.setBackgroundResource(R.drawable.box_bg_corner)
            val tvView = view.findViewById<TextView>(R.id.tv_view)
            val tvSubmit = view.findViewById<TextView>(R.id.tv_Submit)
            val tvSubmitLh = view.findViewById<TextView>(R.id.tv_Submit_lh)
            val tvResubmit = view.findViewById<TextView>(R.id.tv_req_resubmit)
            tvView?.setOnClickListener{
                navigationManager?.open(SHGSummaryFragment.newInstance("summaryEnt"), true)
                dialog.dismiss()
            }

            tvResubmit?.setOnClickListener{
                navigationManager?.open(SHGRequestForResubmissionFragment.newInstance("submitEnt"), true)
                dialog.dismiss()
            }

            // Only the plain Submit entry is shown; the other submit variant in the layout stays
            // hidden.
            tvSubmitLh.visibility = View.GONE
            tvSubmit.visibility = View.VISIBLE

            tvSubmit?.setOnClickListener{
                // Example: with 5 members and 5 saved basic profiles, "5" equals "5" and the
                // summary opens in submit mode; with only 4 saved profiles, a toast asks for data
                // for all profiles.
                if (flagEnt == true){
                    val subProfileCount = getSubmitMemberProfileCount()
                    if(memberCount == subProfileCount.toString()) {
                        navigationManager?.open(SHGSummaryFragment.newInstance("submitEnt"), true)
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.please_add_data_for_all_profile), Toast.LENGTH_SHORT).show()
                    }
                } else{
                    showDialog(msg)
                }
                dialog.dismiss()
            }
            val btn_msg = tvSubmit.text.toString()

            // Sets flagEnt and msg before the sheet is shown, so the Submit click always sees
            // values computed for this opening.
            enableDisableSubmitButton(btn_msg, tvSubmit)
            dialog.show()
        }

        getMembersList()
        return view
    }

    private fun getSubmitMemberProfileCount(): Int {
        // Counts the basic profiles saved for this user and group; the Submit check compares this
        // count with memberCount.
        val submitCount = BasicProfileDao().getSavedBasicProfileAllInt(
            requireContext(),
            userDetails,
            shgId
        )
        return submitCount
    }

    private fun getShgList() : List<Shglist>? {
        ShgDao()
        // Reads the shared download response; the mediator calls receive it even when it is null.
        val downloadData: DownloadResponse? = DownloadHolder.getDownloadResponse()

        val shgListMediator = SHGListMediator()
        val shgList = shgListMediator.getSHGData(requireContext(), userDetails, downloadData)
        shgListMediator.getMemIds(requireContext(), userDetails, downloadData)
        return shgList
    }

    private fun enableDisableSubmitButton(btnMsg: String, tvSubmit: TextView) {
        // Starts with the greyed-out colour; the branches below either keep it or switch to the
        // active colour, and set flagEnt and msg to match.
        if (isAdded) {
            tvSubmit.setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_next_btn))
            val validateEntDao = EntitlementApplicationRankingDao()

            // Both counts are null when shgId is not numeric; the checks below then treat them as
            // 0 through the elvis operator.
            val validateCount = shgId.toIntOrNull()?.let { validateEntDao.getValidatedShgApplCount(
                requireActivity(), userDetails, it
            ) }
            val getTotalCount = shgId.toIntOrNull()?.let { validateEntDao.getValidatedShgTotalCount(
                requireActivity(), userDetails, it
            ) }
            val status = VprpPreference.getInstance()?.getString(requireActivity(), "data_status")
            when {
                // An already submitted group blocks Submit whatever the counts are; String?.equals
                // returns false for a null status.
                status.equals("submitted") -> {
                    flagEnt = false
                    msg = getString(R.string.shg_already_submitted)

                    tvSubmit?.setTextColor(resources.getColor(R.color.grey_next_btn))
                }
                // A group with no members may submit, and nothing is checked for validation.
                memberCount == "0" -> {
                    flagEnt = true

                    tvSubmit?.setTextColor(resources.getColor(R.color.button_color))
                }
                (validateCount == 0 && getTotalCount == 0 && status == "submitted") -> {
                    flagEnt = false
                    msg = getString(R.string.shg_already_submitted)

                    tvSubmit?.setTextColor(resources.getColor(R.color.grey_next_btn))
                    tvSubmit?.text = getString(R.string.lbl_submitttedEntToVo)
                }
                else -> {
                    when {
                        (validateCount ?: 0 > 0) && (getTotalCount ?: 0> 0) && (validateCount == getTotalCount) -> {

                            // Example: 4 validated out of 4 total enables Submit.
                            flagEnt = true
                            tvSubmit?.setTextColor(resources.getColor(R.color.button_color))
                        }

                        (validateCount ?: 0 < getTotalCount ?: 0) -> {

                            // Example: 3 validated out of 5 total blocks Submit and shows that
                            // plans are not validated.
                            msg = getString(R.string.plans_not_validated)
                            flagEnt = false

                            tvSubmit?.setTextColor(resources.getColor(R.color.grey_next_btn))
                        }

                        else -> {

                            // This branch is reached when both counts are 0 or null, or when the
                            // validated count is higher than the total; Submit stays allowed.
                            flagEnt = true
                            tvSubmit?.setTextColor(resources.getColor(R.color.button_color))
                        }
                    }
                }
            }
        }
    }

    private fun showDialog(msg: String) {
        // Does nothing once the fragment is detached, because requireActivity would throw.
        if (isAdded) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(msg)
            builder.setPositiveButton(getString(R.string.lbl_ok)) {dialog, _ ->
                dialog.dismiss()
            }
            val alertDialog = builder.create()
            alertDialog.show()
        }
    }

    private fun getMembersList() {
        if (isAdded) {
            // Reads shgId again instead of using the field; an empty or non-numeric id gives a
            // null list, and then no adapter is set.
            val downloadData: DownloadResponse? = DownloadHolder.getDownloadResponse()
            val groupLevelMediator = SHGListMediator()
            val memberList: List<Members>? = getShgId(this@BasicProfileMembersFragment)
                ?.takeIf { it.isNotEmpty() }
                ?.toIntOrNull()
                ?.let { groupLevelMediator.getMembersList(it, requireContext(), downloadData, userDetails) }
            if (memberList != null) {
                setAdapter(memberList)
            }
            // Runs even when the list is null, so memberCount becomes "null" rather than staying
            // unset.
            val members: Int? = memberList?.size
            memberCount = members.toString()
        }
    }

    private fun setAdapter(membersList: List<Members>) {
        // The adapter receives a mutable copy, so changes made by the adapter do not touch the
        // mediator's list.
        membersAdapter = BasicProfileMembersRecyclerAdapter(requireActivity(), membersList.toMutableList(), userDetails)
            .apply { setListener(this@BasicProfileMembersFragment) }
        recycler_members?.adapter = membersAdapter
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Any data that is not a Members object makes this cast throw a ClassCastException.
        val itemData = data as Members
        when(itemId) {
            // Only taps on the row layout are handled; any other item id is ignored.
            R.id.layout->{
                val status = VprpPreference.getInstance()?.getString(requireActivity(), "data_status")
                when {
                    // After submission, opening a profile first needs confirmation through
                    // submitDialog; otherwise it opens directly.
                    status.equals("submitted") -> {
                        submitDialog(itemData)
                    }
                    else -> {
                        navigationManager?.open(BasicProfileFragment.newInstance(itemData), true)
                    }
                }
            }
        }
    }

    /**
     * Long presses are accepted but have no effect.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Clicking OK still opens the member's profile, while Cancel only closes the dialog.
     */
    private fun submitDialog(item: Members) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_active_plan))
        builder.setPositiveButton(getString(R.string.lbl_ok)) { dialog, _ ->
            navigationManager?.open(BasicProfileFragment.newInstance(item), true)
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.lbl_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }
}

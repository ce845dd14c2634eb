/*
 * Shows the current SHG's members in a list and offers a bottom sheet for viewing, requesting
 * resubmission of, or submitting livelihood data. onCreateView reads the user details and shgId,
 * then initViews loads the members synchronously and stores their count in memberCount. Each tap
 * on the options button builds a fresh sheet and runs enableDisableSubmitButton, which checks the
 * local DAOs and a stored status to set flagLh, msgLh and the submit entry's colour. The submit
 * click then reads those fields and either opens the summary, shows a toast, or shows msgLh in a
 * dialog; the host activity must implement FIListener for toolbar control.
 */
package com.brarevia.vprp.ui.livelihoodprofile.fragments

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
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.brarevia.vprp.R
import com.brarevia.vprp.SHGRequestForResubmissionFragment
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.mediator.SHGListMediator
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.dao.LHProfileDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.preferences.PrefUtil
import com.brarevia.vprp.ui.livelihoodprofile.adapters.LPMembersAdapter
import com.brarevia.vprp.ui.shglevel.fragments.SHGLHSummaryFragment
import com.brarevia.vprp.ui.shglevel.models.planning.ActivitySupportRequired
import com.brarevia.vprp.utils.DownloadHolder
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails
import java.lang.ref.WeakReference
import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.VprpPreference

/**
 * Implements OnListItemSelectListener so the adapter can pass row taps back through
 * onListItemSelected.
 */
class LPMembersFragment : BaseFragment(), OnListItemSelectListener {

    /**
     * Set only in onAttach, which throws when the host is not an FIListener, so onStart can call
     * it without a check.
     */
    lateinit var mListener: FIListener
    /**
     * Holds the loaded member list size as text, set by getMembersList; when the list is null it
     * becomes the string "null", which equals neither "0" nor any submitted count.
     */
    var memberCount: String?=null
    lateinit var userDetails: UserDetails
    var membersAdapter: LPMembersAdapter? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var prefUtil: PrefUtil? = null
    lateinit var shgId: String
     /**
      * Both are written only by enableDisableSubmitButton when the sheet opens: true lets submit
      * proceed, false makes the click show msgLh instead.
      */
     var flagLh: Boolean? = false
    var msgLh: String = ""

    // Get reference of Button
    var optionBtn : Button? = null

    var txtMember : TextView? = null

    var recycler_members: RecyclerView? = null
    companion object {
        fun newInstance(): LPMembersFragment {
            return LPMembersFragment()
        }
    }

    /**
     * Fails fast here rather than later, because onStart and the toolbar calls depend on mListener
     * being an FIListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(
                requireContext()
                    .toString() + " must implement FIListener"
            )
        }
    }

    /**
     * Reapplies toolbar state on every start, so returning from a pushed fragment restores the
     * back button, home mode and members title.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_members))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.fragment_livelihood_members, container, false)
        // Kept as a field because onListItemSelected later uses it to check whether LH data has
        // been downloaded.
        prefUtil = PrefUtil(WeakReference(requireContext()))

        // These lateinit fields must be set before any sheet handler runs, since
        // enableDisableSubmitButton and getMemberSubmitted read both.
        userDetails = getUserDetails(this)
        shgId = getShgId(this)

        // Loads the member list synchronously, so memberCount is already set before the options
        // button can be tapped.
        initViews(root)
        // Each tap creates a new BottomSheetDialog, so its state and the submit colour are rebuilt
        // from current data every time.
        optionBtn?.setOnClickListener {
            val addAddressBottomSheet = BottomSheetDialog(requireContext(),  R.style.BottomSheetDialogTheme)
            var animationView =
                layoutInflater.inflate(R.layout.custom_options_dialogue, null)

            addAddressBottomSheet.setContentView(animationView)
            // Gives the sheet container a rounded background by looking it up through the dialog
            // window.
            val bottomSheet =
                addAddressBottomSheet.window?.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet?.setBackgroundResource(R.drawable.box_bg_corner)
            val tvView = animationView.findViewById<TextView>(R.id.tv_view)
            val tvSubmit = animationView.findViewById<TextView>(R.id.tv_Submit)
            val tvSubmitLh = animationView.findViewById<TextView>(R.id.tv_Submit_lh)
            val tvReqResubmit = animationView.findViewById<TextView>(R.id.tv_req_resubmit)
            tvView?.setOnClickListener {
                getNavigationManager()?.open(SHGLHSummaryFragment.newInstance("summaryLH"), true)
                addAddressBottomSheet.dismiss()
            }
            tvReqResubmit?.setOnClickListener {
                getNavigationManager()?.open(
                    SHGRequestForResubmissionFragment.newInstance(
                        "submitLH"
                    ), true
                )
                addAddressBottomSheet.dismiss()
            }
            // Only the LH submit entry is offered here; the generic submit entry stays hidden.
            tvSubmitLh.visibility=View.VISIBLE
            tvSubmit.visibility=View.GONE

            tvSubmitLh?.setOnClickListener {
                if (flagLh==true){
                    val memberSubmited=getMemberSubmitted()
                    // Compares as strings: memberCount "5" with 5 saved profiles gives "5"=="5"
                    // and opens the summary, while 4 saved profiles shows the toast.
                    if (memberCount==memberSubmited.toString()){
                        getNavigationManager()?.open(SHGLHSummaryFragment.newInstance("submitLH"), true)
                    }else{
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.please_add_data_for_all_profile),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }else{
                    showDialog(msgLh)
                }
                // The sheet is dismissed on every branch, including the blocked and toast cases.
                addAddressBottomSheet.dismiss()
            }

            // FOR LH TEXT COLOR CHANGES
            val selectedOptionText = tvSubmitLh.text.toString()
            // Runs before show(), so flagLh and msgLh are always updated before the submit entry
            // can be clicked.
            enableDisableSubmitButton(selectedOptionText, tvSubmitLh)
            addAddressBottomSheet.show()
        }
        return root
    }


    /**
     * Sets up the list and buttons from the inflated root, then fills the list immediately.
     */
    private fun initViews(root: View?) {
        recycler_members = root?.findViewById(R.id.recycler_members)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()

        optionBtn = root?.findViewById(R.id.btn_options)
        txtMember = root?.findViewById(R.id.txtMember)
        // The member count label is always hidden in this screen.
        txtMember?.visibility=View.GONE
        getMembersList()
    }


    /**
     * Starts the entry grey, counts validated entitlement applications, collects the members whose
     * planned support asks for department help, counts their LH applications, and then chooses
     * flagLh, msgLh and the colour from those counts and the stored status.
     */
    private fun enableDisableSubmitButton(selectedOptionText: String, textView: TextView) {
        // FOR LH TEXT COLOR CHANGES

        if (isAdded) {
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey_next_btn
                )
            )
            val mEntitlementApplicationRankingDao = EntitlementApplicationRankingDao()
            // Yields null when shgId is not numeric; a null count fails the later checks that need
            // it to equal a size.
            val totalCountEntitlementIsVerified: Int? =
                if (isAdded) shgId.toIntOrNull()?.let {
                    mEntitlementApplicationRankingDao.getValidatedShgApplCountByMemId(
                        requireActivity(),
                        userDetails, it
                    )
                } else null

            val dao = ShgDao()
            val memberListNew=
                dao.getMemberListNew(requireContext(), shgId.toInt(), userDetails)
            // Comma-joined member ids, for example "3,7,9", used to limit the saved plans to this
            // SHG's members.
            val memIdnew = memberListNew?.map { it.id }?.joinToString(separator = ",")

            //get member id related to support to lh applications
            var suppmemArray=ArrayList<Any>()
            val mLHPlanningDao = LHPlanningDao()
            val allSavedShgLivelihoodPlanningList =
                shgId.toIntOrNull()?.let {
                    mLHPlanningDao.getAllSavedLHPlanningListNew(
                        requireContext(),
                        userDetails, it, memIdnew
                    )
                }
            var sp = ArrayList<Any>()
            var activitySupportRequired = ArrayList<Any>()
            // For each saved plan that has both memberId and applId, loads its support planning
            // rows; plans missing either are skipped.
            for (a in 0 until (allSavedShgLivelihoodPlanningList?.size ?: 0)) {
                val gson = Gson()
                val shgLHPlanning = allSavedShgLivelihoodPlanningList?.get(a)?.memberId?.let { memberId ->
                    allSavedShgLivelihoodPlanningList[a]?.applId?.let { applId ->
                        LHPlanningDao().getLhSupportPlanning(
                            requireActivity(),
                            userDetails,
                            applId,
                            memberId
                        )
                    }
                }

                for(i in 0 until (shgLHPlanning?.size ?: 0)) {
                    val supportList: List<ActivitySupportRequired>? =
                        shgLHPlanning?.get(i)?.supportRequired?.let { supportRequired ->
                            val mType =
                                object : TypeToken<List<ActivitySupportRequired>>() {}.type
                            // supportRequired is stored as JSON text and is parsed back into a
                            // list of ActivitySupportRequired.
                            gson.fromJson(supportRequired, mType)
                        }
                    var selectMemType = supportList?.map {
                        it.departmentSupportNeeded
                    }?.distinct()

                    for(j in 0 until (selectMemType?.size ?: 0)){

                        // Any distinct value of "1" adds the first member id of these rows once;
                        // for example rows for member 12 with values "0" and "1" add 12 a single
                        // time.
                        if (selectMemType?.get(j) == "1"){
                            val activitySupportMemberId = shgLHPlanning?.map { it.memberId }?.distinct()
                            if (!suppmemArray.contains<Any?>(activitySupportMemberId?.get(0)) && activitySupportMemberId != null){
                                activitySupportMemberId[0]?.let { suppmemArray.add(it) }

                            }
                        }

                    }

                }

            }

            // For example "12,15", or an empty string when no member needs department support.
            val member_id = suppmemArray.joinToString(",")

            //get member plan id
            val allSavedShgLivelihoodPlanning =
                shgId.toIntOrNull()?.let {
                    LHPlanningDao().getShgLhApplicationsByMember(
                        requireContext(),
                        userDetails,
                        0,
                        it,
                        false,
                        false,
                        member_id,
                        true
                    )
                }
            val vprpPreference = VprpPreference.getInstance()
            // The stored tab status; only the value "submitted" changes the outcome below.
            val statusOfTab: String? = vprpPreference?.getString(requireActivity(), "data_status")
            // With no members, submit is always enabled and the other checks are skipped.
            if (memberCount=="0"){
                flagLh = true
                textView.setTextColor(resources.getColor(R.color.button_color))
            }else{
                // Branches are tried in order: verified 3 and applications 3 when not submitted
                // enables; 2 and 3 blocks as not validated; 3 and 3 when submitted blocks as
                // already submitted; a case such as 4 and 2 falls through to enabled.
                if (
                    totalCountEntitlementIsVerified==0 &&
                    allSavedShgLivelihoodPlanning?.size==0 && statusOfTab == "submitted") {
                    flagLh = false
                    msgLh =
                        getString(R.string.shg_already_submitted)
                    textView.setTextColor(
                        resources.getColor(
                            R.color.grey_next_btn
                        )
                    )
                    // Only this branch also changes the label text, to the submitted-to-VO
                    // wording.
                    textView.setText(getString(R.string.lbl_submittedLivToVo))
                } else if ((totalCountEntitlementIsVerified ?: 0) > 0 &&
                    (allSavedShgLivelihoodPlanning?.size ?: 0) > 0 &&
                    totalCountEntitlementIsVerified == allSavedShgLivelihoodPlanning?.size && statusOfTab != "submitted")
                 {
                    flagLh = true
                    textView.setTextColor(
                        resources.getColor(
                            R.color.button_color
                        )
                    )
                } else if ((totalCountEntitlementIsVerified ?: 0) < (allSavedShgLivelihoodPlanning?.size ?: 0)) {
                    flagLh = false
                    msgLh =
                        getString(R.string.plans_not_validated)
                    textView.setTextColor(
                        resources.getColor(
                            R.color.grey_next_btn
                        )
                    )
                } else if (totalCountEntitlementIsVerified == allSavedShgLivelihoodPlanning?.size && statusOfTab == "submitted") {
                    flagLh = false
                    msgLh =
                        getString(R.string.shg_already_submitted)
                    textView.setTextColor(
                        resources.getColor(
                            R.color.grey_next_btn
                        )
                    )
                } else {
                    flagLh = true
                    textView.setTextColor(
                        resources.getColor(
                            R.color.button_color
                        )
                    )
                }

            }

        }
    }

    /**
     * Skipped when the fragment is detached, because building the dialog needs the activity.
     */
    private fun showDialog(msg: String) {
        if (isAdded) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(msg)

            builder.setPositiveButton(
                getString(R.string.lbl_ok)
            ) { dialog, which -> // User clicked OK button
                dialog.dismiss()
            }
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Reads user details again from the "user_details" JSON in shared preferences rather than
     * using the field, and a missing pref store makes the !! throw.
     */
    private fun getMembersList() {
        if (isAdded){
            val shgDao = ShgDao()
            val sharedPref=PrefUtil(WeakReference(requireContext())).sharedPref
            val user_details = sharedPref!!.getString("user_details", null)
            val gson = GsonBuilder().create()
            val userDetails = gson.fromJson(user_details, UserDetails::class.java)
            val vprpPreference = VprpPreference.getInstance()
            val shgNum = vprpPreference?.getString(requireActivity(),"shg_num")
            val downloadResponse = DownloadHolder.downloadResponse
            val mediator = SHGListMediator()
            val members = userDetails?.let { it1 ->
                getShgId(this).toIntOrNull()?.let {
                    mediator.getMembersList(it,requireContext(),
                        downloadResponse, it1
                    )
                }
            }
            // A null result leaves the adapter unset, and memberCount still becomes "null".
            if (members != null) {
                setAdapter(members)
            }
             memberCount = members?.size.toString()
        }
    }

    /**
     * Null entries are dropped here, but memberCount counts them; five entries with one null show
     * four rows while memberCount is "5".
     */
    private fun setAdapter(membersLit: List<Members?>){
        membersAdapter = LPMembersAdapter(requireActivity(), membersLit.filterNotNull())
        membersAdapter?.setListener(this)
        recycler_members?.adapter = membersAdapter
    }

    /**
     * Any exception from the DAO is swallowed and 0 is returned, so submit then matches only when
     * memberCount is "0".
     */
    private fun getMemberSubmitted(): Int {
        val mLHProfileDao = LHProfileDao()
        var memberSubmitted = 0
        try {
            memberSubmitted = mLHProfileDao.getLhProfileIsExistCount(requireContext(), userDetails, shgId)
        } catch (e: Exception) {
        }
        return memberSubmitted
    }


    /**
     * Assumes data is a Members; only taps whose resourceId is R.id.layout are handled.
     */
    override fun onListItemSelected(resourceId: Int, data: Any) {
        val members= data as Members
        when (resourceId) {
            R.id.layout -> {
                // The question dialog is shown and navigation continues in the same call, so
                // opening the member screen does not wait for an answer.
                if (prefUtil?.isLHDownloaded() == false){
                    lakhpatiQuestion()
                }
                getNavigationManager()?.open(LPSelectedMemberFragment.newInstance(members), true,"backtofirst")
            }

        }
    }

    /**
     * Its only button closes the dialog; no choice is saved.
     */
    private fun lakhpatiQuestion() {

        val builder = AlertDialog.Builder(requireContext())
        builder.setMessage(getString(R.string.msg_lakhpati))
        builder.setPositiveButton(
            getString(R.string.lbl_yes)
        ) { dialog, which -> // User clicked OK button
            dialog.dismiss()
        }
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    /**
     * Long presses on rows are ignored.
     */
    override fun onListItemLongCLickListner(resourceId: Int, data: Any) {

    }

    /**
     * Adds nothing to FragmentInteractionListener; hosts implement it so onAttach accepts them.
     */
    interface FIListener : FragmentInteractionListener {

    }
}

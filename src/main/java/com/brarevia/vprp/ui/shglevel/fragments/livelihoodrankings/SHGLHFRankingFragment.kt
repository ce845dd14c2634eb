/*
 * Shows one SHG member's entitlement applications for one livelihood entitlement, read from the
 * offline store, and lets the user edit, delete or mark an application as already availed.
 * newInstance writes the entitlement, member and origin label into both companion fields and
 * instance fields. onCreateView copies the instance values back into the companion fields, then
 * builds the header, the list and the add-plan link. Row events arrive in onListItemSelected: the
 * menu row opens an edit/delete popup, and the availed row opens a spinner dialog that rewrites
 * the application and its livelihood plan with status 0. A delete removes the application with its
 * planning, activity planning and support planning rows, revalidates the SHG-level ranking and
 * reloads the list.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.SHGLHIRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHIFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodIMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINRMragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodINTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.ArrayList
import java.util.Calendar
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

class SHGLHFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * These fields live in the companion object and keep the values of the most recent
     * newInstance call; each instance puts back its own values when its view is created.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var from: String? = null
        var membersData: Members? = null
        /**
         * Casts data to Entitlements and data2 to Members without checking, so an argument of
         * another type throws ClassCastException. Inside apply, livelihoods, membersData and from
         * name the companion fields, because the fragment has no members with those names. The
         * same values are then copied into this fragment's own inst fields.
         */
        fun newInstance(fromWhere:String,data: Any,data2:Any) =
            SHGLHFRankingFragment().apply {
                livelihoods = data as Entitlements
                membersData = data2 as Members

                from = fromWhere
                instLivelihoods = livelihoods
                instMembersData = membersData
                instFrom = from
            }
    }

    /**
     * Per-instance copies of the newInstance arguments. They keep this fragment's values after a
     * later newInstance call overwrites the shared companion fields.
     */
    private var instLivelihoods: Entitlements? = null
    private var instMembersData: Members? = null
    private var instFrom: String? = null

    interface FIListener : FragmentInteractionListener {
    }

    /**
     * Set in onAttach. onStart reads it, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListener: FIListener
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var jobCardList: List<JobCardList> = ArrayList()
    var masterDataList: List<MasterList>? = ArrayList()
    /**
     * Holds the reason entries currently checked in the list, in the order they were checked;
     * onListItemChecked adds and removes them.
     */
    var reasonList: MutableList<MasterList> = ArrayList()
    var entApplList: List<EntitlementApplication> = ArrayList()
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: SHGLHIRankingAdapter? = null
    /**
     * Shown or hidden by onListItemChecked. While it is null the null-safe calls leave everything
     * unchanged.
     */
    var edt_other: EditText? = null
    var add_new_plan: TextView? = null
    lateinit var userDetails: UserDetails
    lateinit var  shgId: String
    /**
     * Spinner position chosen in the availed dialog. It is reset to 0 each time the dialog opens,
     * and 0 means no real option has been chosen yet.
     */
    var alAccessValue: Int? = 0
    /**
     * Label of the chosen availed option. Only onItemSelected sets it, for positions above 0, and
     * the Add button stores it on the application.
     */
    lateinit var strTypeOfAvailed:String

    /**
     * To initialize the listener
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FIListener. Any other host makes this method throw a
        // RuntimeException that names the context.
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * To set toolbar title and other functionality
     */
    override fun onStart() {
        super.onStart()
        // Each time the fragment starts, it shows the toolbar with a back arrow and the home
        // button (argument 1), hides the language dropdown and sets the view/modify rank title.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    /**OnCreate**/

    /**
     * To initialize the layout views
     */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // If either instance field is set, all three companion fields are overwritten with this
        // fragment's values. A fragment created earlier therefore shows its own entitlement and
        // member again, even after another newInstance call. If both are null, the companion
        // values are used as they stand.
        if (instLivelihoods != null || instMembersData != null) {
            livelihoods = instLivelihoods
            membersData = instMembersData
            from = instFrom
        }
        // userDetails and shgId must be set before the two init calls below. The header shows
        // shgId, and getRankings parses shgId and passes userDetails to the DAO.
        val view = inflater.inflate(R.layout.fragment_livelihood_i_ranking, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValuesNew(view)
        setNewTopDetails(requireContext(), view, membersData)
        initViews(view)
        // Opens SHGLivelihoodIFFragment in "Scheme" mode with the current entitlement and member.
        // Nothing opens when membersData is null or when newInstance returns null.
        add_new_plan?.setOnClickListener {
            //Redirect to livelihood I fragment
            membersData?.let { members ->
                SHGLivelihoodIFFragment.newInstance("Scheme",livelihoods, members)?.let {
                    navigationManager?.open(it,true)
                }
            }
        }
        return view
    }

    /**
     * To set values to the top views
     */
    private fun initTopViewsAndValues(root: View) {
        // Makes the member header visible and fills it from preferences: crp name, SHG name, gp
        // number prefixed by the GP id label, and the member's name. The month text is cleared.
        // Values are written only while the fragment is added.
        val view = root.findViewById<View>(R.id.memberBaseLayout)
        (view as LinearLayout).setVisibility(View.VISIBLE)
        var txt_name = root.findViewById<View>(R.id.txt_name) as TextView
        var txt_shgId = root.findViewById<View>(R.id.txt_shgId) as TextView
        var txt_gpName = root.findViewById<View>(R.id.txt_gpName) as TextView
        var txt_memberName = root.findViewById<View>(R.id.txt_memberName) as TextView
        var txt_month = root.findViewById<View>(R.id.txt_month) as TextView

        if (isAdded()) {
            txt_name.text = VprpPreference.getInstance()
                ?.getString(requireActivity(), "crp_name")
            txt_gpName.text = VprpPreference.getInstance()
                ?.getString(requireActivity(), "shg_name")
            txt_shgId.text =
                getString(R.string.lbl_gpId) + VprpPreference.getInstance()
                    ?.getString(requireActivity(), "gp_num")
            txt_memberName.text = membersData?.memberName

            txt_month.setText(
                ""
            );
        }
    }

    /**
     * Shows the SHG name from preferences followed by shgId in brackets, e.g. shgId "67" gives
     * "<name> (67)". A missing preference yields the text "null (67)", because concatenating a
     * nullable String in Kotlin prints null.
     */
    private  fun initTopViewsAndValuesNew(root: View){
        var  txt_voName = root.findViewById<View>(R.id.txt_voName) as TextView
        var backButton = root.findViewById<View>(R.id.backButton) as ImageView
        txt_voName.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "shg_name")+" (${shgId})"
        // Hands the back tap to the activity's normal back handling.
        backButton.setOnClickListener{
                Log.d("checkingBack","clickedBack")
            activity?.onBackPressed()
        }
    }
    /**
     * To initiate the View
     */
    @SuppressLint("SetTextI18n")
    private fun initViews(root: View) {
        // Runs only while the fragment is added. It sets the title from the entitlement name and
        // gives the list a vertical LinearLayoutManager and a default animator before loading
        // rows.
        if (isAdded()) {

            txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
            txt_scheme_title?.let {
                it.text = livelihoods?.entName
            }

            recycler_ranking = root.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize().let { true }
            recycler_ranking?.setLayoutManager(mlayoutManager)
            recycler_ranking?.setItemAnimator(DefaultItemAnimator())
            add_new_plan = root.findViewById(R.id.add_new_plan)
            getRankings()
            // Stores vo_count as "1" when data_status is "submitted". Any other value, including a
            // missing preference, stores "0".
            if (VprpPreference.getInstance()?.getString(
                    requireActivity(),
                    "data_status"
                ) == "submitted") {
                VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", "1")
            }
            else {
                VprpPreference.getInstance()?.putString(requireActivity(), "vo_count", "0")

            }
        }
    }

    /**
     * Loads the entitlement applications of the member and shows them in the list
     */
    private fun getRankings() {

        // The query runs only when the entitlement id, member id and shgId are all present and
        // parse as Int. For example, "12", "345" and "67" give getEntitlementApplications(…, 12,
        // 67, 345, false): entitlement first, then org, then member. If any value is missing or
        // not numeric (say "12a"), entApplications stays null and the current adapter is left in
        // place.
        if (isAdded()) {
            var entApplications: List<EntitlementApplication>? = null
            val entitlementApplicationDao = EntitlementApplicationDao()
            val entitlementId = livelihoods?.id
            if (entitlementId != null) {
                val entitlementId1 = entitlementId.toIntOrNull()
                if (entitlementId1 != null) {
                    val membersdata = membersData?.id
                    if (membersdata != null) {
                        val membersId = membersdata.toIntOrNull()
                        if (membersId != null) {
                            val orgId = shgId.toIntOrNull()
                            if (orgId != null) {
                                entApplications = entitlementApplicationDao.getEntitlementApplications(
                                    requireActivity(), userDetails,
                                    entitlementId1, orgId, membersId, false
                                )
                            }
                        }
                    }
                }
            }
            entApplications?.let { setAdapter(it) }
        }
    }

    /**
     * To handle the view click actions
     */
    override fun onClick(v: View?) {
        // Has no branches, so clicks routed here have no effect.
        when (v?.id) {

        }
    }

    /**
     * Each load builds a new adapter over the given list. The fragment is passed to the
     * constructor and also to setListener, so row events come back to its listener methods.
     */
    private fun setAdapter(list: List<EntitlementApplication>) {
        if (isAdded()) {
            rankingAdapter = SHGLHIRankingAdapter(requireActivity(), list, this)
            rankingAdapter!!.setListener(this)
            recycler_ranking?.setAdapter(rankingAdapter)
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // data is cast to EntitlementApplication before itemId is checked, so any item event whose
        // data is of another type throws ClassCastException.
        var applicationData = data as EntitlementApplication
        when (itemId) {
            // Opens a centered popup, inflated from custom_menu, that offers Edit and Delete for
            // the tapped application.
            R.id.menu -> {
                val b = AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
                val viewDialog =
                    LayoutInflater.from(getContext()).inflate(R.layout.custom_menu, null)
                b.setView(viewDialog)
                val dialog = b.create()

                var wmlp: WindowManager.LayoutParams? = dialog.window?.attributes
                wmlp?.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

                var txtEdit = viewDialog.findViewById<TextView>(R.id.menu_edit)
                var txtDelete = viewDialog.findViewById<TextView>(R.id.menu_delete)
                txtEdit.setOnClickListener {
                    dialog.dismiss()
                    // The edit screen is chosen by sno. "1" opens IF, "3" OtherFarm, "5" AHI, "7"
                    // INTFP and "9" IME. Any other value, including a null livelihoods, opens
                    // INRM. Each is opened in "Ranking" mode and receives the application, not the
                    // member.
                    if (livelihoods?.sno == "1") {
                        navigationManager?.open(
                            SHGLivelihoodIFFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), true
                        )
                    } else if (livelihoods?.sno == "3") {
                        navigationManager?.open(
                            SHGLivelihoodOtherFarmFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), true
                        )
                    } else if (livelihoods?.sno == "5") {
                        navigationManager?.open(
                            SHGLivelihoodAHIFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), true
                        )
                    } else if (livelihoods?.sno == "7") {
                        navigationManager?.open(
                            SHGLivelihoodINTFPFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), true
                        )
                    } else if (livelihoods?.sno == "9") {
                        navigationManager?.open(
                            SHGLivelihoodIMEFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGLivelihoodINRMragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), true
                        )
                    }

                }
                // Delete closes the popup first and asks for confirmation through deleteAlert.
                txtDelete.setOnClickListener {
                    dialog.dismiss()
                    deleteAlert(applicationData)
                }
                dialog.show()
            }

            R.id.img_availed -> {
                if (isAdded()) {
                    // Builds a centered dialog with no title. Back and outside taps cannot close
                    // it; only Cancel or a completed Add can.
                    val dialog = Dialog(requireActivity())
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setCancelable(false)
                    val window = dialog.getWindow()
                    val wlp = Objects.requireNonNull(window)?.attributes
                    wlp?.gravity = Gravity.CENTER
                    // Masking with the inverse clears only the FLAG_DIM_BEHIND bit, so the screen
                    // behind is not darkened and every other window flag is kept.
                    wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                    window?.attributes = wlp

                    dialog.setContentView(R.layout.dialog_layout)
                    var spDialog = dialog.findViewById<Spinner>(R.id.alreadyAccessSpinner)
                    var btnAdd = dialog.findViewById<Button>(R.id.btn_add_me_new)
                    var btnCancel = dialog.findViewById<Button>(R.id.btn_cancel)
                    // Reset before the spinner is attached, so a choice made in an earlier dialog
                    // cannot enable Add here.
                    alAccessValue = 0
                    setSpinnerAlreadyAvailed(
                        spDialog,
                        applicationData
                    )
                    btnCancel.setOnClickListener {
                        dialog.dismiss()

                    }
                    btnAdd.setOnClickListener {
                        // Add does its work only after a real option (positions 1–4) is chosen.
                        // While "please select" is shown, the tap does nothing and the dialog
                        // stays open.
                        if (alAccessValue == null || alAccessValue != 0) {
                            // The success toast appears before any write, including on the paths
                            // below that return early.
                            Toast.makeText(
                                requireContext(),
                                "Updated successfully",
                                Toast.LENGTH_SHORT
                            ).show()
                            var entApplicationDao = EntitlementApplicationDao()
                            // Without an application id the handler returns and the dialog stays
                            // open.
                            val applicationId = applicationData.id ?: return@setOnClickListener
                            //getting our application entitlement
                            var applicationObj = entApplicationDao.getEntitlementApplById(requireContext(),applicationId,userDetails)

                            //creating an new updated application entitlement object

                            var applicationObject = EntitlementApplication()
                            // The stored record is copied field by field into a new object. If the
                            // lookup returns null, the copied fields are null and docCheckList
                            // keeps its default. The financial year is set to the current calendar
                            // year, status to 0 and availed to the chosen label.
                            applicationObject.id = applicationObj?.id
                            applicationObject.entId = applicationObj?.entId
                            applicationObject.memId =
                                applicationObj?.memId
                            applicationObject.orgId =
                                applicationObj?.orgId
                            applicationObject.entApplRank = applicationObj?.entApplRank
                            applicationObj?.docCheckList?.let { applicationObject.docCheckList = it }
                            applicationObject.entApplMultiBenificiary = applicationObj?.entApplMultiBenificiary
                            applicationObject.entApplStatus = applicationObj?.entApplStatus
                            applicationObject.orgLevel =
                                applicationObj?.orgLevel
                            applicationObject.shgName = applicationObj?.shgName
                            applicationObject.revisionNumber = applicationObj?.revisionNumber
                            applicationObject.createdBy =
                                applicationObj?.createdBy
                            applicationObject.createdDate =
                                applicationObj?.createdDate
                            var calendar = Calendar.getInstance()
                            applicationObject.entApplyFy = calendar.get(Calendar.YEAR).toString()//current year
                            applicationObject.entApplRank = applicationObj?.entApplRank
                            applicationObject.entApplVoRank =applicationObj?.entApplVoRank
                            applicationObject.entApplRankReason = applicationObj?.entApplRankReason
                            applicationObject.planType = applicationObj?.planType
                            applicationObject.entApplReferredMemId =applicationObj?.entApplReferredMemId
                            applicationObject.listPosition =applicationObj?.listPosition
                            applicationObject.status = 0


                                applicationObject.availed =
                                    strTypeOfAvailed//already selected value from spinner


                            // Saves the rebuilt application before the livelihood plan is touched.
                            // The application change is therefore kept even if a later step
                            // returns early.
                            entApplicationDao.insertEntApplicationUpdate(requireContext(),userDetails,applicationObject)
                            var planningObj = LHPlanningDao()
                            //get our planning object
                            var planningSaveObj = LhPlanning()
                            // A null memId returns here, after the application has been saved, and
                            // leaves the dialog open without reloading the list.
                            val memId = applicationData.memId ?: return@setOnClickListener
                            //loading the existing planning of the application
                            var planningObject = planningObj.getLhPlanning(requireContext(),userDetails,memId,applicationId)
                                ?: run {
                                    // No stored plan for this member and application: the list is
                                    // reloaded and the dialog closed, and no plan is written.
                                    getRankings()
                                    dialog.dismiss()
                                    return@setOnClickListener
                                }
                            //replace all other fields from existing to new
                            planningSaveObj.lhPlanningId =planningObject.lhPlanningId
                            planningSaveObj.vprpMonthYear = planningObject.vprpMonthYear
                            planningSaveObj.hhPlanType = planningObject.hhPlanType
                            planningSaveObj.shgId = planningObject.shgId
                            planningSaveObj.shgCode= planningObject.shgCode
                            planningSaveObj.memberId = planningObject.memberId
                            planningSaveObj.memberCode = planningObject.memberCode
                            planningSaveObj.voId = planningObject.voId
                            planningSaveObj.voCode = planningObject.voCode
                            planningSaveObj.clfId = planningObject.clfId
                            planningSaveObj.clfCode = planningObject.clfCode
                            planningSaveObj.gpId = planningObject.gpId
                            planningSaveObj.gpCode = planningObject.gpCode
                            planningSaveObj.villageId = planningObject.villageId
                            planningSaveObj.villageCode = planningObject.villageCode
                            planningSaveObj.startDate = planningObject.startDate
                            planningSaveObj.applicationDataJson = planningObject.applicationDataJson
                            planningSaveObj.groupActivityPlanning = planningObject.groupActivityPlanning

                            planningSaveObj.applId = applicationData.id
                            planningSaveObj.createdBy = planningObject.createdBy
                            planningSaveObj.createdDate = planningObject.createdDate
                            planningSaveObj.updatedDate = planningObject.updatedDate
                            planningSaveObj.shgRank = planningObject.shgRank
                            planningSaveObj.rankingReason = planningObject.rankingReason
                            planningSaveObj.voRank = planningObject.voRank
                            planningSaveObj.gpRank = planningObject.gpRank
                            planningSaveObj.applStatus = planningObject.applStatus
                            planningSaveObj.entId = planningObject.entId
                            planningSaveObj.orgLevel = planningObject.orgLevel
                            planningSaveObj.memberName = planningObject.memberName
                            planningSaveObj.vprp = planningObject.vprp
                            planningSaveObj.status = 0
                            //saving updated planning obj to db
                            planningObj.saveLhPlanning(requireContext(), userDetails,planningSaveObj,applicationId)
                            getRankings()
                            Log.d("checkingAppValue",""+applicationObj?.id+" "+applicationObj?.memId)
                            dialog.dismiss()

                        }
                    }
                    dialog.show()
                }

            }

        }
    }

    /**
     * Offers five labels. Index 0 is the "please select" placeholder and the others are the
     * availed choices. Android reports the initial selection (position 0) when the adapter is
     * attached, and that event is ignored here.
     */
    private fun setSpinnerAlreadyAvailed(spinnerAlreadyAvailed: Spinner?, application: EntitlementApplication) {
        val lables = arrayOf(getString(R.string.please_select), getString(R.string.availed_through_shg_vo_clf),
            getString(R.string.availed_throgh_gpdp_dep_support)
            ,getString(R.string.availed_throgh_self_finance),getString(R.string.no_longer_required) )

        // Creating adapter for spinner
        val dataAdapter = ArrayAdapter<String>(requireContext(), R.layout.simple_spinner_dropdown_item_text, lables)

        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

        // attaching data adapter to spinner
        spinnerAlreadyAvailed?.adapter = dataAdapter
        spinnerAlreadyAvailed?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Example: choosing the third entry gives position 2, so alAccessValue becomes 2
                // and strTypeOfAvailed becomes that entry's localized text.
                if (position > 0) {

                    alAccessValue = Integer.valueOf(position)
                    strTypeOfAvailed = parent.selectedItem.toString()
                    Log.d("checkingAvailedValue",strTypeOfAvailed +" "+ alAccessValue+" "+application.id+" "+application.entId)
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }

        }

    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * data is cast to MasterList. A "yes" adds it to reasonList; any other value removes its first
     * equal entry.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        val list = data as MasterList
        when (itemId) {
            R.id.checkbox_reason -> {
                if (checked == "yes") {
                    reasonList!!.add(list)
                    // The loop overwrites the visibility on every pass, so only the last entry in
                    // reasonList decides it. [Any Other, X] ends GONE, and [X, Any Other] ends
                    // VISIBLE.
                    for (i in 0 until reasonList!!.size) {
                        if (reasonList!![i].mstName.toString() == "Any Other (Please Specify)") {
                            kotlin.run { edt_other?.visibility = View.VISIBLE }
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                } else {
                    // If removal leaves reasonList empty, the loop does not run and edt_other
                    // keeps its current visibility.
                    reasonList!!.remove(list)
                    for (i in 0 until reasonList!!.size) {
                        if (reasonList!![i].mstName.toString() == "Any Other (Please Specify)") {
                            kotlin.run { edt_other?.visibility = View.VISIBLE }
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }
            }

        }
    }

    /**
     * Only while the fragment is added. Yes deletes the application when it has an id and then
     * reloads the list either way; No just dismisses the dialog.
     */
    private  fun deleteAlert(applicationData: EntitlementApplication){
        if (isAdded()) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.msg_delete)) //set message

            builder.setPositiveButton(getString(R.string.lbl_yes)) { di, i ->
                applicationData.id?.let { deleteBeneficiary(it, applicationData) }
                getRankings()
            }

            //performing cancel action
            builder.setNegativeButton(getString(R.string.lbl_no)) { di, i -> di.dismiss() }

            val alert = builder.create()
            alert.show()


        }
    }
    /**
     * The application is deleted first. Then planning, activity planning and support planning are
     * deleted, each keyed by application id, shgId as an Int and memId (-1 when missing).
     */
    private fun deleteBeneficiary(id: Int, applicationData: EntitlementApplication) {
        if (isAdded()) {

            var memberID: String? = null
            var entID = livelihoods?.id
            val entitlementApplicationDao = EntitlementApplicationDao()
            if (applicationData.id != null) {
                entitlementApplicationDao.deleteEntitlementApplication(requireActivity(), userDetails,applicationData.id!!)
            }
            //LHPlanningDao
            val lhplanningDao = LHPlanningDao()
            if (applicationData.id != null) {
                // When shgId is not numeric, all three planning deletes are skipped, but the
                // application itself has already been deleted.
                val orgId = shgId.toIntOrNull()
                if (orgId != null) {
                    lhplanningDao.deletePlanning(requireActivity(), userDetails, applicationData.id!!, orgId,applicationData.memId?:-1)
                }

            }

            //ActivityPlaning
            if (applicationData.id != null) {
                val orgId = shgId.toIntOrNull()
                if (orgId != null) {
                    lhplanningDao.deleteActivityPlanning(requireActivity(), userDetails, applicationData.id!!, orgId,applicationData.memId?:-1)
                }
            }
            //Support
            if (applicationData.id != null) {
                val orgId = shgId.toIntOrNull()
                if (orgId != null) {
                    lhplanningDao.deleteSupportPlanning(requireActivity(), userDetails, applicationData.id!!, orgId,applicationData.memId?:-1)
                }
            }
            // The deleted toast is shown whenever this method runs, whichever deletes were carried
            // out.
            Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
            // The ranking is revalidated only when both the entitlement id and shgId parse as Int.
            if (entID != null) {
                val entitlementID = entID.toIntOrNull()
                if (entitlementID != null) {
                    val orgId = shgId.toIntOrNull()
                    if (orgId != null) {
                        validateAfterEditAndDelete(entitlementID, orgId, userDetails)
                    }
                }
            }

            // Member id of the first beneficiary
            val firstBeneficiary = applicationData.beneficiaries?.takeIf { it.isNotEmpty() }?.get(0)
            if (firstBeneficiary != null) {
                memberID = firstBeneficiary.memId?.toString()
            } else {
                memberID = null
            }

            if (memberID != null) {
                getRankingsByMemberId(memberID)
            } else {
                Log.e("Beneficiary Error", "No beneficiaries available")
            }
        }
    }

    /**
     * Uses the same parse chain as getRankings but with the given member id. All of the
     * entitlement id, shgId and memberID must parse as Int before getEntitlementApplications is
     * called.
     */
    private fun getRankingsByMemberId(memberID: String) {
        if (isAdded()) {

            var entApplications: List<EntitlementApplication>? = null
            val entitlementId = livelihoods?.id
            val entitlementApplicationDao = EntitlementApplicationDao()
            if (entitlementId != null) {
                val entitlementId1 = entitlementId.toIntOrNull()
                if (entitlementId1 != null) {
                    val orgId = shgId.toIntOrNull()
                    if (orgId != null) {
                        val membersId = memberID.toIntOrNull()
                        if (membersId != null) {
                            entApplications = entitlementApplicationDao.getEntitlementApplications(requireActivity(), userDetails, entitlementId1, orgId, membersId,false)
                        }
                    }
                }
            }
        }
    }
    /**
     * Runs only while the fragment is added. It asks the ranking DAO to revalidate the ranking of
     * this entitlement and org at the "shg" level after an edit or delete.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int,userDetails: UserDetails) {
        if (isAdded()) {
            var dao = EntitlementApplicationRankingDao()
            dao.validateRankingAfterEditAndDelete(requireActivity(), userDetails,entId,orgId, "shg")
        }
    }

    override fun onListItemLongClickListener(itemId: Int, data: Any?, position: Int, checked: Boolean) {
        TODO("Not yet implemented")
    }
}

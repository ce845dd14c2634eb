/*
 * Shows one SHG member's entitlement application in a list, together with its planned livelihood
 * activity names, and lets the user mark it as already availed, open an edit screen, or delete it.
 * newInstance stores the entitlement, the application and the origin string in companion fields,
 * which are shared by every instance. Those fields must be set before the view is created, because
 * onCreateView and every click handler read them. onCreateView loads the user details and SHG id,
 * fills the header, prepares the RecyclerView and calls getRankings, which builds the adapter. The
 * adapter sends row clicks back to onListItemSelected. From there the availed dialog writes
 * updated copies of the application and its planning row through the DAOs, and the delete path
 * removes both records, revalidates the rankings and navigates back.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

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
import com.brarevia.vprp.ui.shglevel.adapters.SHGGFSecondRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHGFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.models.planning.LhPlanning
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Calendar
import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The fragment is its own row listener: setAdapter hands this instance to the adapter, so every
 * row action arrives in onListItemSelected.
 */
class SHGGFSecondRankingFragment : BaseFragment(), OnListItemSelectListener {
    /**
     * Assigned in onAttach and used by onStart, so the host activity must implement FIListener
     * before the fragment becomes visible.
     */
    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: SHGGFSecondRankingAdapter? = null
    /**
     * Holds the spinner position of the availed choice. It is reset to 0 each time the dialog
     * opens, and 0 (the prompt entry) keeps the Add button from saving anything.
     */
    var alAccessValue: Int? = 0
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    /**
     * Written only when the spinner reports a position above 0. The Add handler reads it only
     * after alAccessValue has become non-zero, which happens in the same listener step.
     */
    lateinit var strTypeOfAvailed: String
    var jobCardList: MutableList<JobCardList> = arrayListOf()
    var entApplList: MutableList<EntitlementApplication> = arrayListOf()
    /**
     * Kept as text and parsed with toIntOrNull when deleting. A non-numeric value silently skips
     * both the planning delete and the ranking revalidation.
     */
    lateinit var shgId: String
    lateinit var userDetails: UserDetails

    companion object {
        /**
         * Companion state outlives any single instance: a fragment created without newInstance
         * sees whatever values were set last, or null.
         */
        var livelihoods: Entitlements? = null
        var from: String? = null
        var application: EntitlementApplication? = null

        /**
         * The casts throw ClassCastException if data or data2 is of another type. All three fields
         * are overwritten before the new instance is returned.
         */
        fun newInstance(fromWhere: String, data: Any, data2: Any): SHGGFSecondRankingFragment {
            livelihoods = data as Entitlements?
            application = data2 as EntitlementApplication?
            from = fromWhere
            return SHGGFSecondRankingFragment()
        }
    }

    override fun onStart() {
        super.onStart()
        // These toolbar settings run on every start, so returning to this screen from an edit
        // screen restores them.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast check must pass here because mListener is lateinit; a host without FIListener
        // fails at attach time rather than later in onStart.
        if (context !is FIListener) {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
        mListener = context
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_livelihood_second_ranking_gf,
            container,
            false
        )
        // userDetails and shgId must be loaded before getRankings, because the DAO query inside it
        // uses userDetails.
        userDetails = getUserDetails()
        shgId = getShgId()

        initTopViewsAndValues(view)
        // initViews runs before getRankings because setAdapter attaches to recycler_ranking; if it
        // were still null, the safe call would drop the adapter and the list would stay empty.
        initViews(view)
        getRankings()
        return view
    }

    /**
     * The list holds at most the single companion application. If the application or its id is
     * null, the planning lookup yields null and no adapter is set. An empty planning list gives an
     * empty string, and the adapter is still set. For example, activities "Dairy" and "Goat"
     * become "Dairy, Goat". The availed dialog calls this again to rebuild the list after saving.
     */
    fun getRankings() {
        if (isAdded) {
            val lhActivityPlanning = application?.id?.let {
                LHPlanningDao().getLhActivityPlanning(requireActivity(), userDetails, it, 0)
            }
            // A fresh list is created on each call, so repeated refreshes never duplicate the
            // application.
            entApplList = arrayListOf<EntitlementApplication>()
            application?.let {
                entApplList.add(it)
            }
            val activityNames = lhActivityPlanning?.let {
                it.map { it.activity }.joinToString(", ")
            }
            activityNames?.let {
                setAdapter(entApplList, it)
            }
        }

    }

    private fun initTopViewsAndValues(view: View) {


        val txt_name = view.findViewById<TextView>(R.id.txt_name)
        val txt_shgId = view.findViewById<TextView>(R.id.txt_shgId)
        val txt_gpName = view.findViewById<TextView>(R.id.txt_gpName)

        if (isAdded) {
            // The header text comes from stored preferences: "crp_name", "shg_name" and "gp_num".
            // Nothing is set if VprpPreference.getInstance() returns null.
            txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
            txt_gpName.text =
                VprpPreference.getInstance()?.getString(requireActivity(), "shg_name")

            // The gp_num value is appended after the lbl_gpId label text.
            txt_shgId.text =
                getString(R.string.lbl_gpId) + VprpPreference.getInstance()
                    ?.getString(requireActivity(), "gp_num")
        }
    }

    private fun initViews(view: View) {
        if (isAdded) {
            txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
            recycler_ranking = view.findViewById(R.id.recycler_ranking)

            // The layout manager is kept in a field and built from the activity, so this runs only
            // while the fragment is attached.
            mlayoutManager = LinearLayoutManager(requireActivity())
            this.recycler_ranking?.run {
                hasFixedSize()
                layoutManager = mlayoutManager
                itemAnimator = DefaultItemAnimator()
            }

            // The title is the entitlement name from the companion, and it stays empty when
            // livelihoods is null.
            txt_scheme_title?.text = livelihoods?.entName

        }


    }

    /**
     * A new adapter replaces any previous one on each call, and receives this fragment as its
     * listener.
     */
    private fun setAdapter(
        entitlementApplicationAllList: List<EntitlementApplication>,
        activityNames: String
    ) {
        if (isAdded) {
            rankingAdapter =
                SHGGFSecondRankingAdapter(
                    requireActivity(),
                    entitlementApplicationAllList,
                    activityNames
                )
            rankingAdapter!!.setListener(this)
            recycler_ranking?.adapter = rankingAdapter
        }


    }

    /**
     * Long clicks on rows are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) = Unit

    /**
     * Every click payload is cast to EntitlementApplication, so the adapter must send that type
     * for each of the three ids handled below.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val item = data as EntitlementApplication
        when (itemId) {
            R.id.img_availed -> {
                if (isAdded) {

                    // -- PopUp Dialog ---------------------------------------------------

                    // center the dialog and turn off the dimming behind it
                    val dialog = Dialog(requireActivity())
                    // The dialog is not cancelable, so only the Cancel button or a completed save
                    // closes it.
                    dialog.apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setCancelable(false)
                    }


                    val window: Window? = dialog.window
                    val wlp: WindowManager.LayoutParams? = Objects.requireNonNull(window)?.attributes
                    wlp?.gravity = Gravity.CENTER
                    // ANDing with the inverted flag clears just the dim bit and leaves all other
                    // window flags unchanged.
                    wlp?.let { it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv() }
                    window?.attributes = wlp
                    // The content view must be set before the findViewById calls below, because
                    // they search the dialog's own layout.
                    dialog.setContentView(R.layout.dialog_layout)
                    val alreadyAvailedSpinner: Spinner = dialog.findViewById(R.id.alreadyAccessSpinner)
                    val btnAdd: Button = dialog.findViewById(R.id.btn_add_me_new)
                    val btnCancel: Button = dialog.findViewById(R.id.btn_cancel)
                    // Reset here so that a choice made in an earlier dialog cannot enable saving
                    // in this one.
                    alAccessValue = 0
                    setSpinnerAlreadyAvailed(alreadyAvailedSpinner, item)

                    btnCancel.setOnClickListener {
                        dialog.dismiss()
                    }

                    btnAdd.setOnClickListener {

                        // Saving proceeds only after a real choice. Picking "no longer required"
                        // (position 4) sets alAccessValue to 4, while the prompt keeps it at 0 and
                        // the button does nothing.
                        if (alAccessValue == null || alAccessValue != 0) {


                            // The toast appears before any write and also when item.id is null. In
                            // that case nothing is saved and the dialog stays open.
                            Toast.makeText(requireContext(), "Updated successfully", Toast.LENGTH_SHORT).show()
                            val applId = item.id
                            if (applId != null) {
                                // The stored record is re-read rather than using the row's item.
                                // If it is missing, every copied field below becomes null.
                                val dataItem = EntitlementApplicationDao().getEntitlementApplById(requireContext(), applId, userDetails)
                                val dataItem1 = EntitlementApplication()
                                dataItem1.memId = dataItem?.memId
                                // The financial-year field is overwritten with the current
                                // calendar year as text, and status is forced to 0 below.
                                dataItem1.entApplyFy = Calendar.getInstance()[Calendar.YEAR].toString()
                                dataItem1.orgId = dataItem?.orgId
                                dataItem1.entApplVoRank = dataItem?.entApplVoRank
                                dataItem1.id = dataItem?.id
                                dataItem1.entApplMultiBenificiary = dataItem?.entApplMultiBenificiary
                                dataItem1.createdBy = dataItem?.createdBy
                                dataItem1.createdDate = dataItem?.createdDate
                                dataItem1.revisionNumber = dataItem?.revisionNumber
                                dataItem1.entApplRank = dataItem?.entApplRank
                                dataItem1.status = 0
                                dataItem1.entApplRankReason = dataItem?.entApplRankReason
                                // The checklist is copied only when present; otherwise dataItem1
                                // keeps its constructor default.
                                dataItem?.docCheckList?.let {
                                    dataItem.docCheckList?.let {
                                        dataItem1.docCheckList = it
                                    }
                                }

                                dataItem1.entId = dataItem?.entId
                                dataItem1.entApplStatus = dataItem?.entApplStatus
                                dataItem1.orgLevel = dataItem?.orgLevel
                                dataItem1.orgId = dataItem?.orgId
                                dataItem1.entApplReferredMemId = dataItem?.entApplReferredMemId
                                dataItem1.shgName= dataItem?.shgName
                                dataItem1.shgName= dataItem?.shgName
                                dataItem1.planType= dataItem?.planType
                                dataItem1.listPosition= dataItem?.listPosition
                                // The availed value is the label text of the chosen spinner entry,
                                // so the stored string depends on the app's language.
                                dataItem1.availed = strTypeOfAvailed
                                // The updated application is written before the planning row is
                                // looked up, so it stays saved even if no planning row exists.
                                EntitlementApplicationDao().insertEntApplicationUpdate(requireContext(), userDetails, dataItem1)

                                val item1 = LhPlanning()
                                val memId = item.memId
                                val planApplId = item.id
                                // If memId or id is null, nothing more happens and the dialog
                                // remains open.
                                if (memId != null && planApplId != null) {
                                    val data = LHPlanningDao().getLhPlanning(requireContext(), userDetails, memId, planApplId)
                                    // When the member has no planning row, the list is refreshed
                                    // and the dialog closed, but no planning record is written.
                                    if (data == null) {
                                        getRankings()
                                        dialog.dismiss()
                                        return@setOnClickListener
                                    }
                                    item1.lhPlanningId = data.lhPlanningId
                                    item1.vprpMonthYear = data.vprpMonthYear
                                    item1.hhPlanType = data.hhPlanType
                                    item1.shgId = data.shgId
                                    item1.shgCode = data.shgCode
                                    item1.memberId = data.memberId
                                    item1.memberCode = data.memberCode
                                    item1.voId = data.voId
                                    item1.voCode = data.voCode
                                    item1.clfId = data.clfId
                                    item1.clfCode = data.clfCode
                                    item1.gpId = data.gpId
                                    item1.gpCode = data.gpCode
                                    item1.villageId = data.villageId
                                    item1.villageCode = data.villageCode
                                    item1.startDate = data.startDate
                                    item1.applicationDataJson = data.applicationDataJson
                                    item1.groupActivityPlanning = data.groupActivityPlanning
                                    // applId comes from the clicked item rather than from the
                                    // stored planning row.
                                    item1.applId = item.id
                                    item1.createdBy = data.createdBy
                                    item1.createdDate = data.createdDate
                                    item1.updatedDate = data.updatedDate
                                    item1.shgRank = data.shgRank
                                    item1.rankingReason = data.rankingReason
                                    item1.voRank = data.voRank
                                    item1.gpRank = data.gpRank
                                    item1.applStatus = data.applStatus
                                    item1.entId = data.entId
                                    item1.orgLevel = data.orgLevel
                                    item1.memberName = data.memberName
                                    item1.vprp = data.vprp
                                    // Like the application copy, the planning copy is saved with
                                    // status 0.
                                    item1.status = 0

                                    // The row is saved under planApplId, and getRankings then
                                    // rebuilds the adapter so the list shows the updated data.
                                    LHPlanningDao().saveLhPlanning(requireContext(), userDetails, item1, planApplId)
                                    getRankings()
                                    Log.d("checkingAppValue",""+ dataItem?.id+" "+ dataItem?.memId)

                                    dialog.dismiss()
                                }
                            }

                        }


                    }

                    dialog.show()
                }

            }
            R.id.img_editLayout -> {
                // sno selects the edit screen: "2" opens the GF screen, "4" other farm, "6" AHG
                // and "8" NTFP. Any other value, including a null livelihoods, opens the GME
                // screen. Every branch passes "Ranking", the entitlement and the clicked item.
                if (livelihoods?.sno == "2") {
                    navigationManager?.open(
                        SHGLivelihoodGFFragment.newInstance(
                            "Ranking",
                            livelihoods, item
                        ),  false
                    )

                } else if (livelihoods?.sno == "4") {
                    navigationManager?.open(
                        SHGLivelihoodGOtherFarmFragment.newInstance(
                            "Ranking",
                            livelihoods, item
                        ),  false
                    )


                } else if (livelihoods?.sno == "6") {
                    navigationManager?.open(
                        SHGLivelihoodAHGFragment.newInstance(
                            "Ranking",
                            livelihoods, item
                        ),  false
                    )


                } else if (livelihoods?.sno == "8") {
                    navigationManager?.open(
                        SHGLivelihoodGNTFPFragment.newInstance(
                            "Ranking",
                            livelihoods, item
                        ),  false
                    )


                } else {
                    navigationManager?.open(
                        SHGLivelihoodGMEFragment.newInstance(
                            "Ranking",
                            livelihoods, item
                        ),  false
                    )


                }

            }
            R.id.img_delete -> {
                // For delete alert
                deleteAlert(item)
            }
        }
    }


    /**
     * "Yes" deletes only when item.id is non-null; "No" just dismisses the alert.
     */
    private fun deleteAlert(item: EntitlementApplication) {
        if (isAdded) {
            val alertDilog = AlertDialog.Builder(requireActivity())
            alertDilog.setMessage(getString(R.string.msg_delete))
            alertDilog.setPositiveButton(
                getString(R.string.lbl_yes)
            ) { dialog, which -> item.id?.let { deleteBeneficiary(it) } }
            alertDilog.setNegativeButton(
                getString(R.string.lbl_no)
            ) { dialog, which -> dialog.dismiss() }
            val alert = alertDilog.create()
            alert.show()
        }

    }


    /**
     * Works from the companion application, not from the id argument. The steps run in order:
     * delete the application, delete its planning rows, show a toast, revalidate rankings, then
     * navigate back.
     */
    private fun deleteBeneficiary(id: Int) {

        if (isAdded) {
            val entitlements = livelihoods?.id
            application?.id?.let {
                EntitlementApplicationDao().deleteEntitlementApplication(requireActivity(), userDetails, it)
            }
            application?.id?.let { applId ->
                shgId.toIntOrNull()?.let { orgId ->
                    LHPlanningDao().deletePlanning(requireActivity(), userDetails, applId, orgId, application?.memId?:0)
                }
            }
            Toast.makeText(
                requireActivity(),
                requireActivity().getString(R.string.msg_deleted),
                Toast.LENGTH_SHORT
            ).show()
            // Both ids must parse as integers for revalidation. For example, entitlement id "12"
            // with shgId "345" calls validation with 12 and 345; "abc" skips it. The toast and
            // back navigation happen either way.
            entitlements?.toIntOrNull()?.let { entId ->
                shgId.toIntOrNull()?.let { orgId ->
                    validateAfterEditAndDelete(entId, orgId, userDetails)
                }
            }
            navigationManager?.navigateBack()
        }

    }

    /**
     * Offers five entries with the prompt at position 0. The selection callback Android makes for
     * the initial position 0 is ignored, so alAccessValue stays 0 until the user picks a real
     * option.
     */
    private fun setSpinnerAlreadyAvailed(
        spinnerAlreadyAvailed: Spinner?,
        itemData: EntitlementApplication
    ) {
        if (isAdded) {
            val alreadyAccess = arrayOf(
                getString(R.string.please_select),
                getString(R.string.availed_through_shg_vo_clf),
                getString(R.string.availed_throgh_gpdp_dep_support),
                getString(R.string.availed_throgh_self_finance),
                getString(R.string.no_longer_required)
            )
            val consentAdapter = ArrayAdapter(
                requireContext(),
                R.layout.simple_spinner_dropdown_item_text,
                alreadyAccess
            )
            consentAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_text)

            spinnerAlreadyAvailed?.adapter = consentAdapter
            spinnerAlreadyAvailed?.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>, view: View?,
                        position: Int, id: Long
                    ) {
                        if (position > 0) {
                            alAccessValue = position
                            // selectedItem is the displayed label for the chosen position, so this
                            // stores the visible text, not the index.
                            strTypeOfAvailed = parent.selectedItem.toString()
                            Log.d(
                                "checkingAvailedValue", "${strTypeOfAvailed} ${alAccessValue} " +
                                        "" + itemData.id + " " + itemData.entId
                            )

                        }
                    }

                    // With nothing selected, the previous alAccessValue and strTypeOfAvailed are
                    // kept.
                    override fun onNothingSelected(parent: AdapterView<*>) {
                        return
                    }
                }
        }

    }

    /**
     * Rankings are revalidated at the "shg" level for the given entitlement and org, and only
     * while the fragment is attached.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        if (isAdded) {
            EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "shg")
        }
    }
}

/*
 * Lists member applications for one livelihood entry and lets the user re-rank, edit, delete and
 * submit them, reading and writing through local DAOs. The livelihood, the member data and the
 * caller tag sit in companion fields set by newInstance. onCreateView uses them to fill the
 * header, wire the views, load reason master data and fill SHGGFRankingAdapter. Row actions come
 * back through onListItemSelected. A rank change goes through a dialog whose checkbox callbacks
 * build reasonList, then updateRanking writes the row, revalidates and reloads. A delete removes
 * the application and its planning rows the same way, and submit validates the whole ranking
 * before it recomputes the submit button.
 */
package com.brarevia.vprp.ui.shglevel.fragments.livelihoodrankings

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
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
import com.brarevia.vprp.offline.dao.MasterDataDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.MasterList
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.RankingReasonAdapterLH
import com.brarevia.vprp.ui.shglevel.adapters.SHGGFRankingAdapter
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodAHGFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGFFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGMEFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.shglevel.fragments.livelihoods.SHGLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.shglevel.utils.setNewTopDetails
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.NavigationManager
import unnamed.OnListItemCheckListener
import unnamed.VprpPreference

/**
 * Serves as the click listener for the submit and save buttons, the select listener for the
 * ranking rows and the check listener for the reason checkboxes in the rank dialog.
 */
class SHGGFRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener,
    OnListItemCheckListener {

    /**
     * Created in initViews with the activity as context and attached to recycler_ranking.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var add_new_plan: TextView? = null
    var rankingAdapter: SHGGFRankingAdapter? = null

    /**
     * Set from getShgId in onCreateView. Every DAO call parses it with toIntOrNull, so a
     * non-numeric id makes those calls skip silently.
     */
    lateinit var shgId: String
    lateinit var userDetails: UserDetails
    /**
     * Assigned in onAttach and used in onStart for the toolbar, so it is always set before it is
     * read.
     */
    lateinit var mListener: FIListener
    var jobCardList = mutableListOf<JobCardList>()
    /**
     * Reason options loaded by getMasterDataForReasons with domain "11". showReasonsDialog shows
     * them as checkboxes and matches saved reasons against their mstName.
     */
    var masterDataList: List<MasterList>? = mutableListOf<MasterList>()
    /**
     * Holds the reasons ticked in the open rank dialog. The same instance is shared by
     * showReasonsDialog, the reason adapter and onListItemChecked. It is cleared on update and on
     * cancel, so each dialog starts from what the saved reason string preselects.
     */
    var reasonList = mutableListOf<MasterList>()
    /**
     * Kept as a field so onListItemChecked can show or hide the free-text box. It points at the
     * box of the most recently opened dialog.
     */
    var edt_other: EditText? = null

    /**
     * These fields are static, so they are shared by every instance of the fragment. The last
     * newInstance call decides what any instance shows.
     */
    companion object {
        var livelihoods : Entitlements? = null
        var membersData : Members? = null
        var from : String? = null
        /**
         * Casts data to Entitlements and data2 to Members, so passing other types throws
         * ClassCastException before the fragment is built. The fromWhere tag is stored in from.
         */
        fun newInstance(fromWhere : String, data : Any, data2 : Any) : SHGGFRankingFragment {
            livelihoods = data as Entitlements
            membersData = data2 as Members
            from = fromWhere
            return SHGGFRankingFragment()
        }
    }


    /**
     * The host must implement FIListener; any other host makes attach fail with a
     * RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Resets the toolbar each time the fragment becomes visible, so it is restored after returning
     * from the form fragments this screen opens.
     */
    override fun onStart() {
        super.onStart()

        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showHome(true, 1)
        mListener.showLangDropDown(false)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_livelihood_ranking_gf, container, false)
        // userDetails and shgId must be set before the calls below, because the header text and
        // every DAO lookup read them.
        userDetails = getUserDetails()
        shgId = getShgId()

        setNewTopDetails(requireContext(), view, membersData)

        initTopViewsAndValuesNew(view)

        initViews(view)

        // Runs after initViews because setAdapter needs recycler_ranking to be found already.
        getRankings()

        // Opens the form for the current livelihood. When livelihoods is null, the click does
        // nothing.
        add_new_plan?.setOnClickListener {
            livelihoods?.let { it1 -> goToRankings(it1) }
        }

        return view
    }

    /**
     * Builds the header as the shg_name preference plus the id in brackets. For example, name
     * "Group A" and id "123" give "Group A (123)". A missing preference prints as null.
     */
    private fun initTopViewsAndValuesNew(root: View) {
        // init top view values here
        val txtVoName = root.findViewById<TextView>(R.id.txt_voName)
        val backButton = root.findViewById<ImageView>(R.id.backButton)
        txtVoName.text =
        VprpPreference.instance?.getString(requireActivity(), "shg_name")+" ("+shgId+")"

        backButton.setOnClickListener {
            android.util.Log.d("checkingBack", "clickedBack")
            // Hands the back press to the activity, so the same back-stack rules apply as for the
            // system back key.
            activity?.onBackPressed()

        }
    }

    /**
     * Picks the form fragment by the entry's sno: "2", "4", "6", "8" or "10". Any other value
     * opens nothing. It passes the "Scheme" mode and membersData, so nothing opens when
     * membersData is null either.
     */
    private fun goToRankings(sno: Entitlements) {
        when (sno?.sno) {
            "2" -> {
                val livelihoodFGFragmentInstance =
                    membersData?.let {
                        SHGLivelihoodGFFragment.newInstance(
                            "Scheme", sno,
                            it
                        )
                    }
                livelihoodFGFragmentInstance?.let {
                    getNavigationManager()?.open(it, true)
                }
            }
            "4" -> {
                val livelihoodFGFragmentInstance =
                    membersData?.let {
                        SHGLivelihoodGOtherFarmFragment.newInstance(
                            "Scheme", sno,
                            it
                        )
                    }
                livelihoodFGFragmentInstance?.let {
                    getNavigationManager()?.open(it, true)
                }
            }
            "6" -> {
                val livelihoodFGFragmentInstance =
                    membersData?.let {
                        SHGLivelihoodAHGFragment.newInstance(
                            "Scheme", sno,
                            it
                        )
                    }
                livelihoodFGFragmentInstance?.let {
                    getNavigationManager()?.open(it, true)
                }
            }
            "8" -> {
                val livelihoodFGFragmentInstance =
                    membersData?.let {
                        SHGLivelihoodGNTFPFragment.newInstance(
                            "Scheme", sno,
                            it
                        )
                    }
                livelihoodFGFragmentInstance?.let {
                    getNavigationManager()?.open(it, true)
                }
            }
            "10" -> {
                val livelihoodFGFragmentInstance =
                    membersData?.let {
                        SHGLivelihoodGMEFragment.newInstance(
                            "Scheme", sno,
                            it
                        )
                    }
                livelihoodFGFragmentInstance?.let {
                    getNavigationManager()?.open(it, true)
                }
            }
        }

    }

    /**
     * Fills three header fields from preferences. The gp_num value is appended to the lbl_gpId
     * label, and toString turns a missing value into the text null.
     */
    private fun initTopViewsAndValues(root: View) {
        /*******Init Top view values***********/
        var txtName: TextView = root.findViewById(R.id.txt_name)
        var txtShgId: TextView = root.findViewById(R.id.txt_shgId)
        var txtGpName: TextView = root.findViewById(R.id.txt_gpName)
        if (isAdded) {
            txtName.text = VprpPreference.instance?.getString(requireActivity(), "crp_name")
            txtGpName.text = VprpPreference.instance?.getString(requireActivity(), "shg_name")
            txtShgId.text =
                getString(R.string.lbl_gpId) + VprpPreference.instance?.getString(
                    requireActivity(),
                    "gp_num"
                ).toString()
        }
    }

    /**
     * Looks up the views, sets the scheme title from entName, registers the two buttons and sets
     * the submit state. It then loads the reason master data for the rank dialog.
     */
    private fun initViews(root: View) {
        if (isAdded) {

            btn_submit = root.findViewById(R.id.btn_submit)
            btn_save = root.findViewById(R.id.btn_save)

            txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
            recycler_ranking = root.findViewById(R.id.recycler_ranking)
            mlayoutManager = LinearLayoutManager(requireActivity())
            recycler_ranking?.hasFixedSize()
            recycler_ranking?.setLayoutManager(mlayoutManager)
            recycler_ranking?.setItemAnimator(DefaultItemAnimator())
            add_new_plan = root.findViewById(R.id.add_new_plan)
            txt_scheme_title?.text = livelihoods?.entName
            btn_submit?.setOnClickListener(this)
            btn_save?.setOnClickListener(this)
            // vo_count is compared as a string, not as a number. "1" or "10" sort after "0" and
            // lock the button grey and disabled. "0", "" or "-1" sort at or before "0" and take
            // the enabled path. A null value runs neither branch, so the layout's own state stays.
            val voCount = VprpPreference.instance?.getString(context, "vo_count")
            if (voCount != null) {
                if (voCount.compareTo("0") > 0) {
                    btn_submit?.setBackgroundResource(R.drawable.square_button)
                    val buttonColor = ContextCompat.getColor(requireContext(), R.color.grey_next_btn)
                    btn_submit?.backgroundTintList = ColorStateList.valueOf(buttonColor)
                    btn_submit?.setTextColor(Color.WHITE)
                    btn_submit?.isEnabled = false
                } else {

                    btn_submit?.setBackgroundResource(R.drawable.square_button)
                    val buttonColor = ContextCompat.getColor(requireContext(), R.color.button_color)
                    btn_submit?.backgroundTintList = ColorStateList.valueOf(buttonColor)
                    btn_submit?.setTextColor(Color.WHITE)
                    btn_submit?.isEnabled = true
                    // The button is enabled first, then recomputed from the validated counts, so
                    // it can end up disabled again.
                    enableDisableSubmitButton()

                }
            }
            getMasterDataForReasons()
        }

    }

    /**
     * Only the submit button id is acted on here.
     */
    override fun onClick(view: View?) {

        when (view?.id) {
            R.id.btn_submit -> {
                submitToVo()
            }
        }
    }

    /**
     * The adapter passes the clicked row's EntitlementApplication. The id of the view that was
     * tapped picks the action: delete, edit the details, change the rank, or open a small
     * edit/delete menu.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
            // Opens the second ranking screen in "Ranking" mode for this application. Nothing
            // opens when livelihoods is null.
            R.id.img_editLayout -> {
                livelihoods?.let {
                    SHGGFSecondRankingFragment.newInstance(
                        "Ranking",
                        it, applicationData
                    )
                }?.let { getNavigationManager()?.open(it, true) }

            }
            R.id.img_editRank -> {
                showReasonsDialog(applicationData)
            }
            // Builds an edit/delete popup centred on screen. The gravity is set on the window
            // attributes before show, so it applies when the dialog appears.
            R.id.menu_rank -> {
                val dialogBuilder: android.app.AlertDialog.Builder =
                    android.app.AlertDialog.Builder(context, R.style.CustomAlertDialog)
                val dialogLayout = LayoutInflater.from(context)
                    .inflate(R.layout.custom_rank_menu, null)
                dialogBuilder.setView(dialogLayout)
                val dialog: android.app.AlertDialog = dialogBuilder.create()

                val window: Window? = dialog.getWindow()
                var wlp: WindowManager.LayoutParams? = null
                if (window != null) {
                    wlp = window.getAttributes()
                }
                if (wlp != null) {
                    wlp.gravity = Gravity.CENTER
                }

                val menuEdit = dialogLayout.findViewById<TextView>(R.id.menu_edit)
                val menuDelte = dialogLayout.findViewById<TextView>(R.id.menu_delete)
                // Both menu items dismiss the popup first, then act.
                menuEdit.setOnClickListener {

                    dialog.dismiss()
                    // Chooses the form by sno, like goToRankings, but passes the application
                    // instead of Members and opens with false. Any sno other than "2", "4", "6" or
                    // "8" falls to the last branch. A null sno also goes there, because a null
                    // string's equals returns false against "2".
                    if (livelihoods?.sno.equals("2")) {
                        getNavigationManager()?.open(
                            SHGLivelihoodGFFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), false
                        )
                    } else if (livelihoods?.sno.equals("4")) {
                        getNavigationManager()?.open(
                            SHGLivelihoodGOtherFarmFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), false
                        )
                    } else if (livelihoods?.sno.equals("6")) {
                        getNavigationManager()?.open(
                            SHGLivelihoodAHGFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), false
                        )
                    } else if (livelihoods?.sno.equals("8")) {
                        getNavigationManager()?.open(
                            SHGLivelihoodGNTFPFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), false
                        )
                    } else {
                        getNavigationManager()?.open(
                            SHGLivelihoodGMEFragment.newInstance(
                                "Ranking",
                                livelihoods,
                                applicationData
                            ), false
                        )
                    }
                }
                menuDelte.setOnClickListener {

                    dialog.dismiss()
                    deleteAlert(applicationData)
                }
                dialog.show()
            }
        }

    }

    /**
     * Asks for confirmation before deleting. Yes deletes only when the application has an id, and
     * No just dismisses the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        if (isAdded) {
            val alertDialog: AlertDialog.Builder =
                AlertDialog.Builder(requireActivity())
            alertDialog.setMessage(getString(R.string.msg_delete))
            alertDialog.setPositiveButton(
                getString(R.string.lbl_yes),
                DialogInterface.OnClickListener { dialog, which ->
                    applicationData.id?.let { deleteBeneficiary(it, applicationData) }
                })
            alertDialog.setNegativeButton(
                getString(R.string.lbl_no),
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                })
            val alert: AlertDialog = alertDialog.create()
            alert.show()
        }

    }

    /**
     * Runs once per view creation from initViews. Its result replaces masterDataList, which each
     * later rank dialog then reads.
     */
    private fun getMasterDataForReasons() {
        if (isAdded) {
            val masterDataDao = MasterDataDao()
            masterDataList =
                masterDataDao.getActivityDomain(requireActivity(), userDetails, "11")


        }

    }


    /**
     * Opens a non-cancellable rank dialog prefilled with the current rank and the reasons matched
     * from the saved reason string. Update writes the new rank through updateRanking, and cancel
     * drops the selection.
     */
    private fun showReasonsDialog(applicationData: EntitlementApplication) {
        if (isAdded) {
            val dialog = Dialog(requireActivity())
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_update_rank_new)
            dialog.setCancelable(false)
            val window = dialog.getWindow()
            val lWindowParams = Objects.requireNonNull(window)?.getAttributes()
            lWindowParams?.gravity = Gravity.CENTER
            if (lWindowParams != null) {
                // Clears FLAG_DIM_BEHIND, so the screen behind the dialog is not dimmed.
                lWindowParams.flags = lWindowParams.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            }
            window?.attributes = lWindowParams
            dialog.getWindow()?.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            );
            val dialog_txt = dialog.findViewById<View>(R.id.dialog_txt) as TextView
            val edt_rank = dialog.findViewById<View>(R.id.edt_rank) as AppCompatEditText
            // Stored in the field so checkbox callbacks can toggle it while this dialog is open.
            edt_other = dialog.findViewById<View>(R.id.edt_other) as AppCompatEditText
            val recycler_reasons = dialog.findViewById<View>(R.id.recycler_reasons) as RecyclerView
            val reasonsLayoutManager = LinearLayoutManager(requireActivity())
            recycler_reasons.hasFixedSize()
            recycler_reasons.setLayoutManager(reasonsLayoutManager)
            recycler_reasons.setItemAnimator(DefaultItemAnimator())
            val btn_cancel = dialog.findViewById<View>(R.id.btn_cancel) as AppCompatButton
            val btn_update = dialog.findViewById<View>(R.id.btn_update) as AppCompatButton
            edt_rank.setText(applicationData.entApplRank.toString())
            edt_rank.requestFocus()
            if (applicationData.entApplRankReason != null) {
                val rankingReason = applicationData.entApplRankReason
                // Saved reasons are names joined by "_". For example, "A_Any Other (Please
                // Specify)_x" splits into A, the Any Other name and x. Each master item whose name
                // appears among the pieces is preselected. When the Any Other item matches, the
                // last piece is put into the free-text box.
                val selectedStringReasons = rankingReason?.split("_")
                for (e in masterDataList?.indices!!) {
                    if (selectedStringReasons != null) {
                        if (selectedStringReasons.contains(masterDataList!![e].mstName.toString())) {

                            if (masterDataList!![e].mstName.toString() == "Any Other (Please Specify)") {
                                edt_other?.visibility = View.VISIBLE
                                edt_other?.setText(selectedStringReasons[selectedStringReasons.size-1])
                            } else {
                                edt_other?.visibility = View.GONE
                            }
                            reasonList.add(masterDataList!![e])
                        }
                    }
                }
            }
            // Gets the master list and the shared reasonList, so the ticked boxes show the
            // preselection. With this fragment as listener, each tick is reported to
            // onListItemChecked.
            val adapter: RankingReasonAdapterLH? =
                masterDataList?.let {
                    RankingReasonAdapterLH(
                        requireActivity(),
                        it,
                        reasonList
                    )
                }
            adapter?.setListener(this)
            recycler_reasons.setAdapter(adapter)
            btn_update.setOnClickListener(View.OnClickListener {
                // An empty rank and the exact text "0" are refused with a toast. The dialog stays
                // open in both cases.
                if (edt_rank.text.toString().equals("", true)) {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (edt_rank.text.toString() == "0") {
                    Toast.makeText(
                        requireActivity(),
                        getString(R.string.msg_enter_valid_rank),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val updateRankingRequest = UpdateRankingRequest()
                    val req = Request()
                    // toIntOrNull gives null for text such as "abc" or "1.5". A null rank makes
                    // updateRanking skip the write and report failure.
                    req.rank = edt_rank.text.toString().toIntOrNull()
                    var reason = ""
                    var oth = ""
                    // Each selected name is followed by "_". oth keeps the free text whenever the
                    // "Any Other" item is in reasonList. For example, [A, Any Other] and
                    // [Any Other, A] with text "x" both end in "_x".
                    for (i in reasonList.indices) {
                        val resultRe = reasonList[i].mstName.toString() + "_"
                        reason += resultRe
                        if (reasonList[i].mstName.toString() == "Any Other (Please Specify)") {
                            oth = edt_other?.text.toString()
                        }
                    }

                    // With no Any Other item, oth stays empty. For example, A and B give "A_B_".
                    val finalReason: String = reason + oth
                    req.reason = finalReason
                    updateRankingRequest.request = req
                    // A null application id writes nothing, but the dialog is still dismissed and
                    // the selection cleared.
                    applicationData.id?.let { it1 -> updateRanking(updateRankingRequest, it1) }
                    dialog.dismiss()
                    reasonList.clear()
                }


            })
            // Clearing here stops ticks from a cancelled dialog from carrying into the next one.
            btn_cancel.setOnClickListener(View.OnClickListener {
                reasonList.clear()
                dialog.dismiss()
            })
            dialog.show()
        }
    }

    /**
     * edt_other shows when reasonList holds the "Any Other" item after the change. If the list
     * becomes empty, the loop does not run and the field keeps its current visibility.
     */
    override fun onListItemChecked(itemId: Int, data: Any?, position: Int, checked: String) {
        // data is cast to MasterList. Only the string "yes" counts as checked; any other value
        // removes the item.
        val reasons = data as MasterList
        when (itemId) {
            R.id.checkbox_reason -> {
                if (checked == "yes") {
                    reasonList.add(reasons)
                    for (i in reasonList.indices) {
                        if(reasonList[i].mstName.toString() == "Any Other (Please Specify)"){
                            edt_other?.visibility = View.VISIBLE
                            break
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                } else {
                    reasonList.remove(reasons)
                    for (i in reasonList.indices) {
                        if(reasonList[i].mstName.toString() == "Any Other (Please Specify)"){
                            edt_other?.visibility = View.VISIBLE
                            break
                        } else {
                            edt_other?.visibility = View.GONE
                        }
                    }
                }

            }

        }
    }

    override fun onListItemLongClickListener(
        itemId: Int,
        data: Any?,
        position: Int,
        checked: Boolean
    ) {
        TODO("Not yet implemented")
    }


    /**
     * Deletes the application by cmId, then its planning, activity-planning and support-planning
     * rows. Those three are keyed by the application id, the numeric shg id and memId, with 0 when
     * memId is null. They are skipped when either id is missing or non-numeric, though the
     * application delete still runs. Afterwards it revalidates the ranks, recomputes the submit
     * state and reloads the list.
     */
    private fun deleteBeneficiary(cmId: Int, applicationData: EntitlementApplication) {
        if (isAdded) {
            val entId = livelihoods?.id
            val dao = EntitlementApplicationDao()
            dao.deleteEntitlementApplication(requireActivity(), userDetails, cmId)
            val planningDao = LHPlanningDao()
            val cmIdInt = applicationData.id
            val orgIdInt = shgId.toIntOrNull()
            if (cmIdInt != null && orgIdInt != null) {
                planningDao.deletePlanning(
                    requireActivity(),
                    userDetails,
                    cmIdInt,
                    orgIdInt,
                    applicationData.memId ?: 0
                )
            }
            if (cmIdInt != null && orgIdInt != null) {
                planningDao.deleteActivityPlanning(
                    requireActivity(),
                    userDetails, cmIdInt,
                    orgIdInt,
                    applicationData.memId ?: 0
                )
            }
            if (cmIdInt != null && orgIdInt != null) {
                planningDao.deleteSupportPlanning(
                    requireActivity(),
                    userDetails, cmIdInt,
                    orgIdInt,
                    applicationData.memId ?: 0
                )
            }
            Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
                .show()
            if (entId != null) {
                if(entId.toIntOrNull() != null && shgId.toIntOrNull() != null) {
                    validateAfterEditAndDelete(entId.toInt(), shgId.toInt(), userDetails)
                }
            }
            enableDisableSubmitButton()
            getRankings()
        }

    }

    /**
     * Loads the group applications for the entry id and shg id. If either is null or non-numeric,
     * no query runs and the list keeps its current adapter.
     */
    private fun getRankings() {
        if(isAdded) {

            var applications: List<EntitlementApplication>? = null
            val entId = livelihoods?.id
            val dao = EntitlementApplicationDao()
            if(entId != null) {
                if (entId.toIntOrNull() != null && shgId.toIntOrNull() != null) {
                    applications = dao.getEntitlementGroupApplications(
                        requireActivity(),
                        userDetails,
                        entId.toInt(), shgId.toInt(), 0, true
                    )
                }
            }


            if (applications != null) {
                setAdapter(applications)
            }
        }
    }

    /**
     * Each reload builds a new adapter and registers this fragment again as its row listener.
     */
    private fun setAdapter(applications: List<EntitlementApplication>) {
        if (isAdded) {

            rankingAdapter = SHGGFRankingAdapter(requireActivity(), applications)
            rankingAdapter?.setListener(this)
            recycler_ranking?.setAdapter(rankingAdapter)
        }
    }

    /**
     * The ranking row is written only when both reason and rank are non-null. A null status counts
     * as failure. On success, ranks are revalidated and, unless vo_count locks it, the submit state
     * is recomputed before the list reloads.
     */
    private fun updateRanking(updateRankingRequest: UpdateRankingRequest, cmId: Int) {
        if (isAdded) {
        val rankingDao = EntitlementApplicationRankingDao()
        val r = updateRankingRequest.request?.reason
        val rank = updateRankingRequest.request?.rank
        var status : Boolean? = null
        if(r != null && rank != null) {
            status = rankingDao.updateApplicationShgRanking(requireActivity(), userDetails, cmId, rank, r)
        }
        Log.d("chekcingRank", status.toString())
        if (status == true) {
            Toast.makeText(requireActivity(), getString(R.string.msg_rank_updated), Toast.LENGTH_SHORT)
                .show()
            val entId =  livelihoods?.id
            if (entId != null) {
                if(entId.toIntOrNull() != null && shgId.toIntOrNull() != null) {
                    validateAfterEditAndDelete(entId.toInt(), shgId.toInt(), userDetails)
                }
            }
            val voCount = VprpPreference.instance?.getString(context, "vo_count")
            // Uses the same string test as initViews: a null vo_count, or one sorting at or before
            // "0", recomputes the button. A locked button stays disabled.
            if (voCount == null || voCount.compareTo("0") <= 0) {
                enableDisableSubmitButton()
            }
            getRankings()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            )
                .show()
        }
        // Runs whether or not the write succeeded, so the list always reflects what is stored.
        getRankings()
        }
    }

    /**
     * Validates the whole ranking for this entry and group with the "shg" level. A null status,
     * which happens when an id is missing or non-numeric, shows the duplicate message. Only
     * success recomputes the submit button.
     */
    private fun submitToVo() {
        if(isAdded) {

            var status : Boolean? = null
            val entId = livelihoods?.id
            val rankingDao = EntitlementApplicationRankingDao()
            if(entId != null) {
                if (entId.toIntOrNull() != null && shgId.toIntOrNull() != null) {
                    status = rankingDao.validateRanking(
                        requireActivity(), userDetails,
                        entId.toInt(), shgId.toInt(), "shg"
                    )
                }
            }
            if (status == true) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_ranking_valid_success),
                    Toast.LENGTH_SHORT
                )
                    .show()
                enableDisableSubmitButton()
            } else {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_ranking_valid_duplicate),
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    /**
     * Rechecks stored ranks for the entry and group at the "shg" level after any rank change or
     * delete. The calls come from updateRanking and deleteBeneficiary.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {
        if(isAdded) {

            val dao = EntitlementApplicationRankingDao()
            dao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "shg")
        }
    }

    /**
     * Disables the button first, then enables it only when the validated count is below the total
     * count. Null counts become 0. For example, 3 and 5 enable it, while 5 and 5 or two nulls
     * leave it disabled.
     */
    private fun enableDisableSubmitButton() {
        if(isAdded) {

            btn_submit?.setEnabled(false)
            btn_submit?.setBackgroundColor(resources.getColor(R.color.grey))
            val rankingDao = EntitlementApplicationRankingDao()
            val entId = livelihoods?.id
            // Both count queries take the shg id first and the entry id second.
            val activeCount = entId?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    rankingDao.getValidatedShgApplCountByEntId(
                        requireActivity(), userDetails,
                        it1, it
                    )
                }
            }
            val entId2 = livelihoods?.id
            val totalCount = entId2?.toIntOrNull()?.let {
                shgId.toIntOrNull()?.let { it1 ->
                    rankingDao.getValidatedShgTotalCountByEntId(
                        requireActivity(), userDetails,
                        it1, it
                    )
                }
            }
            android.util.Log.d("checkingData", activeCount.toString()+" "+totalCount.toString())
            if ((activeCount ?: 0) < (totalCount ?: 0)) {
                btn_submit?.setEnabled(true)
                btn_submit?.setBackgroundResource(R.drawable.square_button)
                val buttonColor = ContextCompat.getColor(requireContext(), R.color.button_color)
                btn_submit?.backgroundTintList = ColorStateList.valueOf(buttonColor)
                btn_submit?.setTextColor(Color.WHITE)

            } else {
                btn_submit?.setEnabled(false)
                btn_submit?.setBackgroundResource(R.drawable.square_button)
                val buttonColor = ContextCompat.getColor(requireContext(), R.color.grey_next_btn)
                btn_submit?.backgroundTintList = ColorStateList.valueOf(buttonColor)
                btn_submit?.setTextColor(Color.WHITE)

            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * Host contract checked in onAttach. It declares no members beyond
     * FragmentInteractionListener, whose toolbar methods onStart calls.
     */
    interface FIListener : FragmentInteractionListener {
    }
}

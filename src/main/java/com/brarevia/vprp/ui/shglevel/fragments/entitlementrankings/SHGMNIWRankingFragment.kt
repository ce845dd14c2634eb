/*
 * Lists the applications ranked under one entitlement for the current SHG, taken from the local
 * database, and lets the user edit a rank with its reasons or open a row's detail screen.
 * newInstance stores the entitlement and origin tag statically, and onCreateView then reads the
 * user and SHG ids, fills the header, wires the views and loads the list. A rank edit runs
 * showDialog, which joins the chosen reasons with underscores, then updateRanking, which saves,
 * revalidates, resets the submit button and reloads. The submit button calls submitToVo, and
 * enableDisableSubmitButton sets the button's state by comparing the validated and total
 * application counts.
 */
package com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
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
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.adapters.SHGMNIWRankingAdapter
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.Request
import com.brarevia.vprp.ui.shglevel.models.updaterankings.request.UpdateRankingRequest
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import java.util.Objects

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * The host activity must implement FIListener, which onAttach checks. Rows report their clicks
 * back through onListItemSelected because setAdapter registers this fragment as the adapter's
 * listener.
 */
class SHGMNIWRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var mListener: FIListener
    /**
     * Read from getShgId in onCreateView and parsed to Int wherever it is used. A non-numeric
     * value makes every DAO call in this fragment skip.
     */
    lateinit var shgId: String
    var jobCardList: List<JobCardList> = ArrayList()
    /**
     * Holds the last list that loaded. It starts empty, so pressing submit before anything loads
     * shows the no-applications toast instead of validating.
     */
    var applicationsList: List<EntitlementApplication> = ArrayList()
    lateinit var userDetails: UserDetails
    var rankingAdapter: SHGMNIWRankingAdapter? = null
    var btn_submit: Button? = null
    var btn_save: Button? = null
    /**
     * Starts as "0" and is overwritten from preferences in initViews. It becomes null when
     * VprpPreference.getInstance() returns null, and setAdapter then builds no adapter.
     */
    var voCount: String? = "0"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with a RuntimeException when the host does not implement FIListener, because
        // onStart and later callbacks use mListener without checks.
        if (context !is FIListener) {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        } else {
            mListener = context
        }
    }

    /**
     * Runs on every start, so coming back from a second-ranking screen on the back stack resets
     * the toolbar: back enabled, language menu hidden, home shown and the rank title set.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModifyRank))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_entitlement_ranking_mniw, container, false)
        // userDetails and shgId must be set before the init calls below, since getGroupRankings
        // and enableDisableSubmitButton parse shgId and pass userDetails to the DAOs.
        userDetails = getUserDetails()
        shgId = getShgId()
        initTopViewsAndValues(view)
        // initViews must run before getGroupRankings, because it reads voCount and creates
        // recycler_ranking, and setAdapter needs both.
        initViews(view)
        getGroupRankings()
        return view
    }

    private fun initTopViewsAndValues(view: View) {
        val txt_name = view.findViewById<TextView>(R.id.txt_name)
        val txt_shgId = view.findViewById<TextView>(R.id.txt_shgId)
        val txt_gpName = view.findViewById<TextView>(R.id.txt_gpName)
        // The header text comes from the stored crp_name and shg_name preference keys.
        txt_name.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "crp_name")
        txt_gpName.text = VprpPreference.getInstance()
            ?.getString(requireActivity(), "shg_name")
        txt_shgId.text = getString(R.string.lbl_gpId) + getGpId()
    }

    private fun initViews(view: View) {
        btn_submit = view.findViewById(R.id.btn_submit)
        btn_save = view.findViewById(R.id.btn_save)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        recycler_ranking = view.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()
        // The title comes from the static entitlements field set in newInstance. It stays empty
        // when that field is null.
        txt_scheme_title?.text = entitlements?.entName
        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        voCount = VprpPreference.getInstance()?.getString(context, "vo_count")
        // The comparison is between strings, character by character, and a null voCount counts as
        // "0". For example, "3" and "12" both grey out and disable the button, while "0" or an
        // empty string falls through to the count-based state.
        if ((voCount ?: "0") > "0") {
            btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
            btn_submit?.isEnabled = false
        } else {
            enableDisableSubmitButton()
        }
    }


    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.btn_submit -> {
                // Submission needs at least one loaded application. Only getGroupRankings changes
                // this list.
                if (applicationsList.isNotEmpty()) {
                    submitToVo()
                } else {
                    Toast.makeText(
                        requireActivity(), getString(R.string.msg_no_applications_to_submit),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Companion fields are shared by every instance of this fragment. The last newInstance
         * call therefore decides the entitlement and origin for any instance shown afterwards,
         * including one the system recreates.
         */
        var entitlements: Entitlements? = null
        var from: String? = null

        /**
         * The cast throws ClassCastException when data is not an Entitlements. The fragment
         * carries no arguments bundle; all of its input sits in these companion fields.
         */
        fun newInstance(fromWhere: String, data: Any): SHGMNIWRankingFragment {
            entitlements = data as Entitlements
            from = fromWhere
            return SHGMNIWRankingFragment()
        }
    }

    /**
     * Adds nothing to FragmentInteractionListener, whose toolbar methods onStart calls; it only
     * names the contract the host must meet.
     */
    interface FIListener : FragmentInteractionListener {}

    override fun onListItemSelected(itemId: Int, data: Any) {
        // The cast runs before the item id is checked, so every callback from the adapter must
        // pass an EntitlementApplication.
        val dto = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                // An entitlement whose sno is exactly the string "8" opens
                // SHGHCSecondRankingFragment, and any other sno opens
                // SHGMNIWSecondRankingFragment. Both receive the origin, the entitlement and the
                // row, and from!! and entitlements!! throw if newInstance set neither.
                if (entitlements?.sno=="8"){
                    navigationManager?.open(
                        SHGHCSecondRankingFragment.newInstance(
                            from!!,
                            entitlements!!,
                            dto
                        ), addToBackStack = true
                    )
                }else{
                    navigationManager?.open(
                        SHGMNIWSecondRankingFragment.newInstance(
                            from!!,
                            entitlements!!,
                            dto
                        ), addToBackStack = true
                    )
                }

            }
            // Any other item id from the adapter is ignored.
            R.id.img_editRank -> showDialog(dto)
        }
    }

    private fun showDialog(applicationData: EntitlementApplication) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_update_rank)
        val window = dialog.window
        // requireNonNull throws if the dialog has no window. Otherwise the dialog is centred and
        // FLAG_DIM_BEHIND is cleared, so the screen behind it is not dimmed.
        val wlp = Objects.requireNonNull(window)?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.flags = wlp!!.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
        window?.attributes = wlp
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val dialog_txt = dialog.findViewById(R.id.dialog_txt) as TextView
        val edt_rank = dialog.findViewById(R.id.edt_rank) as AppCompatEditText
        val edt_other = dialog.findViewById(R.id.edt_other) as AppCompatEditText

        val checkbox_reason1 = dialog.findViewById(R.id.checkbox_reason1) as CheckBox
        val checkbox_reason2 = dialog.findViewById(R.id.checkbox_reason2) as CheckBox
        val checkbox_reason3 = dialog.findViewById(R.id.checkbox_reason3) as CheckBox
        val checkbox_reason4 = dialog.findViewById(R.id.checkbox_reason4) as CheckBox
        val checkbox_reason5 = dialog.findViewById(R.id.checkbox_reason5) as CheckBox
        val checkbox_reason6 = dialog.findViewById(R.id.checkbox_reason6) as CheckBox
        val checkbox_reason7 = dialog.findViewById(R.id.checkbox_reason7) as CheckBox
        val checkbox_reason8 = dialog.findViewById(R.id.checkbox_reason8) as CheckBox
        val checkbox_reason9 = dialog.findViewById(R.id.checkbox_reason9) as CheckBox
        val checkbox_reason10 = dialog.findViewById(R.id.checkbox_reason10) as CheckBox
        val checkbox_reason11 = dialog.findViewById(R.id.checkbox_reason11) as CheckBox
        val checkbox_reason12 = dialog.findViewById(R.id.checkbox_reason12) as CheckBox
        val checkbox_reason13 = dialog.findViewById(R.id.checkbox_reason13) as CheckBox
        val checkbox_reason14 = dialog.findViewById(R.id.checkbox_reason14) as CheckBox
        val checkbox_reason15 = dialog.findViewById(R.id.checkbox_reason15) as CheckBox
        val checkbox_other = dialog.findViewById(R.id.checkbox_other) as CheckBox

        val btn_cancel = dialog.findViewById(R.id.btn_cancel) as AppCompatButton
        val btn_update = dialog.findViewById(R.id.btn_update) as AppCompatButton

        // Concatenating with an empty string turns the stored rank into text for the field.
        edt_rank.setText("" + applicationData.entApplRank)
        edt_rank.requestFocus()
        // Each reasonN holds its checkbox label plus a trailing underscore while that box is
        // ticked, and an empty string otherwise. reason16 belongs to the Other box and reasonOther
        // holds the free text; the listeners below update them in place.
        var reason = ""
        var reason1 = ""
        var reason2 = ""
        var reason3 = ""
        var reason4 = ""
        var reason5 = ""
        var reason6 = ""
        var reason7 = ""
        var reason8 = ""
        var reason9 = ""
        var reason10 = ""
        var reason11 = ""
        var reason12 = ""
        var reason13 = ""
        var reason14 = ""
        var reason15 = ""
        var reason16 = ""
        var reasonOther = ""

        // The stored reasons are split on underscores, and a checkbox is ticked when its exact
        // label is one of the pieces, so matching works only for labels with no underscore. For
        // example, "L2_L7_" splits into L2, L7 and an empty piece, and ticks those two boxes.
        if (applicationData.entApplRankReason != null) {
            val list = applicationData.entApplRankReason?.split("_")
            // These boxes are ticked before any listener is attached, so no listener fires. Each
            // matching reasonN is set by hand to keep the saved string in step with the ticks.
            if (list?.contains(checkbox_reason1.text.toString()) == true) {
                checkbox_reason1.isChecked = true
                reason1 = checkbox_reason1.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason2.text.toString()) == true) {
                checkbox_reason2.isChecked = true
                reason2 = checkbox_reason2.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason3.text.toString()) == true) {
                checkbox_reason3.isChecked = true
                reason3 = checkbox_reason3.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason4.text.toString()) == true) {
                checkbox_reason4.isChecked = true
                reason4 = checkbox_reason4.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason5.text.toString()) == true) {
                checkbox_reason5.isChecked = true
                reason5 = checkbox_reason5.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason6.text.toString()) == true) {
                checkbox_reason6.isChecked = true
                reason6 = checkbox_reason6.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason7.text.toString()) == true) {
                checkbox_reason7.isChecked = true
                reason7 = checkbox_reason7.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason8.text.toString()) == true) {
                checkbox_reason8.isChecked = true
                reason8 = checkbox_reason8.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason9.text.toString()) == true) {
                checkbox_reason9.isChecked = true
                reason9 = checkbox_reason9.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason10.text.toString()) == true) {
                checkbox_reason10.isChecked = true
                reason10 = checkbox_reason10.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason11.text.toString()) == true) {
                checkbox_reason11.isChecked = true
                reason11 = checkbox_reason11.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason12.text.toString()) == true) {
                checkbox_reason12.isChecked = true
                reason12 = checkbox_reason12.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason13.text.toString()) == true) {
                checkbox_reason13.isChecked = true
                reason13 = checkbox_reason13.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason14.text.toString()) == true) {
                checkbox_reason14.isChecked = true
                reason14 = checkbox_reason14.text.toString()+"_"
            }
            if (list?.contains(checkbox_reason15.text.toString()) == true) {
                checkbox_reason15.isChecked = true
                reason15 = checkbox_reason15.text.toString()+"_"
            }
            // Other also shows the free-text field and fills it from the last piece. For example,
            // with the Other label written as O, "L2_O_no land" puts "no land" in the field.
            if (list?.contains(checkbox_other.text.toString()) == true) {
                checkbox_other.isChecked = true
                reason16 = checkbox_other.text.toString()+"_"
                edt_other.visibility = View.VISIBLE
                // the free-text reason is stored as the last segment
                edt_other.setText(list[list.size - 1])
            }
        }



        // Each listener keeps its reasonN in step with its box. The final string is built only on
        // Update, in checkbox order, not in the order the boxes were ticked.
        checkbox_reason1.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason1 = checkbox_reason1.text.toString()+"_"
            } else {
                reason1 = ""
            }
        }
        checkbox_reason2.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason2 = checkbox_reason2.text.toString()+"_"
            } else {
                reason2 = ""
            }
        }
        checkbox_reason3.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason3 = checkbox_reason3.text.toString()+"_"
            } else {
                reason3 = ""
            }
        }
        checkbox_reason4.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason4 = checkbox_reason4.text.toString()+"_"
            } else {
                reason4 = ""
            }
        }
        checkbox_reason5.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason5 = checkbox_reason5.text.toString()+"_"
            } else {
                reason5 = ""
            }
        }
        checkbox_reason6.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason6 = checkbox_reason6.text.toString()+"_"
            } else {
                reason6 = ""
            }
        }
        checkbox_reason7.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason7 = checkbox_reason7.text.toString()+"_"
            } else {
                reason7 = ""
            }
        }
        checkbox_reason8.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason8 = checkbox_reason8.text.toString()+"_"
            } else {
                reason8 = ""
            }
        }
        checkbox_reason9.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason9 = checkbox_reason9.text.toString()+"_"
            } else {
                reason9 = ""
            }
        }
        checkbox_reason10.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason10 = checkbox_reason10.text.toString()+"_"
            } else {
                reason10 = ""
            }
        }
        checkbox_reason11.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason11 = checkbox_reason11.text.toString()+"_"
            } else {
                reason11 = ""
            }
        }
        checkbox_reason12.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason12 = checkbox_reason12.text.toString()+"_"
            } else {
                reason12 = ""
            }
        }
        checkbox_reason13.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason13 = checkbox_reason13.text.toString()+"_"
            } else {
                reason13 = ""
            }
        }
        checkbox_reason14.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason14 = checkbox_reason14.text.toString()+"_"
            } else {
                reason14 = ""
            }
        }
        checkbox_reason15.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason15 = checkbox_reason15.text.toString()+"_"
            } else {
                reason15 = ""
            }
        }
        // Unticking Other hides the free-text field. Its text stays in the field but is left out
        // of the reason on Update.
        checkbox_other.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                reason16 = checkbox_other.text.toString()+"_"
                edt_other.visibility = View.VISIBLE
            } else {
                reason16 = ""
                edt_other.visibility = View.GONE
            }
        }




        btn_update.setOnClickListener {
            // The checks run in order: an empty rank, a rank of exactly "0", then Other ticked
            // with no text. Each failure shows a toast and leaves the dialog open.
            if (edt_rank.text.toString().equals("", true)) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (edt_rank.text.toString().equals("0")) {
                // Only the exact text "0" is rejected here. Any other text goes on to toIntOrNull
                // below.
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_valid_rank),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (checkbox_other.isChecked && edt_other.text.toString().equals("")) {
                Toast.makeText(
                    requireActivity(),
                    getString(R.string.msg_enter_ranking_reason),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val request = UpdateRankingRequest()
                val request1 = Request()
                // toIntOrNull returns null for text that is not a whole number, such as "2a".
                // updateRanking then skips the save and shows the not-updated toast.
                request1.rank = edt_rank.text.toString().toIntOrNull()

                if (checkbox_other.isChecked) {
                    reasonOther = edt_other.text.toString()
                } else {
                    reasonOther = ""
                }

                // Example: with L1 and L3 ticked, and Other (label O) ticked with text "x", the
                // reason is "L1_L3_O_x". Without Other the string ends in an underscore, as in
                // "L1_L3_".
                reason =
                    reason1 + reason2 + reason3 + reason4 + reason5 + reason6 + reason7 + reason8 + reason9 + reason10 + reason11 + reason12 + reason13 + reason14 + reason15 + reason16 + reasonOther

                request1.reason = reason

                request.request = request1
                // A row with a null id skips the save. Either way the dialog closes after the
                // attempt, and any result toast comes from updateRanking.
                applicationData.id?.let { it1 -> updateRanking(request, it1) }
                dialog.dismiss()
            }
        }

        btn_cancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()

    }

    /**
     * Loads the entitlement's applications for this SHG. If either id fails to parse, the DAO is
     * not called, and applicationsList keeps and shows its previous contents.
     */
    private fun getGroupRankings() {
        val id = entitlements?.id
        val dao = EntitlementApplicationDao()
        val list = id?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                dao.getEntitlementApplications(
                    requireActivity(),
                    userDetails,
                    it,
                    it1, 0,true
                )
            }
        }
        if (list != null) {
            applicationsList = list
        }
        // The adapter is rebuilt on each load rather than updated in place.
        setAdapter(applicationsList)


    }

    private fun setAdapter(list: List<EntitlementApplication>) {
        // voCount is passed to the adapter. While voCount is null no adapter is created, and the
        // recycler is left with none.
        rankingAdapter = voCount?.let { SHGMNIWRankingAdapter(requireActivity(), list, it) }
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    private fun updateRanking(updateRequest: UpdateRankingRequest, id: Int) {
        val dao = EntitlementApplicationRankingDao()
        // The DAO is called only when both the reason and the rank are non-null. A null or false
        // status shows the not-updated toast.
        val status: Boolean? = updateRequest.request?.reason?.let { reason ->
            updateRequest.request?.rank?.let { rank ->
                dao.updateApplicationShgRanking(
                    requireActivity(), userDetails, id, rank, reason
                )
            }
        }
        if (status == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_updated),
                Toast.LENGTH_SHORT
            ).show()
            // After a successful save, the ranking is revalidated first. The submit button is then
            // recomputed from the new counts and the list is reloaded, so both reflect the
            // revalidation.
            entitlements?.id?.toIntOrNull()?.let { mappingId ->
                shgId.toIntOrNull()?.let { shgId ->
                    validateAfterEditAndDelete(mappingId, shgId, userDetails)
                }
            }
            enableDisableSubmitButton()
            getGroupRankings()

        } else {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_rank_not_updated),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    private fun submitToVo() {
        val id = entitlements?.id
        val dao = EntitlementApplicationRankingDao()
        // Validates the whole SHG ranking for this entitlement through the DAO with the level tag
        // "shg".
        val status: Boolean? = id?.toIntOrNull()?.let {
            shgId.toIntOrNull()?.let { it1 ->
                dao.validateRanking(
                    requireActivity(),
                    userDetails,
                    it,
                    it1,
                    "shg"
                )
            }
        }
        if (status == true) {
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_success),
                Toast.LENGTH_SHORT
            ).show()
            enableDisableSubmitButton()
        } else {
            // Both a false result and a null one (from ids that do not parse) show the
            // duplicate-ranking message.
            Toast.makeText(
                requireActivity(),
                getString(R.string.msg_ranking_valid_duplicate),
                Toast.LENGTH_SHORT
            ).show()
        }


    }

    private fun validateAfterEditAndDelete(mappingId: Int, shgId: Int, userDetails: UserDetails) {
        // Rechecks the rankings after a rank change. Its return value is not used; updateRanking
        // sees the effect through the counts read in enableDisableSubmitButton.
        EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            mappingId,
            shgId,
            "shg"
        )
    }

    private fun enableDisableSubmitButton() {
        // Applies the enabled, yellow Please Validate look first, then replaces it once the counts
        // are known.
        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.yellow_700
            )
        )
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)

        val dao = EntitlementApplicationRankingDao()
        var validatedCount: Int? = null
        var totalCount: Int? = null

        // Both counts are null when the entitlement id or shgId does not parse, and a null count
        // is treated as 0 below.
        validatedCount = entitlements?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                dao.getValidatedShgApplCountByEntId(
                    requireActivity(),
                    userDetails,
                    orgId,
                    entId
                )
            }
        }

        totalCount = entitlements?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let { orgId ->
                dao.getValidatedShgTotalCountByEntId(
                    requireActivity(),
                    userDetails,
                    orgId,
                    entId
                )
            }
        }

        var validatedID = 0
        var total = 0
        validatedID = validatedCount ?: 0
        total = totalCount ?: 0
        // Example: 3 validated out of 5 keeps the button enabled and yellow. 5 out of 5, or 0 out
        // of 0 when the counts are missing, disables it and shows it green as validated.
        if (validatedID < total) {
            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.yellow_700
                )
            )
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        } else {
            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.green_500
                )
            )
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }

    }

}

/*
 * Lists the entitlement applications of one scheme for the current VO so they can be ranked,
 * edited, viewed or deleted, and runs validation of that ranking. The scheme and origin reach the
 * fragment through companion fields set by newInstance, and onCreateView loads the user details
 * and VO id before building views and loading the list. Deleting goes through the application DAO,
 * then re-runs ranking validation, refreshes the submit button and reloads the list. The submit
 * button's state comes from comparing the validated and total application counts read from the
 * ranking DAO.
 */
package com.brarevia.vprp.ui.volevel.fragments.entitlementrankings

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

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.EntitlementApplicationRankingDao
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.adapters.VOAOSRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOAOSRankingFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {




    /**
     * Set in onAttach; onStart calls it without a check, so the host must implement FIListener.
     */
    lateinit var mListener: FIListener
    var btn_submit: Button? = null
    var btn_save: Button? = null
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOAOSRankingAdapter? = null
    var jobCardList : List<JobCardList> = ArrayList()
    lateinit var userDetails: UserDetails
    /**
     * Kept as a string and parsed to Int before every DAO call; if it is not numeric, those calls
     * are skipped.
     */
    lateinit var voId : String

    interface FIListener : FragmentInteractionListener{

    }

    /**
     * Attaching to a host that does not implement FIListener throws a RuntimeException, so
     * mListener is always set once attached.
     */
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
        // Configures the host toolbar every time the fragment becomes visible.
        mListener.apply {

            setToolbarVisibility(true)
            showToolbarBack(true)
            showLangDropDown(false)
            showHome(true, 2)
            setToolbarTitle(getString(R.string.lbl_viewModifyRank))
        }
    }

    /**
     * These fields are shared by all instances and not stored in the arguments bundle, so the most
     * recent newInstance call decides what any instance shows.
     */
    companion object {
        var from : String? = null
        var entitlements : Entitlements? = null

        fun newInstance(fromWhere: String, data: Any): VOAOSRankingFragment {
            // An unchecked cast: passing anything other than Entitlements throws
            // ClassCastException.
            entitlements = data as Entitlements
            from = fromWhere
            return VOAOSRankingFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_entitlement_vo_ranking_aos, container, false)

        // userDetails and voId must be set before initViews and getRankings, because both use them
        // in DAO calls.
        userDetails = getUserDetails(this)
        voId = getVoId(this)

        initTopViewsAndValues(view)
        initViews(view)
        getRankings()

        return view
    }

    private fun initTopViewsAndValues(view: View) {

        val txt_name: TextView = view.findViewById(R.id.txt_name)
        val txt_voName: TextView = view.findViewById(R.id.txt_voName)
        val txt_gpId: TextView = view.findViewById(R.id.txt_gpId)

        // If the preference instance is null, the TextView receives null and shows no text.
        txt_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txt_voName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txt_gpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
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

        txt_scheme_title?.text = entitlements?.entName

        btn_submit?.setOnClickListener(this)
        btn_save?.setOnClickListener(this)

        // gpCount is compared as a string, not a number: "5" and "10" are greater than "0", but
        // "0", "" and "-1" are not. A greater value greys out and disables submit. Otherwise
        // submit is enabled and then recalculated from the counts. A null gpCount leaves the
        // button as inflated.
        if (isAdded) {
            val gpCount = VprpPreference.getInstance()?.getString(context, "gp_count")
            if (gpCount != null) {
                if (gpCount > "0") {
                    btn_submit?.setBackgroundResource(R.drawable.round_button_grey)
                    btn_submit?.isEnabled = false
                } else {
                    btn_submit?.setBackgroundResource(R.drawable.round_button)
                    btn_submit?.isEnabled = true
                    enableDisableSubmitButton()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){

           // Submitting runs the ranking validation in submitToVo.
           R.id.btn_submit ->{
              submitToVo()
            }
        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

        val application = data as EntitlementApplication
        // An application owned by this VO (orgId equals voId) opens in "Ranking" mode; any other
        // opens read-only as "View". Example: voId "7" and orgId 7 give "Ranking".
        val openAs = if (voId == application.orgId.toString())
            "Ranking"
        else
            "View"


        when(itemId){

            R.id.img_delete ->{
                deleteAlert(application)
            }
            R.id.img_editLayout ->{
                navigationManager?.open(VOEntitlementAOSFragment.newInstance(openAs, entitlements, application), true)
            }

        }
    }

    /**
     * Deletion happens only when the user confirms and the application has a non-null id.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {

        val builder = AlertDialog.Builder(requireActivity())

        // Display a message on alert dialog
        builder.setMessage(getString(R.string.msg_delete))

        // Set a positive button and its click listener on alert dialog
        builder.setPositiveButton(getString(R.string.lbl_yes)){dialog, which ->
            applicationData.id?.let { deleteBeneficiary(it) }

        }


        // Display a negative button on alert dialog
        builder.setNegativeButton(getString(R.string.lbl_no)){dialog,which ->
            dialog.dismiss()
        }

        // Finally, make the alert dialog using builder
        val dialog: AlertDialog = builder.create()

        // Display the alert dialog on app interface
        dialog.show()
    }

    /**
     * The order matters. The row is deleted first, then the ranking is revalidated for the
     * remaining applications. Only after that is the button recounted and the list reloaded, so
     * both reflect the deletion.
     */
    private fun deleteBeneficiary(aplId : Int) {

        var aos_id = entitlements?.id
        val appDao = EntitlementApplicationDao()
        appDao.deleteEntitlementApplication(requireActivity(), userDetails, aplId)

        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()

        // Revalidation is skipped if either the scheme id or voId is not numeric.
        aos_id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { orgId ->
                validateAfterEditAndDelete(entId, orgId, userDetails)
            }
        }
        enableDisableSubmitButton()

        getRankings()
    }

    /**
     * Queries the applications for this scheme and VO. If either id is missing or not numeric, the
     * current adapter is left unchanged. Example: entitlements.id "12" and voId "7" query entId 12
     * and orgId 7.
     */
    private fun getRankings() {

        var beneficiaries: List<EntitlementApplication>? = null
        val dao = EntitlementApplicationDao()
        var ent_id = entitlements?.id

        if(ent_id != null)
        {
            val orgId = voId.toIntOrNull()
            val entId = ent_id.toIntOrNull()
            if (orgId != null && entId != null) {
                beneficiaries = dao.getEntitlementSchemeApplications(
                    requireActivity(),
                    userDetails,
                    entId,
                    orgId,
                    0,
                    false,
                    "vo")
            }
        }

        if(beneficiaries != null)
        {
            setAdapter(beneficiaries)
        }
    }

    /**
     * A new adapter is built on every load rather than updating the old one. The fragment
     * registers as its listener to receive delete and edit taps.
     */
    private fun setAdapter(it: List<EntitlementApplication>) {

        rankingAdapter = VOAOSRankingAdapter(requireActivity(), it)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }
    /**
     * Any result other than true, including null when the ids can't be parsed, shows the duplicate
     * message. Only on success is the button state recalculated.
     */
    private fun submitToVo() {

        var isValid: Boolean? = null
        val dao = EntitlementApplicationRankingDao()

        var ent_id = entitlements?.id

        if(ent_id != null)
        {
            val orgId = voId.toIntOrNull()
            val entId = ent_id.toIntOrNull()
            if (orgId != null && entId != null) {
                isValid = dao.validateWithoutRanking(
                    requireActivity(),
                    userDetails,
                    entId,
                    orgId,
                    "vo")
            }
        }

        if(isValid == true)
        {
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_success), Toast.LENGTH_SHORT).show()
            enableDisableSubmitButton()
        }

        else
            Toast.makeText(requireActivity(), getString(R.string.msg_ranking_valid_duplicate), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reruns ranking validation for the scheme and VO so that the remaining rankings stay
     * consistent after an edit or delete.
     */
    private fun validateAfterEditAndDelete(entId: Int, orgId: Int, userDetails: UserDetails) {

        val dao = EntitlementApplicationRankingDao()
        dao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, orgId, "vo")

    }

    /**
     * First shows the "please validate" state, then decides the final state from the two counts.
     */
    private fun enableDisableSubmitButton() {

        btn_submit?.isEnabled = true
        btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
        btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        val rankingDao = EntitlementApplicationRankingDao()


        var entId = entitlements?.id
        var orgId = voId


        // Null when the scheme id is null or either id is not numeric. Both count queries take
        // orgId before entId.
        val countValidated = entId?.let {
            orgId.toIntOrNull()?.let { orgIdInt ->
                entId.toIntOrNull()?.let { entIdInt ->
                    rankingDao.getValidatedVoApplCountByEntId(requireActivity(), userDetails,
                        orgIdInt,
                        entIdInt
                    )
                }
            }
        }

        val countTotal = entId?.let {
            entId.toIntOrNull()?.let { entIdInt ->
                orgId.toIntOrNull()?.let { orgIdInt ->
                    rankingDao.getValidatedVoApplTotalCount(requireActivity(), userDetails,
                        orgIdInt,
                        entIdInt
                    )
                }
            }
        }

        // Missing counts become 0, so 0 < 0 is false and the button ends disabled and green.
        // Example: 3 validated of 5 keeps it yellow and enabled, while 5 of 5 turns it green with
        // the success label.
        if ((countValidated ?: 0) < (countTotal ?: 0)) {

            btn_submit?.isEnabled = true
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.yellow_700))
            btn_submit?.text = resources.getString(R.string.lblPleaseValidate)
        } else
        {

            btn_submit?.isEnabled = false
            btn_submit?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green_500))
            btn_submit?.text = resources.getString(R.string.lblSuccessfullyValidated)
        }
    }
}

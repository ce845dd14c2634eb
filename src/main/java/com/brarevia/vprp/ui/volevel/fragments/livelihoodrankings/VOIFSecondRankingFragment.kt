/*
 * Shows the entitlement applications one member holds under one livelihood entitlement, and lets
 * the user delete or edit each one. newInstance puts its arguments in companion fields, and
 * onCreateView reads them. onCreateView then fills the header from preferences, sets up the list
 * and loads the applications with one of two DAO queries, chosen by isFromVo. The adapter sends
 * taps back to onListItemSelected. A delete asks for confirmation, removes the record, revalidates
 * the VO rankings and reloads the list, while an edit opens a form fragment chosen by the
 * entitlement's sno. newInstance must run before this fragment is shown, and the host activity
 * must implement FIListener.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.adapters.VOIFSecondRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHIFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIMEFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId
import java.util.ArrayList
import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOIFSecondRankingFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var voId: String
    /**
     * Set in onAttach before any lifecycle callback that uses it, so onStart can dereference it
     * without a check.
     */
    lateinit var mListener: FIListener
    var jobCardList: MutableList<JobCardList> = ArrayList()
    var rankingAdapter: VOIFSecondRankingAdapter? = null
    lateinit var userDetails: UserDetails

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.let {
            // Attaching to a host that does not implement FIListener fails at once with a
            // RuntimeException, so the lateinit listener is never left unset.
            if (it is FIListener) {
                mListener = it
            } else {
                throw RuntimeException(requireContext().toString() + " must implement FIListener")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the toolbar is set up again when the user returns to this screen
        // from an edit form.
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_livelihood_vo_second_ranking_if,
            container, false
        )
        // Both lateinit fields must be set before the loads below, because every DAO call here
        // uses userDetails and voId.
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(view)
        initViews(view)

        // Comparing with true covers the nullable Boolean, so both false and null take the SHG
        // branch. Nothing loads if applications or its memId is null.
        if (isFromVo == true) {
            applications?.memId?.let { getRankingsByMemberId(it) }
        } else {
            applications?.memId?.let {
                // A null orgId is passed to the query as -1.
                getNonShgSummaryByMemberIdForShg(it, applications?.orgId ?: -1)
            }
        }

        return view
    }

    private fun initTopViewsAndValues(root: View) {
        val txtName: TextView = root.findViewById(R.id.txt_name)
        val txtGpId: TextView = root.findViewById(R.id.txt_gpId)
        val txtVoName: TextView = root.findViewById(R.id.txt_voName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtVoName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txtGpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_memberName = root.findViewById(R.id.txt_memberName)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(
            requireActivity()
        )
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        // Reads the companion fields, so it shows whatever the latest newInstance call stored.
        txt_scheme_title?.text = livelihoods?.entName
        // Shows the first beneficiary only; an empty beneficiaries list shows no name.
        txt_memberName?.text = applications?.beneficiaries?.getOrNull(0)?.member?.memberName
    }

    override fun onClick(view: View?) {
        when (view?.id) {

        }
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        // Expects the adapter to pass an EntitlementApplication; any other type throws
        // ClassCastException here.
        val applicationData: EntitlementApplication = data as EntitlementApplication
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }

            R.id.img_editLayout -> {
                // sno is compared as a string: "1" opens the IF form and "3" opens the AHI form.
                // Any other value, including null, opens the IME form; for example, "2" goes to
                // IME.
                when (livelihoods?.sno) {
                    "1" -> {
                        navigationManager?.open(
                            VOLivelihoodIFFragment.newInstance(
                                from,
                                livelihoods,
                                applicationData
                            ), true
                        )
                    }

                    "3" -> {
                        navigationManager?.open(
                            VOLivelihoodAHIFragment.newInstance(
                                from,
                                livelihoods,
                                applicationData
                            ), true
                        )
                    }

                    else -> {
                        navigationManager?.open(
                            VOLivelihoodIMEFragment.newInstance(
                                from,
                                livelihoods,
                                applicationData
                            ), true
                        )
                    }
                }
            }
        }
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        // Deletes only when the record has an id, so an unsaved application with a null id is left
        // in place.
        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    interface FIListener : FragmentInteractionListener

    /**
     * Both the entitlement id and voId are parsed as integers. If either is not numeric, the query
     * is skipped and the current list is left as it is.
     */
    private fun getRankingsByMemberId(memberID: Int) {
        val entId = livelihoods?.id?.toIntOrNull()
        val voIdValue = voId.toIntOrNull()
        val applications = if (entId != null && voIdValue != null) {
            // Runs the VO-level query for individual (isGroup = false) applications, with
            // nonMemberReq = true.
            EntitlementApplicationDao().getVoEntitlementApplications(
                requireActivity(),
                userDetails,
                entId,
                voIdValue,
                memberID,
                isGroup = false,
                nonMemberReq = true
            )
        } else {
            null
        }

        // A null result keeps the previous adapter, so the screen shows the last list it loaded
        // rather than clearing.
        if (applications != null) {
            setAdapter(applications)
        }
    }

    /**
     * Used when the screen was not opened from the VO level. It filters by the application's orgId
     * instead of the VO id, so only the entitlement id needs to parse.
     */
    private fun getNonShgSummaryByMemberIdForShg(memberID: Int, orgId: Int) {
        val entId = livelihoods?.id?.toIntOrNull()
        val applications = if (entId != null) {
            EntitlementApplicationDao().getEntitlementApplications(
                requireActivity(),
                userDetails,
                entId,
                orgId,
                memberID,
                isGroup = false
            )
        } else {
            null
        }
        if (applications != null) {
            setAdapter(applications)
        }
    }

    private fun setAdapter(applications: List<EntitlementApplication>) {
        // Builds a new adapter on each load instead of updating the old one; this is how a reload
        // after a delete replaces the rows.
        rankingAdapter = VOIFSecondRankingAdapter(requireActivity(), applications)
        // Routes row taps to onListItemSelected and long taps to onListItemLongCLickListner.
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    private fun deleteBeneficiary(id: Int) {
        // The steps run in this order: delete, toast, revalidate rankings, reload the list. The
        // reload happens after revalidation, so the list reflects the state that revalidation
        // leaves.
        val entIdText = livelihoods?.id
        EntitlementApplicationDao().deleteEntitlementApplication(
            requireActivity(),
            userDetails,
            id
        )
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Revalidation is skipped when the entitlement id or voId is null or not numeric, but the
        // list still reloads below.
        if (entIdText != null) {
            val voIdValue = voId.toIntOrNull()
            val entId = entIdText.toIntOrNull()
            if (voIdValue != null && entId != null) {
                validateAfterEditAndDelete(entId, voIdValue, userDetails)
            }
        }
        // Uses the same branch choice as onCreateView, so the reload queries the same source that
        // filled the list.
        if (isFromVo == true) {
            applications?.memId?.let { getRankingsByMemberId(it) }
        } else {
            applications?.memId?.let {
                getNonShgSummaryByMemberIdForShg(it, applications?.orgId ?: -1)
            }
        }
    }

    /**
     * The voId parameter shadows the String field; callers pass the parsed integer.
     */
    private fun validateAfterEditAndDelete(entId: Int, voId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        // Revalidates rankings in the "vo" category for this entitlement and VO after an edit or
        // delete.
        entitlementApplicationRankingDao.validateRankingAfterEditAndDelete(
            requireActivity(),
            userDetails,
            entId,
            voId,
            rankingCategory = "vo"
        )
    }

    companion object {
        /**
         * These fields are read by onCreateView, initViews, onListItemSelected and
         * deleteBeneficiary, so they must hold values before the view is created.
         */
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        var isFromVo: Boolean? = false

        // State is kept in the companion and shared by every instance of this screen.
        fun newInstance(
            fromWhere: String,
            data: Any?,
            data2: Any?,
            isVo: Boolean,
        ): VOIFSecondRankingFragment {
            // Both casts are to non-null types: a null value, or an object of another type, throws
            // here before any field is set.
            livelihoods = data as Entitlements
            applications = data2 as EntitlementApplication
            from = fromWhere
            isFromVo = isVo
            return VOIFSecondRankingFragment()
        }
    }
}

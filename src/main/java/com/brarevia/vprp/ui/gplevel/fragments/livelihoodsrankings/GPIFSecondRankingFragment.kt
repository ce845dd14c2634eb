/*
 * Shows one member's applications for an individual livelihood at GP level and lets the user view
 * or delete each of them. newInstance stores the livelihood, the chosen application and the
 * request flag in companion fields. onCreateView then reads the user and the GP id, fills the
 * header from those fields and loads the list through getRankings. Row taps come back through
 * onListItemSelected: the edit icon opens a livelihood screen chosen by sno. The delete icon asks
 * for confirmation, deletes the application, re-checks the GP ranking and reloads the list through
 * getRankings.
 */
package com.brarevia.vprp.ui.gplevel.fragments.livelihoodsrankings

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
import com.brarevia.vprp.ui.gplevel.adapters.GPIFSecondRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodAHIFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodIFFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodIMEFragment
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener

/**
 * The applications of one member for an individual livelihood, opened from GPIFRankingFragment;
 * rows open the livelihood screen in view mode or delete the application.
 */
class GPIFSecondRankingFragment : BaseFragment(), OnListItemSelectListener {
    var txt_scheme_title: TextView? = null
    var txt_memberName: TextView? = null
    var recycler_ranking: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    /**
     * Set in onCreateView and kept as text; getRankings and deleteBeneficiary use it only when it
     * parses as a number.
     */
    lateinit var gpId: String
    lateinit var mListener: FIListener
    var rankingAdapter: GPIFSecondRankingAdapter? = null
    lateinit var userDetails: UserDetails

    interface FIListener : FragmentInteractionListener

    /**
     * Attaching to a host that does not implement FIListener throws, so every host activity must
     * implement it.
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
     * Runs on every start, so the toolbar is set up again each time the user comes back to this
     * screen.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 3)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(
            R.layout.fragment_livelihood_gp_second_ranking_if,
            container, false
        )
        // userDetails and gpId must be set before the queries below, which read them.
        userDetails = getUserDetails()
        gpId = getGpId()
        initViews(view)
        // With no application, or an application without a memId, the list is never loaded and
        // stays empty.
        applications?.memId?.let { getRankings(it) }
        return view
    }

    private fun initViews(root: View) {
        txt_scheme_title = root.findViewById(R.id.txt_scheme_title)
        txt_memberName = root.findViewById(R.id.txt_memberName)
        recycler_ranking = root.findViewById(R.id.recycler_ranking)

        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = DefaultItemAnimator()

        txt_scheme_title?.text = livelihoods?.entName
        // Shows the first beneficiary only.
        txt_memberName?.text = applications?.beneficiaries?.firstOrNull()?.member?.memberName
    }

    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData: EntitlementApplication = data as EntitlementApplication
        // Taps on any other view of the row fall through and do nothing.
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }

            R.id.img_editLayout -> {
                // sno "1" opens the IF screen, "3" the AHI screen, and any other value the IME
                // screen, all in view mode.
                val livelihood = livelihoods ?: return
                when (livelihood.sno) {
                    "1" -> navigationManager?.open(
                        GPLivelihoodIFFragment.newInstance("View", livelihood, applicationData),
                        true
                    )

                    "3" -> navigationManager?.open(
                        GPLivelihoodAHIFragment.newInstance("View", livelihood, applicationData),
                        true
                    )

                    else -> navigationManager?.open(
                        GPLivelihoodIMEFragment.newInstance("View", livelihood, applicationData),
                        true
                    )
                }
            }
        }
    }

    /**
     * Long presses are ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        // The delete runs only when the application has an id; otherwise Yes just closes the
        // dialog.
        builder.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        builder.setNegativeButton(getString(R.string.lbl_no)) { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    /**
     * The GP's own requests are read for the GP; a request of another organisation is read for
     * the application's orgId (-1 when it has none).
     */
    private fun getRankings(memberID: Int) {
        // Without a numeric livelihood id, nothing is loaded.
        val entId = livelihoods?.id?.toIntOrNull() ?: return
        // isMyRequest is nullable, so comparing it with true treats null like false and takes the
        // other organisation's branch.
        val list = if (isMyRequest == true) {
            // A gpId that is not a number leaves list null, and the adapter already shown is kept.
            gpId.toIntOrNull()?.let {
                EntitlementApplicationDao().getGpEntitlementApplications(
                    requireActivity(), userDetails, entId, it, memberID, false, false
                )
            }
        } else {
            EntitlementApplicationDao().getEntitlementApplications(
                requireActivity(), userDetails, entId, applications?.orgId ?: -1, memberID, false
            )
        }
        list?.let { setAdapter(it) }
    }

    /**
     * A new adapter replaces the old one on each load, with this fragment as its row listener.
     */
    private fun setAdapter(applications: List<EntitlementApplication>) {
        rankingAdapter = GPIFSecondRankingAdapter(requireActivity(), applications)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * Deletes the row, re-validates the GP ranking of the livelihood, then reloads the list.
     */
    private fun deleteBeneficiary(id: Int) {
        // The row is deleted and the toast is shown before the ranking step, whether or not that
        // step can run.
        EntitlementApplicationDao().deleteEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        val entId = livelihoods?.id?.toIntOrNull()
        val orgId = gpId.toIntOrNull()
        // If either the livelihood id or the GP id is not a number, the ranking is not
        // re-validated, but the list still reloads.
        if (entId != null && orgId != null) {
            EntitlementApplicationRankingDao().validateRankingAfterEditAndDelete(
                requireActivity(), userDetails, entId, orgId, "gp"
            )
        }
        // Reloads for the member of the application passed to newInstance, not for the row that
        // was just deleted.
        applications?.memId?.let { getRankings(it) }
    }

    /**
     * Screen inputs live in the companion, as in the other ranking screens of this level.
     */
    companion object {
        /**
         * Companion fields are shared by every instance, so a later newInstance call changes what
         * an earlier screen reads when it reloads.
         */
        var livelihoods: Entitlements? = null
        var applications: EntitlementApplication? = null
        var from: String? = null
        var isMyRequest: Boolean? = false

        /**
         * data must be an Entitlements and data2 an EntitlementApplication; any other type throws
         * ClassCastException before the fragment is created.
         */
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any,
            isMy: Boolean
        ): GPIFSecondRankingFragment {
            livelihoods = data as Entitlements
            applications = data2 as EntitlementApplication
            from = fromWhere
            isMyRequest = isMy
            return GPIFSecondRankingFragment()
        }
    }
}

/*
 * Lists the entitlement applications grouped under one selected application for a gram panchayat,
 * read from the offline store, and lets the user view or delete each one. newInstance puts the
 * entitlement, the selected application and a source label into companion fields. onCreateView
 * reads those fields to fill the header, set up the RecyclerView and load the rows, and the
 * adapter reports row taps back through onListItemSelected. An edit tap opens one of three view
 * screens chosen by the entitlement's sno, and a delete tap asks for confirmation, removes the
 * record, revalidates the ranking and navigates back.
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
import com.brarevia.vprp.ui.gplevel.adapters.GPGFSecondRankingAdapter
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodAHGFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodGFFragment
import com.brarevia.vprp.ui.gplevel.fragments.livelihoods.GPLivelihoodGMEFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getGpId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class GPGFSecondRankingFragment : BaseFragment(), OnListItemSelectListener {

    /**
     * Set in onAttach, which throws when the host is not an FIListener, so code that runs after
     * attachment can rely on it.
     */
    lateinit var mListener: FIListener
    var txt_scheme_title: TextView? = null
    var recycler_ranking: RecyclerView? = null
    var rankingAdapter: GPGFSecondRankingAdapter? = null
    lateinit var gpId: String
    var jobCardList: MutableList<JobCardList> = mutableListOf()
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var userDetails: UserDetails

    /**
     * These fields are shared by every instance: each newInstance call overwrites them, and any
     * instance created later reads whatever the most recent call stored.
     */
    companion object {
        var livelihoods: Entitlements? = null
        var application: EntitlementApplication? = null
        var from: String? = null
        fun newInstance(
            fromWhere: String,
            data: Any,
            data2: Any
        ): GPGFSecondRankingFragment {

            // Because data is a non-null Any, the cast succeeds only for an Entitlements instance
            // and throws ClassCastException for any other type; data2 follows the same rule for
            // EntitlementApplication.
            livelihoods = data as Entitlements?
            application = data2 as EntitlementApplication?
            from = fromWhere
            return GPGFSecondRankingFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    override fun onStart() {
        super.onStart()

        mListener?.setToolbarVisibility(true)
        mListener?.showToolbarBack(true)
        mListener?.showLangDropDown(false)
        mListener?.showHome(true, 3)

        val title = getString(R.string.lbl_viewModify)
        mListener?.setToolbarTitle(title)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_livelihood_gp_second_ranking_gf, container, false)

        // Both lateinit values are assigned before getRankings, which reads them; moving the call
        // above these lines would throw UninitializedPropertyAccessException.
        gpId = getGpId()
        userDetails = getUserDetails()
        initTopViewsAndValues(view)
        initViews(view)
        // Rows load only when the application passed to newInstance has a non-null id; otherwise
        // the list has no adapter and stays empty.
        application?.id?.let { getRankings(it) }

        return view
    }

    private fun initTopViewsAndValues( root:View?) {
        val txt_vo = root!!.findViewById<View>(R.id.txt_name) as TextView
        val gp_name = root.findViewById<View>(R.id.gp_name) as TextView

        // Header values come from stored preference strings, and a missing preference instance
        // leaves the text null.
        txt_vo.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name");
        gp_name.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_name");
    }

    private fun initViews(root: View?) {
        txt_scheme_title = root!!.findViewById<View>(R.id.txt_scheme_title) as TextView?
        recycler_ranking = root.findViewById<View>(R.id.recycler_ranking) as RecyclerView?
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.setLayoutManager(mlayoutManager)
        recycler_ranking?.setItemAnimator(DefaultItemAnimator())

        // Shows the entitlement's name, or null when newInstance was given no entitlement.
        txt_scheme_title?.text = livelihoods?.entName
    }

    override fun onListItemSelected(itemId: Int, data: Any) {

        val applicationData = data as EntitlementApplication
        // itemId is the id of the tapped view inside the row, and ids other than these two do
        // nothing.
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }

            R.id.img_editLayout -> {

                // The result of this comparison is not used; the view screen opens for every item
                gpId == applicationData.orgId.toString()

                // Chooses the screen by sno: "2" opens the GF view, "4" the AHG view, and any
                // other value, null included, the GME view. Each opens in "View" mode and needs
                // livelihoods to be non-null for the cast.
                when (livelihoods?.sno) {
                    "2" -> {
                        navigationManager?.let {
                            it.open(
                                GPLivelihoodGFFragment.newInstance(
                                    "View",
                                    livelihoods as Entitlements,
                                    applicationData
                                ), true
                            )
                        }
                    }
                    "4" -> {
                        navigationManager?.let {
                            it.open(
                                GPLivelihoodAHGFragment.newInstance(
                                    "View",
                                    livelihoods as Entitlements,
                                    applicationData
                                ), true
                            )
                        }
                    }
                    else -> {
                        navigationManager?.let {
                            it.open(
                                GPLivelihoodGMEFragment.newInstance(
                                    "View",
                                    livelihoods as Entitlements,
                                    applicationData
                                ), true
                            )
                        }
                    }
                }
            }
        }
    }

    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        // Deletion runs only when the application has an id, and a record with a null id is left
        // untouched.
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

    interface FIListener : FragmentInteractionListener {}

    /**
     * Both ids are stored as strings and parsed here. If either fails to parse (for example "12a"
     * gives null), no query runs and no adapter is attached.
     */
    private fun getRankings(applId: Int) {

        val dao = EntitlementApplicationDao()
        var applications: List<EntitlementApplication>? = null

        val entitlementId = livelihoods?.id?.toIntOrNull()
        val orgId = gpId.toIntOrNull()

        if (entitlementId != null && orgId != null) {
            applications = dao.getGpEntitlementGroupApplications(
                requireActivity(),
                userDetails,
                entitlementId,
                orgId,
                applId,
                false,
            )
        }

        // A null result from the DAO leaves the current adapter in place, while an empty list
        // still builds an adapter with no rows.
        applications?.let { setAdapter(it) }
    }

    /**
     * Each call builds a new adapter, registers this fragment as its tap listener and replaces any
     * adapter already set.
     */
    private fun setAdapter(applications: List<EntitlementApplication>) {
        rankingAdapter = GPGFSecondRankingAdapter(requireActivity(), applications)
        rankingAdapter!!.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * After the delete, the screen goes back instead of refreshing this list, so the rows shown
     * earlier are not updated here.
     */
    private fun deleteBeneficiary(id: Int) {
        val livelihoodId= livelihoods?.id
        val dao = EntitlementApplicationDao()

        // Deletes the tapped row, using the id passed from the dialog.
        dao.deleteEntitlementApplication(requireActivity(),userDetails, id)

        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Ranking revalidation runs only when both the entitlement id and gpId parse as integers;
        // otherwise the delete stands and no revalidation runs.
        livelihoodId?.toIntOrNull()
            ?.let { entId -> gpId.toIntOrNull()?.let { validateAfterEditAndDelete(entId, it, userDetails) } }
        navigationManager?.navigateBack()

    }

    /**
     * Passes the fixed group type "shg" along with the entitlement and org ids to the ranking DAO.
     */
    private fun validateAfterEditAndDelete( entId: Int, orgId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        entitlementApplicationRankingDao.validateRankingAfterEditAndDelete(requireActivity(),userDetails,entId, orgId,
            "shg",)
    }
}

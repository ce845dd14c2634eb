/*
 * Lists the entitlement applications tied to one livelihood scheme and one application id, read
 * from the offline store, and lets the user open a row for editing or delete it. newInstance puts
 * the scheme, the application and the origin into companion fields, and onCreateView reads them
 * later. So newInstance must run before the view is created, and every instance of this fragment
 * shares those values. onCreateView fills the header from preferences, sets up the list, then
 * getRankings loads rows into an adapter whose taps come back through onListItemSelected. A
 * confirmed delete removes the record, revalidates the ranking for the scheme and VO, then
 * navigates back.
 */
package com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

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
import com.brarevia.vprp.ui.volevel.adapters.VOGFSecondRankingAdapter
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHGFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGMEFragment
import com.brarevia.vprp.ui.volevel.models.JobCardList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

class VOGFSecondRankingFragment : BaseFragment(), OnListItemSelectListener {

    lateinit var mListener: FIListener
    lateinit var mlayoutManager: LinearLayoutManager
    var rankingAdapter: VOGFSecondRankingAdapter? = null
    var jobCardList: List<JobCardList> = ArrayList()
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    var recycler_ranking: RecyclerView? = null
    var txt_scheme_title: TextView? = null

    interface FIListener : FragmentInteractionListener {}

    /**
     * The host activity must implement FIListener or this throws; mListener is lateinit and is
     * first used in onStart, so that check has to pass before the fragment starts.
     */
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
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle(getString(R.string.lbl_viewModify))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // userDetails and voId are set here, before any helper that reads them runs, since both
        // are lateinit.
        val rootView = inflater.inflate(R.layout.fragment_livelihood_vo_second_ranking_gf, container, false)
        userDetails = getUserDetails()
        voId = getVoId()
        initTopViewsAndValues(rootView)
        initViews(rootView)
        // When no application or no application id was passed to newInstance, nothing is loaded
        // and the list stays empty.
        application?.id?.let { applId -> getRankings(applId) }
        return rootView
    }

    private fun initViews(rootView: View) {
        txt_scheme_title = rootView.findViewById(R.id.txt_scheme_title)
        recycler_ranking = rootView.findViewById(R.id.recycler_ranking)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_ranking?.hasFixedSize()
        recycler_ranking?.layoutManager = mlayoutManager
        recycler_ranking?.itemAnimator = androidx.recyclerview.widget.DefaultItemAnimator()
        txt_scheme_title?.text = livelihoods?.entName
    }

    private fun initTopViewsAndValues(rootView: View) {
        val txtName = rootView.findViewById<TextView>(R.id.txt_name)
        val txtGpId = rootView.findViewById<TextView>(R.id.txt_gpId)
        val txtVoName = rootView.findViewById<TextView>(R.id.txt_voName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtVoName.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txtGpId.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")
    }

    /**
     * itemId is the id of the tapped view inside the row, and data is cast to
     * EntitlementApplication, so the adapter must pass that type.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val applicationData = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                // A row whose orgId matches this VO opens in "Ranking" mode, and any other row
                // opens in "View" mode. For example, voId "12" and orgId 12 give "Ranking", while
                // orgId 15 gives "View".
                val fromWhere = if (voId == applicationData.orgId.toString()) "Ranking" else "View"
                // Scheme sno "2" opens the GF form and "4" opens the AHG form. Every other value,
                // including a null scheme, falls through to the GME form.
                when (livelihoods?.sno) {
                    "2" -> {
                        navigationManager?.open(VOLivelihoodGFFragment.newInstance(fromWhere, livelihoods, applicationData), false)
                    }
                    "4" -> {
                        navigationManager?.open(VOLivelihoodAHGFragment.newInstance(fromWhere, livelihoods, applicationData), false)
                    }
                    else -> {
                        navigationManager?.open(VOLivelihoodGMEFragment.newInstance(fromWhere, livelihoods, applicationData), false)
                    }
                }
            }
            R.id.img_delete -> {
                deleteAlert(applicationData)
            }
        }
    }

    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    /**
     * The record is deleted only when the user taps yes and the application has a non-null id.
     * Tapping no just closes the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.msg_delete))
        alertDialog.setPositiveButton(
            getString(R.string.lbl_yes),
            DialogInterface.OnClickListener { _, _ ->
                applicationData.id?.let { deleteBeneficiary(it) }
            })
        alertDialog.setNegativeButton(
            getString(R.string.lbl_no),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            })
        val alert: AlertDialog = alertDialog.create()
        alert.show()
    }

    /**
     * The query runs only when both the scheme id and voId parse as integers. If either is missing
     * or non-numeric, for example voId "abc", entitlementApplications stays null and no adapter is
     * attached.
     */
    private fun getRankings(applId: Int) {
        val livelihoodId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        var entitlementApplications: List<EntitlementApplication>? = null
        livelihoodId?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { voIdValue ->
                entitlementApplications = entitlementApplicationDao.getVoEntitlementGroupApplications(
                    requireActivity(),
                    userDetails,
                    entId,
                    voIdValue,
                    applId,
                    false,
                    false
                )
            }
        }
        entitlementApplications?.let { setAdapter(it) }
    }

    private fun setAdapter(entitlementApplications: List<EntitlementApplication>) {
        // A new adapter is built on each call, and registering this fragment as its listener is
        // what routes row taps to onListItemSelected.
        rankingAdapter = VOGFSecondRankingAdapter(requireActivity(), entitlementApplications)
        rankingAdapter?.setListener(this)
        recycler_ranking?.adapter = rankingAdapter
    }

    /**
     * The toast is shown as soon as the delete call returns, whatever the later steps do.
     */
    private fun deleteBeneficiary(applId: Int) {
        val entLevelId = livelihoods?.id
        val entitlementApplicationDao = EntitlementApplicationDao()
        // Removes the tapped row, then leaves the screen
        entitlementApplicationDao.deleteEntitlementApplication(requireActivity(), userDetails, applId)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Ranking revalidation runs only when both the scheme id and voId parse as integers;
        // otherwise the delete stands without it.
        if (entLevelId != null) {
            voId.toIntOrNull()?.let { voIdValue ->
                entLevelId.toIntOrNull()?.let { entId ->
                    validateAfterEditAndDelete(entId, voIdValue, userDetails)
                }
            }
        }
        // Leaving the screen replaces refreshing the list in place, so the deleted row is never
        // redrawn here.
        navigationManager?.navigateBack()
    }

    private fun validateAfterEditAndDelete(entId: Int, voId: Int, userDetails: UserDetails) {
        val entitlementApplicationRankingDao = EntitlementApplicationRankingDao()
        // The revalidation is scoped to this scheme and VO and always passes the "shg" literal.
        entitlementApplicationRankingDao.validateRankingAfterEditAndDelete(requireActivity(), userDetails, entId, voId, "shg")
    }

    companion object {
        /**
         * These are static, so opening a second instance through newInstance overwrites the values
         * that any existing instance reads.
         */
        var livelihoods: Entitlements? = null
        var application: EntitlementApplication? = null
        var from: String? = null
        /**
         * data must be a non-null Entitlements and data2 a non-null EntitlementApplication, since
         * a null or other-typed argument makes the cast throw before any fragment is created.
         */
        fun newInstance(fromWhere: String, data: Any?, data2: Any?): VOGFSecondRankingFragment {
            livelihoods = data as Entitlements
            application = data2 as EntitlementApplication
            from = fromWhere
            return VOGFSecondRankingFragment()
        }
    }
}

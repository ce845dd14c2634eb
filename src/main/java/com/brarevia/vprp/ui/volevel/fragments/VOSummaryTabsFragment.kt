/*
 * Shows summary lists of stored applications for one entitlement or livelihood plan, split into an
 * SHG tab and a non-SHG tab, and sends row and button taps on to edit, delete and reprioritising
 * screens. newInstance puts the chosen Entitlements in companion state, and every method reads
 * that shared value instead of fragment arguments. onCreateView reads the user details and VO id,
 * shows the SHG tab and loads it. onClick switches tabs and picks one of three non-SHG loaders
 * from isGroup and sno. Each loader queries EntitlementApplicationDao and installs a new adapter
 * with this fragment as its listener, so row edits and deletes come back through
 * onListItemSelected.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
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
import com.brarevia.vprp.offline.models.ConsolidatedApplList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.volevel.adapters.NonSHGSummaryAdapter
import com.brarevia.vprp.ui.volevel.adapters.NonSHGSummaryGroupAdapter
import com.brarevia.vprp.ui.volevel.adapters.NonSHGSummaryPmAdapter
import com.brarevia.vprp.ui.volevel.adapters.SHGSummaryAdapter
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOMNJCRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOOPRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlementrankings.VOWithoutRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementAOSFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementDPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementHCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementMGJCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementOPFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMAYGFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementPMSBYFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementRCFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSBMFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.volevel.fragments.entitlements.VOEntitlementWPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOGFRankingFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoodrankings.VOLHPlansFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHGFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodAHIFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGMEFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGNTFPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodGOtherFarmFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIFFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodIMEFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNRMragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodNTFPFragment
import com.brarevia.vprp.ui.volevel.fragments.livelihoods.VOLivelihoodOtherFarmFragment
import com.brarevia.vprp.ui.volevel.models.SummaryList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click listener for its own tab labels and buttons and as the list listener for every
 * adapter it creates, so all interaction on this screen ends up in onClick or onListItemSelected.
 */
class VOSummaryTabsFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onStart and onCreateView, so
     * the toolbar calls in onStart always find it set.
     */
    lateinit var mListener: FIListener
    var recycler_shg_summary: RecyclerView? = null
    var recycler_non_shg_summary: RecyclerView? = null
    var recycler_non_shg_summary_group: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var mlayoutManager2: LinearLayoutManager
    lateinit var mlayoutManager3: LinearLayoutManager
    var txt_shg: TextView? = null
    var txt_non_shg: TextView? = null
    lateinit var userDetails: UserDetails
    /**
     * Kept as text and converted with toIntOrNull by each loader; a value that is not a whole
     * number makes every loader skip its query.
     */
    lateinit var voId: String


    var txt_scheme_title: TextView? = null
    var btn_submit_shg: Button? = null
    var btn_submit_nonShg: Button? = null
    var view_shg: View? = null
    var view_nonShg: View? = null
    var layout_tab: LinearLayout? = null
    var layout_shg_summary: LinearLayout? = null
    var layout_non_shg_summary: LinearLayout? = null
    var layout_non_shg_summary_group: LinearLayout? = null
    var layout_otherSchemes: LinearLayout? = null
    var layout_pmSchemes: LinearLayout? = null
    var btn_reprioritize_shg: Button? = null
    var btn_reprioritize_nonShg: Button? = null
    var btn_reprioritize_nonShgGroup: Button? = null
    var list: List<String>? = null
    var summaryList: MutableList<SummaryList> = ArrayList()
    /**
     * Each adapter field is replaced with a new instance on every load rather than updated in
     * place, so a reload always starts from a fresh query result.
     */
    var shgSummaryAdapter: SHGSummaryAdapter? = null
    var nonSHGSummaryAdapter: NonSHGSummaryAdapter? = null
    var nonSHGSummaryAdapterGroup: NonSHGSummaryGroupAdapter? = null
    var nonSHGSummaryPmAdapter: NonSHGSummaryPmAdapter? = null


    /**
     * These values are static and shared by every instance of the fragment, not stored in its
     * arguments. A later newInstance call overwrites them for any instance still on the back
     * stack, and they last only as long as the process.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        /**
         * Must run before the fragment is shown, because all loaders and navigation read the
         * entitlements it stores.
         */
        fun newInstance(fromWhere: String, data: Any): VOSummaryTabsFragment {
            from = fromWhere
            // The cast throws ClassCastException before any fragment is built when data is not an
            // Entitlements.
            entitlements = data as Entitlements
            return VOSummaryTabsFragment()
        }
    }


    /**
     * Marker type for the host: onAttach accepts only a context that implements it, and the
     * toolbar calls in onStart go through it.
     */
    interface FIListener : FragmentInteractionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast when the host activity does not implement FIListener, so later mListener
        // calls never meet an unassigned field.
        if (context !is FIListener) {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
        mListener = context
    }

    /**
     * Runs on every start, including a return from a screen this fragment opened, so the toolbar
     * title and buttons are reset each time.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 2)
        mListener.setToolbarTitle("VO Summary")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only the SHG recycler is looked up from this layout; the other views are used through
        // safe calls, which do nothing while a view is null.
        val view = inflater.inflate(R.layout.fragment_tabs, container, false)
        // Both values must be read before getShgSummary below, because that loader reads these
        // lateinit fields and would throw if they were still unset.
        userDetails = getUserDetails(this)
        voId = getVoId(this)

        txt_scheme_title?.text = entitlements?.entName

        txt_shg?.setOnClickListener(this)
        txt_non_shg?.setOnClickListener(this)
        txt_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color))
        txt_non_shg?.setTextColor(
            ContextCompat.getColor(
                requireActivity(), R.color.material_on_background_emphasis_medium
            )
        )



        recycler_shg_summary = view.findViewById(R.id.recycler_shg_summary)
        // The layout manager is created fresh for each new view, so a recreated view never shares
        // one with an old view.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_shg_summary?.hasFixedSize()
        recycler_shg_summary?.layoutManager = mlayoutManager
        recycler_shg_summary?.itemAnimator = DefaultItemAnimator()
        btn_submit_shg?.setOnClickListener(this)
        btn_submit_nonShg?.setOnClickListener(this)
        btn_reprioritize_shg?.setOnClickListener(this)
        btn_reprioritize_nonShg?.setOnClickListener(this)
        btn_reprioritize_nonShgGroup?.setOnClickListener(this)

        // The SHG tab is the starting state: its layout and indicator are visible and all three
        // non-SHG layouts are hidden until the non-SHG label is tapped.
        layout_tab?.visibility = View.VISIBLE
        layout_shg_summary?.visibility = View.VISIBLE
        layout_non_shg_summary?.visibility = View.GONE
        layout_non_shg_summary_group?.visibility = View.GONE
        view_shg?.visibility = View.VISIBLE
        view_nonShg?.visibility = View.GONE


        // Loads the SHG list each time the view is created, so returning from another screen shows
        // current database rows.
        getShgSummary()
        return view
    }


    private fun initTopViewsAndValues(root: View) {

        val txtName: TextView = root.findViewById(R.id.txt_name)
        val txtGPID: TextView = root.findViewById(R.id.txt_gpId)
        val txtVO: TextView = root.findViewById(R.id.txt_voName)
        txtName.text = VprpPreference.instance?.getString(requireActivity(), "crp_name")
        txtVO.text = VprpPreference.instance?.getString(requireActivity(), "vo_name")
        txtGPID.text = VprpPreference.instance?.getString(requireActivity(), "gp_num")

    }


    /**
     * The SHG label shows its layout and reloads its list. The non-SHG label picks one of two
     * layouts and loaders from isGroup and sno. Buttons navigate away.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.txt_shg -> {
                txt_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.main_color
                    )
                )
                txt_non_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.material_on_background_emphasis_medium
                    )
                )
                layout_shg_summary?.visibility = View.VISIBLE
                layout_non_shg_summary?.visibility = View.GONE
                layout_non_shg_summary_group?.visibility = View.GONE
                view_shg?.visibility = View.VISIBLE
                view_nonShg?.visibility = View.GONE

                // Reloading on every tap, not only the first, keeps the list current after deletes
                // or edits made elsewhere.
                getShgSummary()
            }
            R.id.txt_non_shg -> {
                txt_non_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.main_color
                    )
                )
                txt_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(), R.color.material_on_background_emphasis_medium
                    )
                )
                // Group plans with sno 2, 4 or 6 fall through these empty branches so they skip
                // the plain non-SHG list; the chain further down shows the group layout and
                // rankings for them.
                if (entitlements?.isGroup == 1 && entitlements?.sno == "2") {

                } else if (entitlements?.isGroup == 1 && entitlements?.sno == "4") {

                } else if (entitlements?.isGroup == 1 && entitlements?.sno == "6") {

                } else {
                    layout_non_shg_summary?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary_group?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    // Among non-group plans, only sno 12 and 13 use the PM layout. For example,
                    // isGroup 0 with sno "13" hides layout_otherSchemes and shows
                    // layout_pmSchemes, while sno "5" does the reverse.
                    if (entitlements?.isGroup == 0 && entitlements?.sno == "12") {

                        layout_otherSchemes?.visibility = View.GONE
                        layout_pmSchemes?.visibility = View.VISIBLE
                    } else if (entitlements?.isGroup == 0 && entitlements?.sno == "13") {

                        layout_otherSchemes?.visibility = View.GONE
                        layout_pmSchemes?.visibility = View.VISIBLE
                    } else {

                        layout_otherSchemes?.visibility = View.VISIBLE
                        layout_pmSchemes?.visibility = View.GONE

                    }
                    // Runs for every case not caught above, including group plans whose sno is not
                    // 2, 4 or 6, which therefore use the plain non-SHG layout.
                    getNonShgSummary()
                }

                // Covers exactly the cases the first chain skipped. For example, isGroup 1 with
                // sno "6" shows layout_non_shg_summary_group, hides the other two layouts and
                // fills the group list through getRankings.
                if (entitlements?.isGroup == 1 && entitlements?.sno == "2") {
                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                } else if (entitlements?.isGroup == 1 && entitlements?.sno == "4") {
                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                } else if (entitlements?.isGroup == 1 && entitlements?.sno == "6") {
                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                }


            }

            // Both submit buttons open the same entitlements screen with the same label; neither
            // saves anything here.
            R.id.btn_submit_shg -> {
                navigationManager?.open(
                    VOEntitlementsFragment.newInstance(
                        getString(R.string.lbl_entitlements)
                    ), true
                )
            }
            R.id.btn_reprioritize_shg -> {
                // let skips navigation entirely when no entitlements are stored.
                entitlements?.let { goToRankings("shg", it) }
            }
            R.id.btn_submit_nonShg -> {
                navigationManager?.open(
                    VOEntitlementsFragment.newInstance(
                        getString(R.string.lbl_entitlements)
                    ), true
                )
            }
            R.id.btn_reprioritize_nonShg -> {
                // A null entitlements value is passed through here; goToRankings then reaches its
                // livelihood branch, matches no sno and opens nothing.
                goToRankings("nonShg",entitlements)
            }
            R.id.btn_reprioritize_nonShgGroup -> {

                goToRankings("nonShg",entitlements)
            }

        }
    }

    /**
     * Handles the edit and delete icons of list rows; the cast throws ClassCastException unless
     * the adapter passed an EntitlementApplication.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val itemData = data as EntitlementApplication
        when (itemId) {
            R.id.img_editLayout -> {
                gotoViews(itemData)
            }

            R.id.img_delete -> {
                deleteAlert(itemData)
            }
        }
    }

    /**
     * Long clicks are accepted from the adapters but have no effect.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * Fills the SHG list with consolidated rows for this VO and plan. The query runs only when the
     * stored entitlements, their id and the VO id are all present and numeric.
     */
    private fun getShgSummary() {

        val dao = EntitlementApplicationDao()
        // Skipped when the VO id or the entitlement id is not numeric
        val consolidatedList: List<ConsolidatedApplList>? =
            entitlements?.id?.let { entitlementId ->
                voId.toIntOrNull()?.let { voIdInt ->
                    entitlementId.toIntOrNull()?.let { entitlementIdInt ->
                        dao.getVoConsolidatedList(
                            requireActivity(),
                            userDetails,
                            voIdInt,
                            entitlementIdInt
                        )
                    }
                }
            }

        if (consolidatedList != null) {
            // distinct drops rows that are equal to an earlier one. When the query was skipped,
            // the previous adapter and its rows stay on screen.
            shgSummaryAdapter(consolidatedList.distinct().toMutableList())
        }
    }

    /**
     * Replaces the SHG adapter with one built on the given list and registers this fragment for
     * its row callbacks.
     */
    private fun shgSummaryAdapter(consolidatedList: MutableList<ConsolidatedApplList>) {

        shgSummaryAdapter = SHGSummaryAdapter(requireActivity(), consolidatedList)
        shgSummaryAdapter!!.setListener(this@VOSummaryTabsFragment)
        recycler_shg_summary?.adapter = shgSummaryAdapter
        shgSummaryAdapter?.notifyDataSetChanged()
    }

    /**
     * Loads the applications for this plan and VO and binds them to recycler_non_shg_summary.
     * Either the plain adapter or the PM adapter is used, matching the layout onClick chose.
     */
    private fun getNonShgSummary() {

        // The entitlement id is used as the plan type, so an id like "7" queries plan type 7, and
        // a non-numeric id skips the query.
        val planType = entitlements?.id
        val dao = EntitlementApplicationDao()

        val applList: MutableList<EntitlementApplication>? =
            planType?.toIntOrNull()?.let { planTypeInt ->
                voId.toIntOrNull()?.let { voIdInt ->
                    dao.getVoEntitlementApplications(
                        requireActivity(),
                        userDetails,
                        planTypeInt,
                        voIdInt,
                        0,
                        false,
                        true
                    )
                }
            }

        // The first chain leaves sno 12 and 13 of non-group plans to the second chain and gives
        // every other case the plain adapter; together they choose exactly one adapter per call.
        if (entitlements?.isGroup == 0 && entitlements?.sno == "12") {

        } else if (entitlements?.isGroup == 0 && entitlements?.sno == "13") {

        } else {
            if (applList != null) {
                setNonShgSummaryAdapter(applList)
            }
        }

        // For isGroup 0 with sno "12" or "13" the PM adapter takes over the same recycler,
        // matching the PM layout onClick shows for these cases.
        if (entitlements?.isGroup == 0 && entitlements?.sno == "12") {
            if (applList != null) {
                setNonShgSummaryPmAdapter(applList)
            }
        } else if (entitlements?.isGroup == 0 && entitlements?.sno == "13") {
            if (applList != null) {
                setNonShgSummaryPmAdapter(applList)
            }
        } else {

        }
    }

    /**
     * Binds the plain non-SHG adapter and registers this fragment for row edit and delete
     * callbacks.
     */
    private fun setNonShgSummaryAdapter(applList: MutableList<EntitlementApplication>?) {

        nonSHGSummaryAdapter = NonSHGSummaryAdapter(requireActivity(), applList)
        nonSHGSummaryAdapter!!.setListener(this@VOSummaryTabsFragment)
        recycler_non_shg_summary?.adapter = nonSHGSummaryAdapter
        nonSHGSummaryAdapter?.notifyDataSetChanged()
    }

    /**
     * Installs the PM adapter on the same recycler as the plain adapter, so whichever setter ran
     * last decides what recycler_non_shg_summary shows.
     */
    private fun setNonShgSummaryPmAdapter(applList: MutableList<EntitlementApplication>?) {


        nonSHGSummaryPmAdapter = NonSHGSummaryPmAdapter(requireActivity(), applList)
        nonSHGSummaryPmAdapter!!.setListener(this@VOSummaryTabsFragment)
        recycler_non_shg_summary?.adapter = nonSHGSummaryPmAdapter
        nonSHGSummaryPmAdapter?.notifyDataSetChanged()
    }

    /**
     * Runs the same DAO query as getNonShgSummary, with the same arguments, but binds the result
     * to the group recycler used for isGroup 1 with sno 2, 4 or 6.
     */
    private fun getRankings() {

        val planType = entitlements?.id
        val dao = EntitlementApplicationDao()
        val applList: MutableList<EntitlementApplication>? =
            planType?.toIntOrNull()?.let { planTypeInt ->
                voId.toIntOrNull()?.let { voIdInt ->
                    dao.getVoEntitlementApplications(
                        requireActivity(),
                        userDetails,
                        planTypeInt,
                        voIdInt,
                        0,
                        false,
                        true
                    )
                }
            }
        // When the query is skipped, the group list keeps whatever adapter it had before.
        if (applList != null) {
            setNonShgSummaryGroupAdapter(applList)
        }
    }

    /**
     * Replaces the group adapter and registers this fragment so edits and deletes in the group
     * list are handled like the other lists.
     */
    private fun setNonShgSummaryGroupAdapter(applList: MutableList<EntitlementApplication>?) {

        nonSHGSummaryAdapterGroup = NonSHGSummaryGroupAdapter(requireActivity(), applList)
        nonSHGSummaryAdapterGroup!!.setListener(this@VOSummaryTabsFragment)
        recycler_non_shg_summary_group?.adapter = nonSHGSummaryAdapterGroup
        nonSHGSummaryAdapterGroup?.notifyDataSetChanged()
    }

    /**
     * The parameter shadows the companion entitlements inside this method. Entitlement plans go to
     * the OP, MNJC or without-ranking screen by sno. Other plans go to LH plans for odd sno 1 to
     * 11 and to GF ranking for even sno 2 to 10.
     */
    private fun goToRankings(fromWhere: String, entitlements: Entitlements?) {
        if (entitlements?.planType == "entitlement") {
            // For example, sno "9" of an entitlement plan opens VOMNJCRankingFragment, and sno "3"
            // falls to VOWithoutRankingFragment.
            when (entitlements?.sno) {
                "10", "11", "12" -> {
                    navigationManager?.open(
                        VOOPRankingFragment.newInstance(
                            fromWhere, entitlements
                        ), true
                    )
                }
                "2", "4", "6", "9" -> {
                    navigationManager?.open(
                        VOMNJCRankingFragment.newInstance(
                            fromWhere, entitlements
                        ), true
                    )
                }
                else -> {
                    navigationManager?.open(
                        VOWithoutRankingFragment.newInstance(
                            fromWhere,
                            entitlements
                        ), true
                    )
                }
            }
        } else {
            // For example, sno "9" of a non-entitlement plan opens VOLHPlansFragment; an sno
            // outside 1 to 11, or a null one, matches no branch and nothing opens.
            when (entitlements?.sno) {
                "1", "3", "5", "7", "9", "11" -> {
                    navigationManager?.open(
                        VOLHPlansFragment.newInstance(
                            fromWhere, entitlements, id
                        ), true
                    )
                }
                "2", "4", "6", "8", "10" -> {
                    navigationManager?.open(
                        VOGFRankingFragment.newInstance(
                            fromWhere, entitlements
                        ), true
                    )
                }
            }
        }
    }


    /**
     * Opens the edit screen for the tapped application, chosen by planType and sno. Every screen
     * gets the "Ranking" label and the stored entitlements.
     */
    private fun gotoViews(itemData: EntitlementApplication) {

        if (entitlements?.planType == "entitlement") {
            // The qualified name reads the same companion value as the unqualified entitlements
            // used elsewhere in this method.
            when (VOSummaryTabsFragment.entitlements?.sno) {
                "1" -> {
                    navigationManager?.open(
                        VOEntitlementMGJCFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "2" -> {
                    navigationManager?.open(
                        VOEntitlementSBMFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "3" -> {
                    navigationManager?.open(
                        VOEntitlementHCFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "4" -> {
                    navigationManager?.open(
                        VOEntitlementUJJWALAFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "5" -> {
                    navigationManager?.open(
                        VOEntitlementRCFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "6" -> {
                    navigationManager?.open(
                        VOEntitlementSaubhagyaFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "7" -> {
                    navigationManager?.open(
                        VOEntitlementPMSBYFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "8" -> {
                    navigationManager?.open(
                        VOEntitlementPMJJBYFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "9" -> {
                    navigationManager?.open(
                        VOEntitlementPMAYGFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "10" -> {
                    navigationManager?.open(
                        VOEntitlementOPFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "11" -> {
                    navigationManager?.open(
                        VOEntitlementWPFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "12" -> {
                    navigationManager?.open(
                        VOEntitlementDPFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                else -> {
                    // Any entitlement sno other than "1" to "12", including null, opens the AOS
                    // screen, so entitlement plans always navigate somewhere.
                    navigationManager?.open(
                        VOEntitlementAOSFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
            }
        } else {
            when (entitlements?.sno) {
                "1" -> {
                    navigationManager?.open(
                        VOLivelihoodIFFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "2" -> {
                    navigationManager?.open(
                        VOLivelihoodGFFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "3" -> {
                    navigationManager?.open(
                        VOLivelihoodOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "4" -> {
                    navigationManager?.open(
                        VOLivelihoodGOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "5" -> {
                    navigationManager?.open(
                        VOLivelihoodAHIFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "6" -> {
                    navigationManager?.open(
                        VOLivelihoodAHGFragment.newInstance(
                            "Ranking",
                            entitlements,
                            itemData
                        ), true
                    )
                }
                "7" -> {
                    // From sno "7" through "11", the livelihood screens receive a string instead
                    // of the tapped application, so they do not get the selected row.
                    navigationManager?.open(
                        VOLivelihoodNTFPFragment.newInstance(
                            "Ranking",
                            entitlements,
                            ""
                        ), true
                    )
                }
                "8" -> {
                    navigationManager?.open(
                        VOLivelihoodGNTFPFragment.newInstance(
                            "Ranking",
                            entitlements,
                            ""
                        ), true
                    )
                }
                "9" -> {
                    navigationManager?.open(
                        VOLivelihoodIMEFragment.newInstance(
                            "Ranking",
                            entitlements,
                            ""
                        ), true
                    )
                }
                "10" -> {
                    navigationManager?.open(
                        VOLivelihoodGMEFragment.newInstance(
                            "Ranking",
                            entitlements,
                            ""
                        ), true
                    )
                }
                "11" -> {
                    navigationManager?.open(
                        VOLivelihoodNRMragment.newInstance(
                            "Ranking",
                            entitlements,
                            ""
                        ), true
                    )
                }
            }
        }


    }

    /**
     * Asks for confirmation before deleting. Only the positive button deletes, and only when the
     * application has an id.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val ad = AlertDialog.Builder(requireActivity())
        ad.setMessage(getString(R.string.msg_delete))
        ad.setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }
        ad.setNegativeButton("No") { dialogInterface, _ -> dialogInterface.dismiss() }
        val alertDialog: AlertDialog = ad.create()
        alertDialog.show()
    }

    /**
     * Deletes the application through the DAO, shows a short confirmation, then reloads one list
     * chosen by isGroup and sno.
     */
    private fun deleteBeneficiary(applId: Int) {
        EntitlementApplicationDao().deleteVoEntitlementApplication(
            requireActivity(), userDetails, applId
        )
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Checks run in this order: group sno 2 or 4 reload the rankings, any non-group plan
        // reloads the non-SHG summary, group sno 6 reloads the rankings, and everything else
        // reloads the non-SHG summary. The SHG list is not reloaded here.
        if (entitlements?.isGroup == 1 && entitlements?.sno == "2") {
            getRankings()
        } else if (entitlements?.isGroup == 1 && entitlements?.sno == "4") {
            getRankings()
        } else if (entitlements?.isGroup == 0) {
            getNonShgSummary()
        } else if (entitlements?.isGroup == 1 && entitlements?.sno == "6") {
            getRankings()
        } else {
            getNonShgSummary()

        }

    }



}

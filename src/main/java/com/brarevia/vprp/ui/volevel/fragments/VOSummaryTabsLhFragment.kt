/*
 * Shows a village-organisation summary for one scheme, in two tabs: SHG and non-SHG. The scheme is
 * kept in companion fields that newInstance sets before the fragment is built, and every load and
 * navigation decision reads that shared value. onCreateView binds the views, reads the user and VO
 * id, and loads the SHG tab from LHPlanningDao. The non-SHG tab fills one of two panels, chosen by
 * the scheme's group flag and serial number. Row taps from the adapters come back through
 * onListItemSelected, which opens a ranking screen, opens an edit form, or confirms a delete and
 * then reloads.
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
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.LHPlanningDao
import com.brarevia.vprp.offline.models.ConsolidatedLhApplList
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.ui.shglevel.models.planning.SaveLivelihoodPlanning
import com.brarevia.vprp.ui.volevel.adapters.NonSHGLhSummaryAdapter
import com.brarevia.vprp.ui.volevel.adapters.NonSHGSummaryGroupAdapter
import com.brarevia.vprp.ui.volevel.adapters.NonSHGSummaryPmAdapter
import com.brarevia.vprp.ui.volevel.adapters.SHGLhSummaryAdapter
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
import com.brarevia.vprp.ui.volevel.models.NonSummaryList
import com.brarevia.vprp.ui.volevel.models.SummaryList
import com.brarevia.vprp.utils.getUserDetails
import com.brarevia.vprp.utils.getVoId

import java.util.ArrayList

import unnamed.FragmentInteractionListener
import unnamed.VprpPreference

/**
 * Acts as the click handler for the tab labels and buttons and as the list listener for every
 * adapter it creates, since each adapter gets this via setListener.
 */
class VOSummaryTabsLhFragment : BaseFragment(), View.OnClickListener,
    OnListItemSelectListener {
    /**
     * Assigned in onAttach, which runs before onStart, so the toolbar calls in onStart always find
     * it set.
     */
    lateinit var mListener: FIListener
    /**
     * The two tab labels: the active one is coloured main_color and the other gets the
     * medium-emphasis colour, in both onCreateView and onClick.
     */
    var txt_shg: TextView? = null
    var txt_non_shg: TextView? = null
    var txt_scheme_title: TextView? = null
    /**
     * Both submit buttons open the same entitlements screen, while each reprioritize button opens
     * a ranking screen through goToRankings.
     */
    var btn_submit_nonShg: Button? = null
    var btn_submit_shg: Button? = null
    var btn_reprioritize_shg: Button? = null
    var btn_reprioritize_nonShg: Button? = null
    var btn_reprioritize_nonShgGroup: Button? = null
    /**
     * The LinearLayoutManager below can belong to only one RecyclerView, so each of the three
     * lists has its own manager.
     */
    var recycler_shg_summary: RecyclerView? = null
    lateinit var mlayoutManager: LinearLayoutManager

    /**
     * The non-SHG list is used for the ungrouped case and holds livelihood planning records.
     */
    var recycler_non_shg_summary: RecyclerView? = null
    lateinit var mlayoutManager2: LinearLayoutManager
    /**
     * A new adapter is built on every non-SHG load rather than updating this one.
     */
    var nonSHGSummaryAdapter: NonSHGLhSummaryAdapter? = null

    /**
     * The grouped non-SHG list is only shown when isGroup is 1 and sno is 2, 4 or 6.
     */
    var recycler_non_shg_summary_group: RecyclerView? = null
    lateinit var mlayoutManager3: LinearLayoutManager
    var nonSHGSummaryAdapterGroup: NonSHGSummaryGroupAdapter? = null

    /**
     * The three summary panels below are mutually exclusive: each tab branch makes exactly one of
     * them VISIBLE and sets the other two to GONE.
     */
    var layout_tab: LinearLayout? = null
    var layout_shg_summary: LinearLayout? = null
    var layout_non_shg_summary: LinearLayout? = null
    var layout_non_shg_summary_group: LinearLayout? = null

    /**
     * Only one of these two blocks is visible inside the non-SHG list panel, picked by sno 12 or
     * 13 with isGroup 0.
     */
    var layout_pmSchemes: LinearLayout? = null
    var layout_otherSchemes: LinearLayout? = null
    var list: List<String>? = null

    /**
     * Rebuilt by shgSummaryAdapter on every SHG load, including each tap on the SHG tab.
     */
    var shgSummaryAdapter: SHGLhSummaryAdapter? = null

    /**
     * Underline indicators for the tabs, toggled so that only the selected tab's indicator is
     * visible.
     */
    var view_shg: View? = null
    var view_nonShg: View? = null
    var nonSHGSummaryPmAdapter: NonSHGSummaryPmAdapter? = null


    /**
     * Both are filled in onCreateView before any DAO call, and every query below passes them. voId
     * stays a String and is parsed with toIntOrNull at each query.
     */
    lateinit var userDetails: UserDetails
    lateinit var voId: String
    var summaryList: List<SummaryList> = ArrayList()
    var nonSummaryList: List<NonSummaryList> = ArrayList()

    /**
     * Fails fast with a RuntimeException when the host does not implement FIListener, so later
     * mListener calls never meet a wrong host type.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) {
            mListener = context
        } else {
            throw RuntimeException("${requireContext()} must implement FIListener")
        }
    }

    /**
     * Reapplies the toolbar setup each time the fragment starts, so returning from a screen opened
     * over it restores the title, the back arrow and the hidden language drop-down.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true,2)
        mListener.setToolbarTitle("VO Summary")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the returned view is attached by the fragment system, not
        // by the inflater.
        val view = inflater.inflate(R.layout.fragment_tabs_lh, container, false)
        // Read before anything else because getShgSummary, called at the end of this method, needs
        // both values.
        userDetails = this.getUserDetails()
        voId = this.getVoId()


        txt_shg = view.findViewById(R.id.txt_shg)
        txt_non_shg = view.findViewById(R.id.txt_non_shg)
        txt_scheme_title = view.findViewById(R.id.txt_scheme_title)
        layout_tab = view.findViewById(R.id.layout_tab)
        layout_shg_summary = view.findViewById(R.id.layout_shg_summary)
        layout_non_shg_summary = view.findViewById(R.id.layout_non_shg_summary)
        layout_non_shg_summary_group = view.findViewById(R.id.layout_non_shg_summary_group)
        layout_pmSchemes = view.findViewById(R.id.layout_pmSchemes)
        layout_otherSchemes = view.findViewById(R.id.layout_otherSchemes)

        view_shg = view.findViewById(R.id.view_shg)
        view_nonShg = view.findViewById(R.id.view_nonShg)
        // The title comes from the shared companion scheme, not from fragment arguments.
        txt_scheme_title?.text = entitlements?.entName
        txt_shg?.setOnClickListener(this)
        txt_non_shg?.setOnClickListener(this)
        // The starting colours mark the SHG tab as selected, matching the SHG panel that is made
        // visible below.
        txt_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color))
        txt_non_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.material_on_background_emphasis_medium))


        btn_submit_shg = view.findViewById(R.id.btn_submit_shg)
        btn_submit_nonShg = view.findViewById(R.id.btn_submit_nonShg)
        btn_reprioritize_shg = view.findViewById(R.id.btn_reprioritize_shg)
        btn_reprioritize_nonShg = view.findViewById(R.id.btn_reprioritize_nonShg)
        btn_reprioritize_nonShgGroup = view.findViewById(R.id.btn_reprioritize_nonShgGroup)

        recycler_shg_summary = view.findViewById(R.id.recycler_shg_summary)
        // Uses requireActivity() for context, which is valid here because the fragment is attached
        // by the time its view is created.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_shg_summary?.hasFixedSize()
        recycler_shg_summary?.layoutManager = mlayoutManager
        recycler_shg_summary?.itemAnimator = DefaultItemAnimator()

        recycler_non_shg_summary = view.findViewById(R.id.recycler_non_shg_summary)
        mlayoutManager2 = LinearLayoutManager(requireActivity())
        recycler_non_shg_summary?.hasFixedSize()
        recycler_non_shg_summary?.layoutManager = mlayoutManager2
        recycler_non_shg_summary?.itemAnimator = DefaultItemAnimator()

        recycler_non_shg_summary_group = view.findViewById(R.id.recycler_non_shg_summary_group)
        mlayoutManager3 = LinearLayoutManager(requireActivity())
        recycler_non_shg_summary_group?.hasFixedSize()
        recycler_non_shg_summary_group?.layoutManager = mlayoutManager3
        recycler_non_shg_summary_group?.itemAnimator = DefaultItemAnimator()

        // All five buttons route to onClick, which tells them apart by view id.
        btn_submit_shg?.setOnClickListener(this)
        btn_submit_nonShg?.setOnClickListener(this)
        btn_reprioritize_shg?.setOnClickListener(this)
        btn_reprioritize_nonShg?.setOnClickListener(this)
        btn_reprioritize_nonShgGroup?.setOnClickListener(this)

        // Sets the same starting state that the txt_shg branch of onClick sets: SHG panel and its
        // indicator shown, both non-SHG panels hidden.
        layout_tab?.visibility = View.VISIBLE
        layout_shg_summary?.visibility = View.VISIBLE
        layout_non_shg_summary?.visibility = View.GONE
        layout_non_shg_summary_group?.visibility = View.GONE

        view_shg?.visibility = View.VISIBLE
        view_nonShg?.visibility = View.GONE

        // Loads SHG data at once so the default tab is not empty. If the ids cannot be parsed, the
        // list stays without an adapter.
        getShgSummary()
        return view

    }

    private fun initTopViewsAndValues(root: View) {
        val txtName = root.findViewById<TextView>(R.id.txt_name)
        val txtGp = root.findViewById<TextView>(R.id.txt_gpId)
        val txtVo = root.findViewById<TextView>(R.id.txt_voName)

        txtName.text = VprpPreference.getInstance()?.getString(requireActivity(), "crp_name")
        txtVo.text = VprpPreference.getInstance()?.getString(requireActivity(), "vo_name")
        txtGp.text = VprpPreference.getInstance()?.getString(requireActivity(), "gp_num")



    }

    /**
     * Dispatches on the clicked view's id. Each tab tap reloads its data, so switching back to a
     * tab shows records saved or deleted since it was last shown.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Restores the SHG tab state and queries the consolidated list again.
            R.id.txt_shg -> {
                txt_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color))
                txt_non_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.material_on_background_emphasis_medium))
                layout_shg_summary?.visibility = View.VISIBLE
                layout_non_shg_summary?.visibility = View.GONE
                layout_non_shg_summary_group?.visibility = View.GONE
                view_shg?.visibility = View.VISIBLE
                view_nonShg?.visibility = View.GONE
                getShgSummary()
            }
            // The non-SHG tab first swaps the label colours, then picks one of two panels.
            R.id.txt_non_shg -> {
                txt_non_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color))
                txt_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.material_on_background_emphasis_medium))
                // Because && binds tighter than ||, this reads as isGroup 1 together with sno 2, 4
                // or 6. For example, isGroup 1 with sno "4" opens the grouped panel and loads
                // entitlement applications, while isGroup 1 with sno "8", or isGroup 0 with sno
                // "4", falls to the else branch.
                if (entitlements?.isGroup == 1 && entitlements?.sno == "2" ||
                    entitlements?.isGroup == 1 && entitlements?.sno == "4" ||
                    entitlements?.isGroup == 1 && entitlements?.sno == "6"
                ) {

                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                } else {
                    layout_non_shg_summary?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary_group?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE

                    // Only chooses which block is visible inside the list panel. Both cases still
                    // load livelihood planning records through getNonShgSummary.
                    if (entitlements?.isGroup == 0 && entitlements?.sno == "12" || entitlements?.isGroup == 0 && entitlements?.sno == "13") {
                        layout_otherSchemes?.visibility = View.GONE
                        layout_pmSchemes?.visibility = View.VISIBLE
                    }else{
                        layout_otherSchemes?.visibility = View.VISIBLE
                        layout_pmSchemes?.visibility = View.GONE
                    }
                    getNonShgSummary()
                }
            }

            // Opens the entitlements screen with its label. The second open argument is passed as
            // true here and in every other navigation call in this class.
            R.id.btn_submit_shg -> {
                getNavigationManager()?.open(VOEntitlementsFragment.newInstance(getString(R.string.lbl_entitlements)), true)
            }

            // Passes id 0 because no row is involved, and goToRankings only forwards the id to
            // VOLHPlansFragment.
            R.id.btn_reprioritize_shg -> {
                goToRankings("shg", entitlements, 0)
            }
            R.id.btn_submit_nonShg -> {
                getNavigationManager()?.open(VOEntitlementsFragment.newInstance(getString(R.string.lbl_entitlements)), true)
            }

            R.id.btn_reprioritize_nonShg -> {
                goToRankings("nonShg", entitlements, 0)
            }
            // The grouped panel's reprioritize button uses the same "nonShg" tag as the list
            // panel's button, so both reach the same ranking target for a given scheme.
            R.id.btn_reprioritize_nonShgGroup -> {
                goToRankings("nonShg", entitlements, 0)
            }
        }
    }


    /**
     * itemId is the id of the view tapped inside a row. The data argument is cast without a check,
     * so a row object of another type than the branch expects throws ClassCastException.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        when (itemId) {
            R.id.layout -> {
                val data: ConsolidatedLhApplList = data as ConsolidatedLhApplList
                // Uses the "shgInd" tag and the row's id. The id only takes effect when
                // goToRankings picks VOLHPlansFragment, that is for a non-entitlement scheme with
                // an odd sno from 1 to 11.
                goToRankings("shgInd", entitlements, data.id)
            }

            // Edit and delete both expect a SaveLivelihoodPlanning, the row type of the non-SHG
            // list.
            R.id.img_editLayout -> {
                val data: SaveLivelihoodPlanning = data as SaveLivelihoodPlanning
                gotoEditViews(data)
            }

            R.id.img_delete -> {
                val data: SaveLivelihoodPlanning = data as SaveLivelihoodPlanning
                deleteAlert(data)
            }
        }
    }

    /**
     * Queries only when the scheme, its id and voId are all present and numeric. Any null or
     * non-numeric value leaves data null, and the existing adapter is kept. The DAO receives voId
     * first and the scheme id second, the reverse of getNonShgSummary.
     */
    private fun getShgSummary() {
        val data: List<ConsolidatedLhApplList>? = entitlements?.id?.let {
            voId.toIntOrNull()?.let { it1 ->
                it.toIntOrNull()?.let { it2 ->
                    LHPlanningDao().getVoLhConsolidatedList(
                        requireActivity(),
                        userDetails,

                        it1, it2
                    )
                }
            }
        }

        if (data != null) {
            // The result is cast to MutableList because the SHG adapter takes a mutable list.
            shgSummaryAdapter(data as MutableList<ConsolidatedLhApplList>)
        }

    }

    /**
     * Replaces the adapter on each call, so the RecyclerView redraws from the new list and row
     * taps report back to this fragment.
     */
    private fun shgSummaryAdapter(data: MutableList<ConsolidatedLhApplList>) {
        shgSummaryAdapter = SHGLhSummaryAdapter(requireActivity(), data)
        shgSummaryAdapter?.setListener(this)
        recycler_shg_summary?.adapter = shgSummaryAdapter
    }

    /**
     * Same guard chain as getShgSummary, but the DAO gets the scheme id first, then voId, then the
     * two boolean flags as written.
     */
    private fun getNonShgSummary() {
        val data: List<SaveLivelihoodPlanning>? = entitlements?.id?.let {
            it.toIntOrNull()?.let { it1 ->
                voId.toIntOrNull()?.let { id ->
                    LHPlanningDao().getVoLhApplications(
                        requireActivity(),
                        userDetails,
                        it1,
                        id,false,true
                    )
                }
            }
        }
        if (data != null) {
            setNonShgSummaryAdapter(data)
        }
    }

    /**
     * Binds planning records to the non-SHG list, with this fragment as the listener that receives
     * edit and delete taps.
     */
    private fun setNonShgSummaryAdapter(data: List<SaveLivelihoodPlanning>) {
        nonSHGSummaryAdapter = NonSHGLhSummaryAdapter(requireActivity(), data)
        nonSHGSummaryAdapter?.setListener(this)
        recycler_non_shg_summary?.adapter = nonSHGSummaryAdapter
        nonSHGSummaryAdapter?.notifyDataSetChanged()
    }

    private fun setNonShgSummaryPmAdapter(data: List<EntitlementApplication>) {
        nonSHGSummaryPmAdapter = NonSHGSummaryPmAdapter(requireActivity(), data)
        nonSHGSummaryPmAdapter?.setListener(this)
        recycler_non_shg_summary?.adapter = nonSHGSummaryPmAdapter
        nonSHGSummaryPmAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills the grouped panel from EntitlementApplicationDao. It uses the same null and numeric
     * guards as the other loaders and passes 0, false and true unchanged after the two ids.
     */
    private fun getRankings() {
        val dao = EntitlementApplicationDao()
        val data: List<EntitlementApplication>? = entitlements?.id?.let {
            it.toIntOrNull()?.let { it1 ->
                voId.toIntOrNull()?.let { it2 ->
                    dao.getVoEntitlementApplications(
                        requireActivity(),
                        userDetails, it1,
                        it2, 0, false,true
                    )
                }
            }
        }
        if (data != null) {
            setNonShgSummaryGroupAdapter(data)
        }
    }

    /**
     * Builds a fresh group adapter each time, so a reload after a delete shows the current rows.
     */
    private fun setNonShgSummaryGroupAdapter(data: List<EntitlementApplication>) {
        nonSHGSummaryAdapterGroup = NonSHGSummaryGroupAdapter(requireActivity(), data)
        nonSHGSummaryAdapterGroup?.setListener(this)
        recycler_non_shg_summary_group?.adapter = nonSHGSummaryAdapterGroup
        nonSHGSummaryAdapterGroup?.notifyDataSetChanged()
    }

    /**
     * Dispatches first on planType and then on sno. The parameter shadows the companion field of
     * the same name, and every caller passes that field. A null scheme fails the planType test and
     * matches no sno, so nothing opens.
     */
    private fun goToRankings(fromWhere: String, entitlements: Entitlements?, id: Int?) {
        // For entitlement schemes, sno 2, 4, 6 and 9 open the MNJC ranking and 10, 11 and 12 open
        // the OP ranking. Any other value opens VOWithoutRankingFragment through the else branch,
        // for example sno "13".
        if (entitlements?.planType == "entitlement") {
            when (entitlements?.sno) {
                "2" -> {
                    getNavigationManager()?.open(
                        VOMNJCRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "4" -> {
                    getNavigationManager()?.open(
                        VOMNJCRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "6" -> {
                    getNavigationManager()?.open(
                        VOMNJCRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "9" -> {
                    getNavigationManager()?.open(
                        VOMNJCRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "10" -> {
                    getNavigationManager()?.open(
                        VOOPRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "11" -> {
                    getNavigationManager()?.open(
                        VOOPRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }

                "12" -> {
                    getNavigationManager()?.open(
                        VOOPRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                else -> {
                    getNavigationManager()?.open(
                        VOWithoutRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
            }
        } else {
            // For every other planType, this when has no else. Even sno 2 to 10 open the GF
            // ranking and odd sno 1 to 11 open VOLHPlansFragment with the id. An sno outside 1 to
            // 11, such as "12", opens nothing.
            when (entitlements?.sno) {
                "10" -> {
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "11" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id), true
                    )
                }
                "2" -> {
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "4" -> {
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "6" -> {
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "8" -> {
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "1" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id), true
                    )
                }
                "3" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id), true
                    )
                }
                "5" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id), true
                    )
                }
                "7" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id), true
                    )
                }

                "9" -> {
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(fromWhere, entitlements, id), true
                    )
                }
            }
        }
    }


    private fun gotoViews(
        itemData: EntitlementApplication
    ) {
        if (entitlements?.planType == "entitlement") {
            when (VOSummaryTabsLhFragment.entitlements?.sno) {
                "1" -> {
                    getNavigationManager()?.open(
                        VOEntitlementMGJCFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "2" -> {
                    getNavigationManager()?.open(
                        VOEntitlementSBMFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "3" -> {
                    getNavigationManager()?.open(
                        VOEntitlementHCFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "4" -> {
                    getNavigationManager()?.open(
                        VOEntitlementUJJWALAFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "5" -> {
                    getNavigationManager()?.open(
                        VOEntitlementRCFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "6" -> {
                    getNavigationManager()?.open(
                        VOEntitlementSaubhagyaFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "7" -> {
                    getNavigationManager()?.open(
                        VOEntitlementPMSBYFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "8" -> {
                    getNavigationManager()?.open(
                        VOEntitlementPMJJBYFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "9" -> {
                    getNavigationManager()?.open(
                        VOEntitlementPMAYGFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "10" -> {
                    getNavigationManager()?.open(
                        VOEntitlementOPFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "11" -> {
                    getNavigationManager()?.open(
                        VOEntitlementWPFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }

                "12" -> {
                    getNavigationManager()?.open(
                        VOEntitlementDPFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }
                else -> {
                    getNavigationManager()?.open(
                        VOEntitlementAOSFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }
            }

        } else {
            when (VOSummaryTabsLhFragment.entitlements?.sno) {
                "1" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodIFFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "2" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGFFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "3" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "4" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "5" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodAHIFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "6" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodAHGFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "7" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodNTFPFragment.newInstance("Ranking",
                            entitlements, ""), true
                    )
                }
                "8" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGNTFPFragment.newInstance("Ranking",
                        entitlements, ""), true
                    )
                }
                "9" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodIMEFragment.newInstance("Ranking",
                            entitlements, ""), true
                    )
                }
                "10" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGMEFragment.newInstance("Ranking",
                            entitlements, ""), true
                    )
                }
                "11" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodNRMragment.newInstance("Ranking",
                            entitlements, ""), true
                    )
                }
            }
        }

    }


    /**
     * Opens the livelihood form that matches sno, handing over the tapped planning record so the
     * form can show that row. It always uses the "Ranking" tag.
     */
    private fun gotoEditViews(
        itemData: SaveLivelihoodPlanning
    ) {
        if (entitlements?.planType == "entitlement") {
            when (entitlements?.sno) {
            }

        } else {
            // Maps sno 1 to 11 one-to-one onto the livelihood form fragments. An unmatched sno, or
            // a null scheme, opens nothing.
            when (entitlements?.sno) {
                "1" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodIFFragment.newInstance(
                            "Ranking", entitlements, itemData
                        ), true
                    )
                }
                "2" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGFFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "3" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "4" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "5" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodAHIFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "6" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodAHGFragment.newInstance(
                            "Ranking",
                            entitlements, itemData
                        ), true
                    )
                }
                "7" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodNTFPFragment.newInstance("Ranking",
                            entitlements, itemData), true
                    )
                }
                "8" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGNTFPFragment.newInstance("Ranking",
                            entitlements, itemData), true
                    )
                }
                "9" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodIMEFragment.newInstance("Ranking",
                            entitlements, itemData), true
                    )
                }
                "10" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodGMEFragment.newInstance("Ranking",
                            entitlements, itemData), true
                    )
                }
                "11" -> {
                    getNavigationManager()?.open(
                        VOLivelihoodNRMragment.newInstance("Ranking",
                            entitlements, itemData), true
                    )
                }
            }
        }

    }

    /**
     * Asks for confirmation before deleting. Only the positive button continues, and only when the
     * record has an lhPlanningId; a null id closes the dialog without deleting.
     */
    private fun deleteAlert(applicationData: SaveLivelihoodPlanning) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))
        builder
            .setPositiveButton(getString(R.string.lbl_yes)) { _, _ ->
                applicationData.lhPlanningId?.let {
                    deleteBeneficiary(it,lifecycleScope)
                }
            }
            .setNegativeButton("No") { dialog, _ ->
                dialog.dismiss()
            }
        val alertDialog = builder.create()
        alertDialog.show()

    }

    /**
     * Deletes through the DAO by planning id and voId, then shows a toast and reloads. The reload
     * runs after the delete, so the list it draws no longer contains the removed record.
     */
    private fun deleteBeneficiary(id: Int, lifecycleScope: LifecycleCoroutineScope) {
        LHPlanningDao().deletePlanningByPlanningId(requireActivity(), userDetails, id, voId)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT)
            .show()
        // Uses the same isGroup and sno test as the non-SHG tab, so the panel that was on screen
        // is the one refreshed. For example, isGroup 1 with sno "6" reloads the grouped panel,
        // while isGroup 0 reloads the planning list.
        if (VOSummaryTabsLhFragment.entitlements?.isGroup == 1 && VOSummaryTabsLhFragment.entitlements?.sno == "2" ||
            VOSummaryTabsLhFragment.entitlements?.isGroup == 1 && VOSummaryTabsLhFragment.entitlements?.sno == "4" ||
            VOSummaryTabsLhFragment.entitlements?.isGroup == 1 && VOSummaryTabsLhFragment.entitlements?.sno == "6"){

            getRankings()
        }else{
            getNonShgSummary()
        }
    }


    /**
     * Declares no members of its own. It names the contract the host activity must implement,
     * which onAttach checks before any toolbar call.
     */
    interface FIListener : FragmentInteractionListener

    /**
     * Long presses on rows are ignored: the override has an empty body.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

    /**
     * These fields live on the class, not on each fragment instance, so a later newInstance call
     * replaces the scheme seen by every instance.
     */
    companion object {
        // Shared by all instances; set by newInstance before the fragment is created.
        var from: String? = null
        var entitlements: Entitlements? = null

        /**
         * Stores both values in the shared fields before building the fragment. The cast throws
         * ClassCastException when data is not an Entitlements, and in that case no fragment is
         * returned.
         */
        fun newInstance(fromWhere: String, data: Any): VOSummaryTabsLhFragment {
            from = fromWhere
            entitlements = data as Entitlements
            return VOSummaryTabsLhFragment()
        }

    }

}

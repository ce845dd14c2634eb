/*
 * Shows a village organisation's summary of applications for one selected scheme, split into an
 * SHG tab and a non-SHG tab, each backed by a RecyclerView filled from EntitlementApplicationDao.
 * The scheme comes in through the companion's newInstance, which stores it in static fields that
 * every instance and method reads afterwards, so newInstance has to run before the fragment is
 * shown. onCreateView loads the user details and VO id, shows the SHG tab and fills it. Tab clicks
 * pick a layout and a loader from the scheme's isGroup and sno values. Row edit and delete clicks
 * come back through onListItemSelected, which opens a per-scheme form, or confirms, deletes and
 * reloads the non-SHG list, while the buttons open the entitlements list or a ranking screen
 * chosen by plan type and sno.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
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

/**
 * Acts as the click listener for the tab labels and buttons, and as the row-action listener for
 * all four adapters, because each adapter gets this fragment through setListener when it is built.
 */
class ShgSummaryFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {

    /**
     * Assigned in onAttach, so it may only be touched from onAttach onward; onStart relies on it
     * to configure the host toolbar.
     */
    lateinit var mListener: FIListener
    /**
     * Assigned at the top of onCreateView, and every DAO call passes it, so no loader may run
     * before that assignment or the lateinit read throws.
     */
    lateinit var userDetails: UserDetails
    /**
     * Kept as text and parsed with toIntOrNull on each query; a value that does not parse makes
     * every loader skip its query and leave the current list in place.
     */
    lateinit var voId: String
    var recycler_shg_summary: RecyclerView? = null
    var layout_non_shg_summary: LinearLayout? = null
    var layout_non_shg_summary_group: LinearLayout? = null
    var layout_pmSchemes: LinearLayout? = null
    var layout_otherSchemes: LinearLayout? = null
    var layout_shg_summary: LinearLayout? = null
    var layout_tab: LinearLayout? = null
    var view_shg: View? = null
    var view_nonShg: View? = null
    var txt_shg: TextView? = null
    var txt_non_shg: TextView? = null
    var recycler_non_shg_summary: RecyclerView? = null
    var recycler_non_shg_summary_group: RecyclerView? = null
    var list: List<String>? = null
    var summaryList: List<SummaryList> = ArrayList()
    /**
     * Each adapter field is replaced with a new instance on every load rather than updated in
     * place.
     */
    var shgSummaryAdapter: SHGSummaryAdapter? = null
    var nonSHGSummaryAdapter: NonSHGSummaryAdapter? = null
    var nonSHGSummaryAdapterGroup: NonSHGSummaryGroupAdapter? = null
    var nonSHGSummaryPmAdapter: NonSHGSummaryPmAdapter? = null
    var txt_scheme_title: TextView? = null
    var btn_submit_shg: Button? = null
    var btn_reprioritize_shg: Button? = null
    var btn_reprioritize_nonShg: Button? = null
    var btn_reprioritize_nonShgGroup: Button? = null
    var btn_submit_nonShg: Button? = null


    /**
     * Created in onCreateView and attached to the SHG summary list.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var mlayoutManager2: LinearLayoutManager
    lateinit var mlayoutManager3: LinearLayoutManager

    /**
     * The host context must implement FIListener; any other host fails at attach time with a
     * RuntimeException instead of failing later inside onStart.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FIListener) mListener = context else throw RuntimeException(
            requireContext().toString() + " must implement FIListener"
        )
    }

    /**
     * Runs every time the fragment becomes visible, so the shared toolbar is reset to this
     * screen's state even after returning from a screen that changed it.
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
        inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?

    ): View? {

        // The layout is inflated first because the list and the header views are looked up from
        // this view further down.
        val view: View = inflater.inflate(R.layout.fragment_tabs, container, false)
        // Both values have to be read before getShgSummary below, since it passes them to the DAO.
        userDetails = getUserDetails()
        voId = getVoId()
        // The scheme comes from the companion state set in newInstance, not from fragment
        // arguments.
        txt_scheme_title?.text = entitlements?.entName

        txt_shg?.setOnClickListener(this)

        txt_non_shg?.setOnClickListener(this)

        // These starting colours mark SHG as the selected tab, which matches the visibility
        // defaults below and the txt_shg branch of onClick.
        txt_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.main_color))
        txt_non_shg?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.material_on_background_emphasis_medium))


        // The SHG list is the only RecyclerView given a layout manager here.
        recycler_shg_summary = view.findViewById(R.id.recycler_shg_summary)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_shg_summary?.hasFixedSize()
        recycler_shg_summary?.layoutManager = mlayoutManager
        recycler_shg_summary?.itemAnimator = DefaultItemAnimator()

        // All five buttons share onClick and are told apart by view id there.
        btn_submit_shg?.setOnClickListener(this)
        btn_submit_nonShg?.setOnClickListener(this)
        btn_reprioritize_shg?.setOnClickListener(this)
        btn_reprioritize_nonShg?.setOnClickListener(this)
        btn_reprioritize_nonShgGroup?.setOnClickListener(this)


        // Default state: the SHG summary is visible and both non-SHG layouts are hidden, so the
        // first thing shown is the SHG tab.
        layout_tab?.visibility = View.VISIBLE
        layout_shg_summary?.visibility = View.VISIBLE
        layout_non_shg_summary?.visibility = View.GONE
        layout_non_shg_summary_group?.visibility = View.GONE

        view_shg?.visibility = View.VISIBLE
        view_nonShg?.visibility = View.GONE
        Log.d(
            "ccheckingEntInside",
            entitlements?.id.toString() + "" + " " + voId + ""
        )

        // Fills the SHG list straight away, so the default tab has data without a click.
        getShgSummary()

        // Runs after the list setup and only touches the header views it looks up.
        initTopViewsAndValues(view)

        return view
    }

    /**
     * Sets a fixed header title and connects the back arrow to onBackPressed.
     */
    private fun initTopViewsAndValues(view: View) {

        val txt_voName: TextView = view.findViewById(R.id.txt_voName)
        val backButton: ImageView = view.findViewById(R.id.backButton)

        txt_voName.text = "SHG Summary"

        backButton.setOnClickListener {

            Log.d("checkingBack", "clickedBack")
            onBackPressed()
        }

    }


    /**
     * Static state shared by every ShgSummaryFragment: a second newInstance call overwrites from
     * and entitlements for any instance that is already alive.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        /**
         * Stores its arguments in the companion and returns a fresh fragment with no arguments
         * bundle, so the fragment depends only on this static state.
         */
        fun newInstance(fromWhere: String, data: Any): ShgSummaryFragment {
            Log.d("ccheckingEnt", data .toString()+" "+"inside")
            from = fromWhere
            // The unchecked cast throws ClassCastException when data is not an Entitlements.
            entitlements = data as Entitlements
            return ShgSummaryFragment()
        }
    }

    /**
     * Handles the tab labels (swap highlight colour, visible layout and indicator, then reload)
     * and the buttons (navigation), dispatching on view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Switching back to SHG always reloads from the DAO instead of reusing the last list.
            R.id.txt_shg -> {
                txt_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.main_color
                    )
                )
                txt_non_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.material_on_background_emphasis_medium
                    )
                )
                layout_shg_summary?.visibility = View.VISIBLE
                layout_non_shg_summary?.visibility = View.GONE
                layout_non_shg_summary_group?.visibility = View.GONE
                view_shg?.visibility = View.VISIBLE
                view_nonShg?.visibility = View.GONE
                getShgSummary()
            }
            R.id.txt_non_shg -> {
                txt_non_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.main_color
                    )
                )
                txt_shg?.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.material_on_background_emphasis_medium
                    )
                )
                // Grouped schemes with sno 2, 4 or 6 use the group layout and getRankings. For
                // example, isGroup 1 and sno "4" takes this path, while isGroup 1 and sno "12"
                // falls through to the final else.
                if(entitlements?.isGroup == 1 && entitlements?.sno == "2") {
                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                }
                else if(entitlements?.isGroup == 1 && entitlements?.sno == "4") {
                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                }else if(entitlements?.isGroup == 1 && entitlements?.sno == "6") {
                    layout_non_shg_summary_group?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    getRankings()
                }
                else
                {
                    // Any scheme not caught above shows the plain non-SHG layout, and inside it
                    // the PM-schemes or other-schemes section.
                    layout_non_shg_summary?.visibility = View.VISIBLE
                    layout_shg_summary?.visibility = View.GONE
                    layout_non_shg_summary_group?.visibility = View.GONE
                    view_nonShg?.visibility = View.VISIBLE
                    view_shg?.visibility = View.GONE
                    // Only isGroup 0 with sno 12 or 13 shows the PM-schemes section.
                    // getNonShgSummary applies the same test to pick NonSHGSummaryPmAdapter, so
                    // this condition and that one must change together.
                    if(entitlements?.isGroup == 0 && entitlements?.sno == "12") {
                        layout_otherSchemes?.visibility = View.GONE
                        layout_pmSchemes?.visibility = View.VISIBLE
                        getNonShgSummary()
                    }else if(entitlements?.isGroup == 0 && entitlements?.sno == "13") {
                        layout_otherSchemes?.visibility = View.GONE
                        layout_pmSchemes?.visibility = View.VISIBLE
                        getNonShgSummary()
                    }else{
                        layout_otherSchemes?.visibility = View.VISIBLE
                        layout_pmSchemes?.visibility = View.GONE
                        getNonShgSummary()

                    }

                }
            }
            // Goes to the entitlements list screen and passes its title string.
            R.id.btn_submit_shg -> {

                getNavigationManager()?.open(
                    VOEntitlementsFragment.newInstance(
                        getString(
                            R.string.lbl_entitlements
                        )
                    ), true
                )

            }
            R.id.btn_reprioritize_shg -> {
                // Navigates only when a scheme is set; with none, the click does nothing.
                entitlements?.let {
                    goToRankings("shg",
                        it
                    )
                }

            }
            R.id.btn_reprioritize_nonShg -> {
                // Can pass null. goToRankings then fails the planType test, goes to its else
                // branch, matches no sno and opens nothing.
                goToRankings("nonShg",
                    entitlements
                )

            }
            // The grouped list's button uses the same "nonShg" origin as the plain non-SHG button.
            R.id.btn_reprioritize_nonShgGroup -> {
                goToRankings("nonShg",
                    entitlements
                )

            }
            R.id.btn_submit_nonShg -> {

                getNavigationManager()?.open(
                    VOEntitlementsFragment.newInstance(
                        getString(
                            R.string.lbl_entitlements
                        )
                    ), true
                )
            }

        }
    }


    /**
     * Marker type the host must implement; it adds nothing to FragmentInteractionListener.
     */
    interface FIListener : FragmentInteractionListener {
    }

    /**
     * itemId is the id of the row control that was tapped. data must be an EntitlementApplication
     * or the cast throws ClassCastException, so an adapter that reports other row types cannot use
     * this listener.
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



    /** summary to get */

    private fun getShgSummary() {

        // Writes the scheme id and VO id to the log.
        Log.d("ccheckingEntInsideShg", entitlements?.id.toString() + "" + " " + voId + "")
        val consolidatedApplListData : List<ConsolidatedApplList>?
        val entDao = EntitlementApplicationDao()
        // The query runs only if the scheme id and voId both parse as Int. If either is null or
        // not numeric, the result is null and the SHG list keeps whatever it showed before.
        consolidatedApplListData = entitlements?.id?.let { entId ->
            voId.toIntOrNull()?.let { voIdInt ->
                entId.toIntOrNull()?.let {
                    entDao.getVoConsolidatedList(requireActivity(),userDetails,voIdInt,
                        it
                    )
                }
            }
        }

        // Drops entries that are equal under ConsolidatedApplList's equals, then hands a mutable
        // list to the adapter.
        consolidatedApplListData?.distinct()?.toMutableList()?.let {
            shgSummaryAdapter(it)
        }


    }

    private fun shgSummaryAdapter(details: List<ConsolidatedApplList>) {
        // Builds a new adapter for every load and registers this fragment, so row edit and delete
        // clicks reach onListItemSelected.
        shgSummaryAdapter =  SHGSummaryAdapter(requireActivity(),details)
        shgSummaryAdapter!!.setListener(this)


        recycler_shg_summary?.adapter = shgSummaryAdapter
        shgSummaryAdapter?.notifyDataSetChanged()

    }

    /* for non shg summary */

    private fun getNonShgSummary() {

        // Same parse-then-query guard as getShgSummary. A scheme id or voId that does not parse
        // gives null, and then no adapter is set.
        val details = entitlements?.id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { voIdInt ->
                EntitlementApplicationDao().getVoEntitlementApplications(
                    requireActivity(), userDetails,
                    entId, voIdInt, 0, false,true
                )
            }
        }

        // Chooses the PM adapter for isGroup 0 with sno 12 or 13 and the plain adapter otherwise.
        // Both go into the same recycler_non_shg_summary, so the last loader to run decides what
        // it shows.
        if(entitlements?.isGroup == 0 && entitlements?.sno == "12") {
            details?.let { setNonShgSummaryPmAdapter(it) }
        }else if(entitlements?.isGroup == 0 && entitlements?.sno == "13") {
            details?.let { setNonShgSummaryPmAdapter(it) }
        }else{
            details?.let { setNonShgSummaryAdapter(it) }
        }



    }

    /**
     * Replaces the plain non-SHG adapter and wires row actions back to this fragment.
     */
    private fun setNonShgSummaryAdapter(details: List<EntitlementApplication>) {
        nonSHGSummaryAdapter = NonSHGSummaryAdapter(requireActivity(), details)
        nonSHGSummaryAdapter!!.setListener(this)
        recycler_non_shg_summary?.adapter = nonSHGSummaryAdapter
        nonSHGSummaryAdapter?.notifyDataSetChanged()
    }

    /**
     * PM-scheme variant with the same wiring and the same target list as setNonShgSummaryAdapter.
     */
    private fun setNonShgSummaryPmAdapter(details: List<EntitlementApplication>){
        nonSHGSummaryPmAdapter = NonSHGSummaryPmAdapter(requireActivity(), details)
        nonSHGSummaryPmAdapter!!.setListener(this)
        recycler_non_shg_summary?.adapter = nonSHGSummaryPmAdapter
        nonSHGSummaryPmAdapter?.notifyDataSetChanged()
    }

    /**  ranking adapter */


    private fun getRankings() {

        // Runs the same DAO query with the same arguments as getNonShgSummary; only the adapter
        // and the target list differ.
        val details = entitlements?.id?.toIntOrNull()?.let { entId ->
            voId.toIntOrNull()?.let { voIdInt ->
                EntitlementApplicationDao().getVoEntitlementApplications(
                    requireActivity(), userDetails,
                    entId, voIdInt, 0, false,true
                )
            }
        }

            // A null result (unparseable ids) leaves the group list unchanged.
            details?.let { setNonShgSummaryGroupAdapter(it) }


    }
    /**
     * Replaces the group adapter on recycler_non_shg_summary_group and routes its row actions to
     * onListItemSelected.
     */
    private fun setNonShgSummaryGroupAdapter(details: List<EntitlementApplication>) {
        nonSHGSummaryAdapterGroup = NonSHGSummaryGroupAdapter(requireActivity(), details)
        nonSHGSummaryAdapterGroup!!.setListener(this)
        recycler_non_shg_summary_group?.adapter = nonSHGSummaryAdapterGroup
        nonSHGSummaryAdapterGroup?.notifyDataSetChanged()
    }


    /** Navigate to rankings */

    private fun goToRankings(fromWhere: String, entitlements: Entitlements?) {

        // The parameter shadows the companion field. For planType "entitlement", sno 2, 4, 6 and 9
        // open the MNJC ranking, 10 to 12 open the OP ranking, and every other sno opens the
        // screen without ranking. For example, sno "9" opens VOMNJCRankingFragment.
        if (entitlements != null && entitlements.planType == "entitlement") {
            when (entitlements.sno) {
                "2", "4","6", "9" -> {
                    getNavigationManager()?.open(
                        VOMNJCRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
                "10","11","12" -> {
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
            // This branch handles any other plan type and also a null scheme. sno values in
            // neither list, including null, open nothing.
            when (entitlements?.sno) {
                "1", "3",  "5", "7","9","11" -> {
                    // Unlike the other ranking screens, this one also gets this fragment's id, the
                    // container id returned by Fragment.getId.
                    getNavigationManager()?.open(
                        VOLHPlansFragment.newInstance(
                            fromWhere,
                            entitlements,
                            id
                        ),
                        true
                    )
                }
                "2", "4", "6", "8", "10" -> {
                    // Even-numbered sno values up to 10 open the GF ranking. sno "9" lands here
                    // only for non-entitlement plans, because entitlement plans were handled
                    // above.
                    getNavigationManager()?.open(
                        VOGFRankingFragment.newInstance(fromWhere, entitlements), true
                    )
                }
            }
        }

    }

    /**
     * Opens the edit form that matches the scheme for the tapped application, tagging each screen
     * with the "Ranking" origin.
     */
    private fun gotoViews(itemData: EntitlementApplication) {


        // Reads the companion's scheme explicitly, the same static value the rest of the class
        // uses.
        if(ShgSummaryFragment.entitlements?.planType =="entitlement") {

            // Each sno from 1 to 12 maps to its own entitlement form. Any other value, null
            // included, opens the AOS form, so this branch always navigates.
            when (ShgSummaryFragment.entitlements?.sno) {
                "1" -> getNavigationManager()?.open(
                    VOEntitlementMGJCFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "2" -> getNavigationManager()?.open(
                    VOEntitlementSBMFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "3" -> getNavigationManager()?.open(
                    VOEntitlementHCFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "4" -> getNavigationManager()?.open(
                    VOEntitlementUJJWALAFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "5" -> getNavigationManager()?.open(
                    VOEntitlementRCFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "6" -> getNavigationManager()?.open(
                    VOEntitlementSaubhagyaFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "7" -> getNavigationManager()?.open(
                    VOEntitlementPMSBYFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )
                "8" -> getNavigationManager()?.open(
                    VOEntitlementPMJJBYFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )
                "9" -> getNavigationManager()?.open(
                    VOEntitlementPMAYGFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )
                "10" -> getNavigationManager()?.open(
                    VOEntitlementOPFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )
                "11" -> getNavigationManager()?.open(
                    VOEntitlementWPFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )
                "12" -> getNavigationManager()?.open(
                    VOEntitlementDPFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )
                else -> getNavigationManager()?.open(
                    VOEntitlementAOSFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements , itemData
                        ), true)
            }
        }else{
            // Livelihood plans: sno 1 to 6 pass the tapped application, 7 to 11 pass an empty
            // string in its place, and any other sno opens nothing.
            when (ShgSummaryFragment.entitlements?.sno) {
                "1" -> getNavigationManager()?.open(
                    VOLivelihoodIFFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "2" -> getNavigationManager()?.open(
                    VOLivelihoodGFFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "3" -> getNavigationManager()?.open(
                    VOLivelihoodOtherFarmFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "4" -> getNavigationManager()?.open(
                    VOLivelihoodGOtherFarmFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "5" -> getNavigationManager()?.open(
                    VOLivelihoodAHIFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "6" -> getNavigationManager()?.open(
                    VOLivelihoodAHGFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        itemData
                    ), true
                )

                "7" -> getNavigationManager()?.open(
                    VOLivelihoodNTFPFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        ""
                    ), true
                )
                "8" -> getNavigationManager()?.open(
                    VOLivelihoodGNTFPFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        ""
                    ), true
                )
                "9" -> getNavigationManager()?.open(
                    VOLivelihoodIMEFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        ""
                    ), true
                )
                "10" -> getNavigationManager()?.open(
                    VOLivelihoodGMEFragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        ""
                    ), true
                )
                "11" -> getNavigationManager()?.open(
                    VOLivelihoodNRMragment.newInstance(
                        "Ranking",
                        ShgSummaryFragment.entitlements,
                        ""
                    ), true
                )

            }
        }
    }


    /**
     * Asks for confirmation before deleting. Only the positive button deletes, and the negative
     * button just closes the dialog.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {

        val alertDialog = AlertDialog.Builder(requireActivity())
        alertDialog.setMessage(getString(R.string.msg_delete))
        alertDialog.setPositiveButton(
            getString(R.string.lbl_yes),
            fun(_: DialogInterface, _: Int) {
                // An application with a null id is not deleted, and no toast or reload follows.
                applicationData.id?.let { deleteBeneficiary(it) }
            })
        alertDialog.setNegativeButton(
            "No",
            fun(dialog: DialogInterface, _: Int) {
                dialog.dismiss()
            })
        val alert = alertDialog.create()
        alert.show()
    }

    /**
     * Deletes the record, shows a toast, and then reloads the non-SHG list that onClick would show
     * for this scheme.
     */
    private fun deleteBeneficiary(id: Int) {
        EntitlementApplicationDao().deleteVoEntitlementApplication(requireActivity(), userDetails, id)
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()

        // Uses the same isGroup and sno rule as the non-SHG tab. For example, isGroup 1 and sno
        // "6" reloads the group list through getRankings, and anything else reloads through
        // getNonShgSummary.
        if(entitlements?.isGroup == 1 && entitlements?.sno == "2") {
            getRankings()
        }
        else if(entitlements?.isGroup == 1 && entitlements?.sno == "4") {
            getRankings()
        }
        else if(entitlements?.isGroup == 1 && entitlements?.sno == "6") {
            getRankings()
        }else{
            getNonShgSummary()
        }
    }
    /**
     * Long presses on rows are received and ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {
    }

}

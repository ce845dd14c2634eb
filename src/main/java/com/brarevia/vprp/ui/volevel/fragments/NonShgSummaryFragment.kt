/*
 * Shows one VO's list of applications for a single entitlement or livelihood plan, and routes from
 * that list to ranking and detail screens. newInstance stores the plan in companion fields.
 * onCreateView then reads the user details and VO id, binds recycler_shg_summary and fills it
 * through getNonShgSummary; getShgSummary and getRankings also fill that same recycler by
 * replacing its adapter. The plan's isGroup, sno and planType values decide which adapter fills
 * the list, which ranking screen goToRankings opens and which detail screen gotoViews opens. Row
 * taps arrive in onListItemSelected, which either opens the application or confirms and deletes
 * it, after which the list is reloaded using the same group test that onClick uses.
 */
package com.brarevia.vprp.ui.volevel.fragments

import android.app.AlertDialog
import android.content.Context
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
import unnamed.NavigationManager

/**
 * Acts as the View.OnClickListener handled in onClick and as the OnListItemSelectListener passed
 * to every adapter created here, so every row callback from any adapter lands in
 * onListItemSelected.
 */
class NonShgSummaryFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    /**
     * Assigned in onAttach, which runs before onStart, so the toolbar calls in onStart always find
     * it set.
     */
    lateinit var mListener: FIListener
    /**
     * voId and userDetails are set at the top of onCreateView and every DAO call below reads them;
     * calling a loader before the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var voId: String
    lateinit var userDetails: UserDetails
    var txt_shg: TextView? = null
    var txt_non_shg: TextView? = null
    var txt_scheme_title: TextView? = null
    var layout_shg_summary: LinearLayout? = null
    var layout_non_shg_summary: LinearLayout? = null
    var layout_non_shg_summary_group: LinearLayout? = null
    var layout_tab: LinearLayout? = null
    var view_shg: View? = null
    var view_nonShg: View? = null
    var btn_submit_shg: Button? = null
    var btn_submit_nonShg: Button? = null
    var btn_reprioritize_shg: Button? = null
    var btn_reprioritize_nonShg: Button? = null
    var btn_reprioritize_nonShgGroup: Button? = null
    /**
     * Of the three recyclers, this is the only one looked up from the layout, and each loader
     * swaps its adapter, so only one list shows at a time.
     */
    var recycler_shg_summary: RecyclerView? = null
    var recycler_non_shg_summary: RecyclerView? = null
    var recycler_non_shg_summary_group: RecyclerView? = null
    /**
     * Attached to recycler_shg_summary in onCreateView; a LinearLayoutManager can belong to only
     * one RecyclerView at a time.
     */
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var mlayoutManager2: LinearLayoutManager
    lateinit var mlayoutManager3: LinearLayoutManager
    /**
     * Each loader builds a fresh adapter and stores it here; the !! right after the assignment
     * cannot fail because the field was just set on the same thread.
     */
    var nonSHGSummaryAdapterGroup: NonSHGSummaryGroupAdapter? = null
    var nonSHGSummaryAdapter: NonSHGSummaryAdapter? = null
    var nonSHGSummaryPmAdapter: NonSHGSummaryPmAdapter? = null
    var shgSummaryAdapter: SHGSummaryAdapter? = null
    var summaryList: List<SummaryList> = ArrayList()
    var layout_otherSchemes: LinearLayout? = null
    var layout_pmSchemes: LinearLayout? = null
    var list: List<String>? = null

    /**
     * newInstance keeps its inputs in these static fields instead of the fragment's arguments
     * Bundle, so every instance reads whatever the most recent newInstance call stored.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        /**
         * data must be an Entitlements; any other type throws ClassCastException at the cast,
         * before a fragment is created.
         */
        fun newInstance(fromWhere: String, data: Any): NonShgSummaryFragment {
            Log.d("ccheckingEnt", data.toString() +" inside")
            from = fromWhere
            entitlements = data as Entitlements
            return NonShgSummaryFragment()
        }
    }

    /**
     * Fails fast with RuntimeException when the host is not an FIListener, so the rest of the
     * class can use mListener without checks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mListener = if (context is FIListener) {
            context
        } else {
            throw RuntimeException(requireContext().toString() + " must implement FIListener")
        }
    }

    /**
     * Runs each time the fragment becomes visible, so returning from a screen pushed from here
     * puts the toolbar back with its back and home buttons, no language drop-down and this title.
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
    ): View {
        val view: View = inflater.inflate(R.layout.fragment_tabs, container, false)
        // Order matters here: userDetails and voId are read before getNonShgSummary uses them. The
        // recycler also gets its layout manager before any adapter is set, because the loaders
        // write through ?. and a null recycler would silently drop the list.
        userDetails = getUserDetails(this)
        voId = getVoId(this)

        txt_scheme_title?.text = entitlements?.entName

        txt_shg?.setOnClickListener(this)
        txt_non_shg?.setOnClickListener(this)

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

        // findViewById returns null if the layout lacks this id; every later use goes through ?.,
        // so in that case the screen shows no list instead of crashing.
        recycler_shg_summary = view.findViewById(R.id.recycler_shg_summary)
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_shg_summary?.hasFixedSize()
        recycler_shg_summary?.layoutManager = mlayoutManager
        recycler_shg_summary?.itemAnimator = DefaultItemAnimator()

        btn_submit_shg?.setOnClickListener(this)
        btn_submit_nonShg?.setOnClickListener(this)
        btn_reprioritize_shg?.setOnClickListener(this)
        btn_reprioritize_nonShg?.setOnClickListener(this)
        btn_reprioritize_nonShgGroup?.setOnClickListener(this)

        layout_tab?.visibility = View.VISIBLE
        layout_shg_summary?.visibility = View.VISIBLE
        layout_non_shg_summary?.visibility = View.GONE
        layout_non_shg_summary_group?.visibility = View.GONE
        view_shg?.visibility = View.VISIBLE
        view_nonShg?.visibility = View.GONE

        Log.d("ccheckingEntInside", entitlements?.id.toString() + " " + voId)
        // The first load always goes through getNonShgSummary. It separates only the isGroup 0
        // with sno 12 or 13 case, not the group case that onClick sends to getRankings.
        getNonShgSummary()

        // Runs after the list load and only fills the header from the inflated view.
        initTopViewsAndValues(view)
        return view
    }

    /**
     * The generic findViewById results are used without null checks, so a layout missing
     * txt_voName or backButton throws a NullPointerException here. The title text is fixed and
     * does not depend on the plan.
     */
    private fun initTopViewsAndValues(view: View) {
        val txtVoName = view.findViewById<TextView>(R.id.txt_voName)
        val backButton = view.findViewById<ImageView>(R.id.backButton)
        txtVoName.text = "Non SHG Summary"
        // Back goes through onBackPressed rather than through mListener.
        backButton.setOnClickListener {
            Log.d("checkingBack", "clickedBack")
            onBackPressed()
        }
    }


    /**
     * Dispatches on view id; ids not listed do nothing. Each tab branch resets the text colors and
     * visibilities and then reloads from the DAO, so switching tabs always refetches the data.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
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
                // Replaces the recycler's adapter with the consolidated SHG list.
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
                // && binds tighter than ||, so this means isGroup 1 with sno 2, 4 or 6. For
                // example, isGroup 1 with sno "4" takes the group branch, while isGroup 0 with sno
                // "4", or isGroup 1 with sno "8", takes the else branch. deleteBeneficiary repeats
                // this test to choose its reload.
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

                    // Same precedence rule: isGroup 0 with sno 12 or 13 shows the PM layout, which
                    // matches the adapter choice in getNonShgSummary, so the two tests must change
                    // together.
                    if (entitlements?.isGroup == 0 && entitlements?.sno == "12" || entitlements?.isGroup == 0 && entitlements?.sno == "13") {
                        layout_otherSchemes?.visibility = View.GONE
                        layout_pmSchemes?.visibility = View.VISIBLE
                    } else {
                        layout_otherSchemes?.visibility = View.VISIBLE
                        layout_pmSchemes?.visibility = View.GONE
                    }
                    getNonShgSummary()
                }

            }
            // Both submit buttons open the entitlements list with the same label; nothing is saved
            // in this class before that.
            R.id.btn_submit_shg -> {
                getNavigationManager()?.open(
                    VOEntitlementsFragment.newInstance(getString(R.string.lbl_entitlements)),
                    true
                )
            }
            // Only this branch checks for null. goToRankings also tolerates a null plan: it takes
            // the livelihood branch, matches no sno and opens nothing.
            R.id.btn_reprioritize_shg -> {
                if (entitlements != null) {
                    goToRankings("shg", entitlements)
                }

            }
            R.id.btn_submit_nonShg -> {
                getNavigationManager()?.open(
                    VOEntitlementsFragment.newInstance(getString(R.string.lbl_entitlements)),
                    true
                )
            }
            R.id.btn_reprioritize_nonShg -> {
                goToRankings("nonShg", entitlements)
            }
            // The group reprioritize button passes the same "nonShg" source tag as the list's
            // button.
            R.id.btn_reprioritize_nonShgGroup -> {
                goToRankings("nonShg", entitlements)
            }
        }
    }

    /**
     * data is typed as non-null Any, so the !! cannot fail, but the cast throws ClassCastException
     * for any row object that is not an EntitlementApplication. Item ids other than the delete and
     * edit views are ignored.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val item = data as EntitlementApplication?
        when (itemId) {
            R.id.img_delete -> {
                deleteAlert(item!!)
            }
            R.id.img_editLayout -> {
                gotoViews(item!!)
            }
        }
    }

    /**
     * Long presses are accepted and ignored.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {}

    /**
     * Loads only when both the plan id and the VO id parse as integers. For plan id "7" and voId
     * "15", the DAO receives 15 and then 7, the reverse of the order passed to
     * getVoEntitlementApplications. A null or non-numeric id gives null, and the recycler keeps
     * its previous adapter.
     */
    private fun getShgSummary() {
        Log.d("ccheckingEntInside", entitlements?.id.toString() + " " + voId)
        val dao = EntitlementApplicationDao()
        val consolidatedList = entitlements?.id?.toIntOrNull()?.let {
            voId.toIntOrNull()?.let { it1 ->
                dao.getVoConsolidatedList(
                    requireActivity(),
                    userDetails, it1,
                    it,
                )
            }
        }
        // distinct() drops entries that are equal under ConsolidatedApplList's equals, keeping the
        // first of each, and the result is copied into a mutable list for the adapter.
        consolidatedList?.let { shgSummaryAdapter(it.distinct().toMutableList()) }
    }

    /**
     * The listener is registered before the adapter is attached, so taps reach onListItemSelected
     * from the first frame.
     */
    private fun shgSummaryAdapter(summaryResponseData: MutableList<ConsolidatedApplList>) {
        shgSummaryAdapter =
            SHGSummaryAdapter(requireActivity(), summaryResponseData)
        shgSummaryAdapter!!.setListener(this)
        recycler_shg_summary?.adapter = shgSummaryAdapter
        shgSummaryAdapter!!.notifyDataSetChanged()
    }

    /**
     * Queries the VO's applications for the current plan with the fixed trailing arguments 0,
     * false and true. It then picks the PM adapter for isGroup 0 with sno 12 or 13 and the plain
     * adapter otherwise. If either id fails to parse, nothing is set and the previous list stays.
     */
    private fun getNonShgSummary() {
        val dao = EntitlementApplicationDao()
        val appls: List<EntitlementApplication>? = entitlements?.id?.toIntOrNull()?.let {
            voId.toIntOrNull()?.let { it1 ->
                dao.getVoEntitlementApplications(
                    requireActivity(),
                    userDetails,
                    it,
                    it1,
                    0,
                    false,
                    true
                )
            }
        }
        Log.d("checkingSummary", "appls ${appls?.size}")
        if (entitlements?.isGroup == 0 && entitlements?.sno == "12" || entitlements?.isGroup == 0 && entitlements?.sno == "13") {
            if (appls != null) setNonShgSummaryPmAdapter(appls)
        } else {
            if (appls != null) setNonShgSummaryAdapter(appls)
        }

    }

    /**
     * Both non-SHG setters replace whatever adapter the recycler held, so the loader that runs
     * last decides what the user sees.
     */
    private fun setNonShgSummaryAdapter(it: List<EntitlementApplication>) {
        Log.d("checkingSummary", it.size.toString())
        nonSHGSummaryAdapter = NonSHGSummaryAdapter(requireActivity(), it)
        nonSHGSummaryAdapter!!.setListener(this)
        recycler_shg_summary?.adapter = nonSHGSummaryAdapter
        nonSHGSummaryAdapter!!.notifyDataSetChanged()
    }

    /**
     * Reached only for isGroup 0 with sno 12 or 13, as decided in getNonShgSummary.
     */
    private fun setNonShgSummaryPmAdapter(it: List<EntitlementApplication>) {
        nonSHGSummaryPmAdapter = NonSHGSummaryPmAdapter(requireActivity(), it)
        nonSHGSummaryPmAdapter!!.setListener(this)
        recycler_shg_summary?.adapter = nonSHGSummaryPmAdapter
        nonSHGSummaryPmAdapter!!.notifyDataSetChanged()
    }

    /**
     * Runs exactly the same DAO query as getNonShgSummary but always shows the result with the
     * group adapter. It is reached for isGroup 1 with sno 2, 4 or 6, both from the tab and after a
     * delete.
     */
    private fun getRankings() {
        val dao = EntitlementApplicationDao()
        val appls: List<EntitlementApplication>? = entitlements?.id?.toIntOrNull()?.let {
            voId.toIntOrNull()?.let { it1 ->
                dao.getVoEntitlementApplications(
                    requireActivity(),
                    userDetails,
                    it,
                    it1,
                    0,
                    false,
                    true
                )
            }
        }
        if (appls != null) {
            setNonShgSummaryGroupAdapter(appls)
        }
    }

    private fun setNonShgSummaryGroupAdapter(it: List<EntitlementApplication>) {
        nonSHGSummaryAdapterGroup = NonSHGSummaryGroupAdapter(requireActivity(), it)
        nonSHGSummaryAdapterGroup!!.setListener(this)
        // Like the other non-SHG summaries, the group list is placed in recycler_shg_summary,
        // the recycler bound from the view.
        recycler_shg_summary?.adapter = nonSHGSummaryAdapterGroup
        nonSHGSummaryAdapterGroup!!.notifyDataSetChanged()
    }

    /**
     * The parameter shadows the companion field of the same name. Entitlement plans choose among
     * three ranking screens by sno; every other plan, including a null one, takes the livelihood
     * branch. A null navigation manager ends the call without navigating.
     */
    private fun goToRankings(fromWhere: String, entitlements: Entitlements?) {
        if (entitlements != null && entitlements.planType == "entitlement") {
            val nm = getNavigationManager() ?: return
            // Worked cases: sno "4" opens the MNJC ranking, "11" opens the OP ranking, and "1",
            // "13" or a null sno open the screen without ranking.
            val allowedIds = listOf("2","4","6","9")

            val destinationFragment = when (entitlements.sno in allowedIds) {
                true -> {
                    VOMNJCRankingFragment.newInstance(fromWhere,entitlements)
                }
                else -> {
                    when (entitlements.sno) {
                        "10", "11", "12" -> {
                            VOOPRankingFragment.newInstance(fromWhere,entitlements)
                        }
                        else -> {
                            VOWithoutRankingFragment.newInstance(fromWhere,entitlements)
                        }
                    }
                }
            }
            nm.open(destinationFragment, true)
        } else {
            //livelihood
            val nm: NavigationManager
            // Odd sno 1 to 11 open the plans screen and even sno 2 to 10 open the GF ranking
            // screen; any other value, or a null plan, opens nothing. A case matches only when
            // entitlements?.sno produced a string, so entitlements is non-null inside every branch
            // and the !! cannot throw.
            when (entitlements?.sno) {
                "1", "3", "5", "7", "9", "11" -> {
                    nm = getNavigationManager() ?: return
                    // the fragment's own id is handed over here, not the plan id
                    nm.open(VOLHPlansFragment.newInstance(fromWhere,entitlements!!,id), true)
                }
                "2" -> {
                    // Cases 2, 4, 6, 8 and 10 open the same screen with the same arguments.
                    nm = getNavigationManager() ?: return
                    nm.open(VOGFRankingFragment.newInstance(fromWhere,entitlements!!), true)
                }
                "4" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOGFRankingFragment.newInstance(fromWhere,entitlements!!), true)
                }
                "6" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOGFRankingFragment.newInstance(fromWhere,entitlements!!), true)
                }
                "8" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOGFRankingFragment.newInstance(fromWhere,entitlements!!), true)
                }
                "10" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOGFRankingFragment.newInstance(fromWhere,entitlements!!), true)
                }
            }
        }
    }

    /**
     * Opens the detail screen for a tapped application, always with the tag "Ranking". It reads
     * the companion field rather than a parameter. Entitlement plans map sno 1 to 12 to their own
     * screens and send any other value to the AOS screen; other plans map only sno 1 to 11.
     */
    private fun gotoViews(itemData: EntitlementApplication) {
        if (entitlements?.planType == "entitlement") {
            // The navigation manager is fetched once before the switch, so when it is null no
            // entitlement screen opens.
            val nm = getNavigationManager() ?: return
            // Example: sno "9" opens the PMAYG screen, while sno "13" or a null sno falls to else
            // and opens AOS. planType matched, so entitlements is non-null and the !! below holds
            // unless the field changes in between.
            when (entitlements?.sno) {
                "1" -> {
                    nm.open(
                        VOEntitlementMGJCFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "2" -> {
                    nm.open(
                        VOEntitlementSBMFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "3" -> {
                    nm.open(
                        VOEntitlementHCFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "4" -> {
                    nm.open(
                        VOEntitlementUJJWALAFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "5" -> {
                    nm.open(
                        VOEntitlementRCFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "6" -> {
                    nm.open(
                        VOEntitlementSaubhagyaFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "7" -> {
                    nm.open(
                        VOEntitlementPMSBYFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "8" -> {
                    nm.open(
                        VOEntitlementPMJJBYFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "9" -> {
                    nm.open(
                        VOEntitlementPMAYGFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "10" -> {
                    nm.open(
                        VOEntitlementOPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "11" -> {
                    nm.open(
                        VOEntitlementWPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "12" -> {
                    nm.open(
                        VOEntitlementDPFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                else -> {
                    nm.open(
                        VOEntitlementAOSFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
            }
        } else {
            //livelihood
            val nm: NavigationManager?
            when (entitlements?.sno) {
                "1" -> {
                    // Each livelihood case fetches the navigation manager itself and returns
                    // quietly if it is null. A null plan lands in this branch, because its
                    // planType is not "entitlement", and matches no case.
                    nm = getNavigationManager() ?: return
                    nm.open(
                        VOLivelihoodIFFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "2" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(
                        VOLivelihoodGFFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "3" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOLivelihoodOtherFarmFragment.newInstance("Ranking", entitlements!!,itemData), true)
                }
                "4" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(
                        VOLivelihoodGOtherFarmFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "5" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(
                        VOLivelihoodAHIFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "6" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(
                        VOLivelihoodAHGFragment.newInstance(
                            "Ranking",
                            entitlements!!,
                            itemData
                        ), true
                    )
                }
                "7" -> {
                    nm = getNavigationManager() ?: return
                    // Cases 7 to 11 pass an empty string where cases 1 to 6 pass itemData, so
                    // these screens are not given the tapped application.
                    nm.open(VOLivelihoodNTFPFragment.newInstance("Ranking", entitlements!!,""), true)
                }
                "8" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOLivelihoodGNTFPFragment.newInstance("Ranking", entitlements!!,""), true)
                }
                "9" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOLivelihoodIMEFragment.newInstance("Ranking", entitlements!!,""), true)
                }
                "10" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOLivelihoodGMEFragment.newInstance("Ranking", entitlements!!,""), true)
                }
                "11" -> {
                    nm = getNavigationManager() ?: return
                    nm.open(VOLivelihoodNRMragment.newInstance("Ranking", entitlements!!,""), true)
                }

            }
        }
    }

    /**
     * Asks for confirmation before deleting. Yes deletes only when the application has an id, so
     * for a row with a null id the dialog closes and nothing changes.
     */
    private fun deleteAlert(applicationData: EntitlementApplication) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(getString(R.string.msg_delete))

        builder.setPositiveButton(getString(R.string.lbl_yes)) { dialog, which ->
            applicationData.id?.let { deleteBeneficiary(it) }
        }

        // No only dismisses the dialog; nothing is deleted or reloaded.
        builder.setNegativeButton("No") { dialog, which ->
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Deletes by id through the DAO and shows the toast without checking any result, then reloads
     * the list.
     */
    private fun deleteBeneficiary(id: Int) {
        EntitlementApplicationDao().deleteVoEntitlementApplication(
            requireActivity(),
            userDetails,
            id
        )
        Toast.makeText(requireActivity(), getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show()
        // Net rule: isGroup 1 with sno 2, 4 or 6 reloads through getRankings. Every other plan
        // reloads through getNonShgSummary, for example isGroup 1 with sno "8", isGroup 0 with sno
        // "2", or a null plan, which reaches the final else.
        if (entitlements?.isGroup == 1 && entitlements?.sno == "2") {
            getRankings()
        } else if (entitlements?.isGroup == 1 && entitlements?.sno == "4") {
            getRankings()
        }

        else if (entitlements?.isGroup == 1){
            if (entitlements?.sno == "6") {
                getRankings()
            }else{
                getNonShgSummary()
            }
        }
        else{
            getNonShgSummary()
        }
    }

    /**
     * Declares no members of its own. The toolbar methods called in onStart come from
     * FragmentInteractionListener, and onAttach checks the host against this type.
     */
    interface FIListener : FragmentInteractionListener {

    }
}

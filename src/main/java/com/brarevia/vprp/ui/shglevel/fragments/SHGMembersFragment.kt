/*
 * Lists the members of one self-help group for a chosen entitlement, reading them from local
 * storage, and routes each tap to a screen for that entitlement. `newInstance` stores the
 * entitlement in companion fields, so it must run before the fragment's view is created, and every
 * instance reads those same fields. `onCreateView` resolves the user and group id, loads two
 * member lists, binds them to the adapter, and enables the view button only when some member
 * already has a rank. A row tap goes through `onListItemSelected` to `goToEntitlementViews`, which
 * picks a screen from the entitlement's `sno` and the member's rank state. The button goes to
 * `goToRankings`.
 */
package com.brarevia.vprp.ui.shglevel.fragments

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brarevia.vprp.R
import com.brarevia.vprp.base.BaseFragment
import com.brarevia.vprp.interfaces.OnListItemSelectListener
import com.brarevia.vprp.models.profile.UserDetails
import com.brarevia.vprp.offline.dao.EntitlementApplicationDao
import com.brarevia.vprp.offline.dao.ShgDao
import com.brarevia.vprp.offline.database.VprpDatabaseHelper
import com.brarevia.vprp.offline.models.EntitlementApplication
import com.brarevia.vprp.offline.response.Entitlements
import com.brarevia.vprp.offline.response.Members
import com.brarevia.vprp.ui.shglevel.adapters.plans.SHGMembersAdapter
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGAOSRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGMNJCRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGOPRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlementrankings.SHGPMRankingFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementAOSFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementDPFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementHCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementJCIFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementMGJCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementOPFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMAYGFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMAYGIFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMJJBYFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementPMSBYFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementRCFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementRCIFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBMFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSBRFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSaubhagyaFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementSbrNewSchemeFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementUJJWALAFragment
import com.brarevia.vprp.ui.shglevel.fragments.entitlements.SHGEntitlementWPFragment
import com.brarevia.vprp.utils.getShgId
import com.brarevia.vprp.utils.getUserDetails

import unnamed.FragmentInteractionListener

/**
 * The host activity is the toolbar controller through `FIListener`. The adapter reports row taps
 * back through `OnListItemSelectListener`, and the view button uses `View.OnClickListener`.
 */
class SHGMembersFragment : BaseFragment(), View.OnClickListener, OnListItemSelectListener {
    private var db: VprpDatabaseHelper? = null

    /**
     * Set in `onCreateView` and passed to every DAO query, so no query may run before the view is
     * created.
     */
    lateinit var userDetails: UserDetails
    /**
     * The group id is kept as text and parsed with `toIntOrNull` at each query. If it is not
     * numeric, every query yields null and the list stays empty.
     */
    lateinit var shgId: String
    lateinit var mlayoutManager: LinearLayoutManager
    lateinit var mListener: FIListener
    var btn_view: Button? = null
    var txt_scheme_title: TextView? = null
    var txt_shgId: TextView? = null
    var txt_gpName: TextView? = null
    var txt_name: TextView? = null
    var recycler_members: RecyclerView? = null
    /**
     * Holds the profile-submitted member list from `getMembersList`. `onCreateView` scans it to
     * decide whether the view button is enabled.
     */
    var list: List<Members>? = null
    var membersAdapter: SHGMembersAdapter? = null
    var memberCount: String? = null

    /**
     * Fails fast when the host activity does not implement `FIListener`. Every later `mListener`
     * call in `onStart` depends on this `lateinit` being set here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FIListener) throw RuntimeException("${requireContext()} must implement FIListener")
        mListener = context
    }

    /**
     * The toolbar is configured in `onStart`, not once, so it is restored each time this fragment
     * becomes visible again. That includes returning from a detail screen opened on top of it.
     */
    override fun onStart() {
        super.onStart()
        mListener.setToolbarVisibility(true)
        mListener.showToolbarBack(true)
        mListener.showLangDropDown(false)
        mListener.showHome(true, 1)
        mListener.setToolbarTitle(getString(R.string.lbl_members))
    }

    /**
     * The order of steps matters. User details and group id come first because `getMembersList`
     * reads them. The button is disabled first and then re-enabled if any member qualifies.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView: View = inflater.inflate(R.layout.fragment_members, container, false)
        userDetails = getUserDetails()
        shgId = getShgId()
        btn_view = rootView.findViewById(R.id.btn_view)
        txt_scheme_title = rootView.findViewById(R.id.txt_scheme_title)
        recycler_members = rootView.findViewById(R.id.recycler_members)
        btn_view?.setOnClickListener(this)

        // One vertical linear list of members. The layout manager is kept in a field, but only the
        // RecyclerView uses it here.
        mlayoutManager = LinearLayoutManager(requireActivity())
        recycler_members?.hasFixedSize()
        recycler_members?.layoutManager = mlayoutManager
        recycler_members?.itemAnimator = DefaultItemAnimator()

        // The title comes from the companion `entitlements`, so it shows the last entitlement
        // passed to `newInstance`. If that is null, the title is set to null.
        txt_scheme_title?.text = entitlements?.entName

        // Fills `list` and may attach the adapter. It must run before the loop below, which reads
        // `list`.
        getMembersList()
        // The button starts disabled and turns on as soon as one member has a positive
        // `applRankCount`. For rank counts [0, 2, 0], the second member enables it, and later
        // zeros do not disable it again. A null or empty list leaves it disabled.
        enableDisableSubmitButton(false)
        for (i in 0 until (list?.size ?: 0)) {
            val members = list?.get(i)
            if ((members?.applRankCount ?: 0) > 0) {
                enableDisableSubmitButton(true)
            }
        }


        return rootView
    }

    /**
     * Companion fields are shared by every instance of this fragment and outlive any single one.
     * Opening a second instance with `newInstance` replaces the entitlement seen by the first.
     */
    companion object {
        var from: String? = null
        var entitlements: Entitlements? = null
        var livelihood: String? = null

        /**
         * `data` is cast to `Entitlements` without a check, so any other type throws
         * `ClassCastException` here. `fromWhere` is stored in `from`, which nothing shown here
         * reads again.
         */
        fun newInstance(fromWhere: String, data: Any): SHGMembersFragment {
            from = fromWhere
            entitlements = data as Entitlements
            return SHGMembersFragment()
        }
    }

    /**
     * The view button opens the ranking screen for the current entitlement. If `entitlements` is
     * null, the `let` skips it and the click does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_view -> {
                entitlements?.let { goToRankings(it) }
            }
        }
    }

    //Method for enable/disable save/submit button at particular time
    private fun enableDisableSubmitButton(enable: Boolean) {
        if (enable) {
            btn_view?.setBackgroundResource(R.drawable.round_button)
            btn_view?.setTextColor(Color.WHITE)
            btn_view?.isEnabled = true
        } else {
            btn_view?.setBackgroundResource(R.drawable.round_button_green_light)
            btn_view?.setTextColor(Color.LTGRAY)
            btn_view?.isEnabled = false
        }
    }

    /**
     * Only taps the adapter reports with the id `R.id.layout` open a member screen. `data` must be
     * a `Members` object, or the cast throws before the `when` runs.
     */
    override fun onListItemSelected(itemId: Int, data: Any) {
        val members = data as Members
        when (itemId) {
            R.id.layout -> {
                goToEntitlementViews(members)
            }
            else -> {

            }
        }
    }

    /**
     * Long presses are accepted from the adapter but have no effect.
     */
    override fun onListItemLongCLickListner(itemId: Int, data: Any) {

    }

    // Loads the SHG members for the selected entitlement from local storage
    private fun getMembersList() {
        // Both queries run only when the entitlement id and the group id both parse as integers.
        // Otherwise each list is null.
        val shgDao = ShgDao()
        val list1 = entitlements?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let {
                shgDao.getMemberListProfileSubmitted(
                    requireActivity(),
                    it,
                    userDetails,
                    entId
                )
            }
        }
        val list2 = entitlements?.id?.toIntOrNull()?.let { entId ->
            shgId.toIntOrNull()?.let {
                shgDao.getMemberList(
                    requireActivity(),
                    it,
                    userDetails,
                    entId
                )
            }
        }
        // The adapter is built only when both queries return a list. If either is null, the
        // RecyclerView keeps whatever adapter it had, or none, while `list` still takes `list1`.
        if (list1 != null && list2 != null) {
            setAdapter(list1, list2)
        }
        // `list` and `memberCount` follow the profile-submitted list, `list1`. `list2` is used
        // only as the second argument to the adapter.
        list = list1
        memberCount = list1?.size.toString()
    }

    /**
     * `list` provides the rows and `membersLastData` goes to the adapter alongside them. A
     * non-numeric `sno` is passed as -1.
     */
    private fun setAdapter(list: List<Members>, membersLastData: List<Members>) {
        // If the entitlement or its numeric id is missing, `membersAdapter` becomes null. The
        // RecyclerView is then given a null adapter and shows nothing.
        membersAdapter = entitlements?.let { ent ->
            ent.id?.toIntOrNull()?.let { entId ->
                SHGMembersAdapter(
                    requireActivity(),
                    list,
                    entitlements?.sno?.toIntOrNull() ?: -1,
                    entId,
                    ent, membersLastData
                )
            }
        }
        // Registers this fragment for row taps, so the adapter's selections reach
        // `onListItemSelected`.
        membersAdapter?.setListener(this)
        recycler_members?.adapter = membersAdapter
    }

    /**
     * Returns the stored applications of one member for the current entitlement and group in the
     * given round. It returns null when the entitlement id or the group id does not parse as an
     * integer. The callers below use round 1 and round 2.
     */
    private fun getEntAppl(memberId: Int, roundId: Int): List<EntitlementApplication>? {
        val entId = entitlements?.id
        val dao = EntitlementApplicationDao()
        return entId?.toIntOrNull()?.let { id ->
            shgId.toIntOrNull()?.let { shg ->
                dao.getEntitlementApplicationFromMember(
                    requireActivity(),
                    userDetails,
                    id,
                    shg,
                    memberId,
                    roundId
                )
            }
        }
    }

    private fun goToEntitlementViews(members: Members) {
        // Any exception from the lookups or the navigation below is caught and only logged, so a
        // failed tap leaves the user on this list.
        try {
            // This is the member's round-1 application list. It is used by the `sno` cases that
            // open the "Ranking" view from a single round.
            val shgEntApp = members.id?.toIntOrNull()?.let { getEntAppl(it, 1) }
            // The screen depends on `sno` and on whether `applRankCount` is above zero. A ranked
            // member opens in "Ranking" mode with a stored application. An unranked member opens
            // in "Members" mode with the member itself.
            when (entitlements?.sno) {
                "1" -> {
                    val shgMNJCAppRank = members.id?.toIntOrNull()?.let { getEntAppl(it, 1) }
                    val shgMNJCApp = members.id?.toIntOrNull()?.let { getEntAppl(it, 2) }
                    // `?:` binds tighter than `>`, so this reads as `(applRankCount ?: 0) > 0`,
                    // and a null count counts as unranked.
                    if (members.applRankCount ?: 0 > 0) {
                        // The round-2 application takes precedence. Only if round 2 is empty does
                        // the round-1 record open the other screen. If both are empty, nothing
                        // opens.
                        if (!shgMNJCApp.isNullOrEmpty()) {
                            navigationManager?.open(
                                SHGEntitlementJCIFragment.newInstance(
                                    "Ranking",
                                    entitlements!!,
                                    shgMNJCApp[0]
                                ), true
                            )
                        } else if (!shgMNJCAppRank.isNullOrEmpty()) {
                            navigationManager?.open(
                                SHGEntitlementMGJCFragment.newInstance(
                                    "Ranking",
                                    entitlements!!,
                                    shgMNJCAppRank[0]
                                ), true
                            )
                        }
                    } else {
                        navigationManager?.open(
                            SHGEntitlementJCIFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "2" -> {
                    if (members.applRankCount ?: 0 > 0) {
                        // `get(0)` and `!!` need at least one round-1 application. If the list is
                        // null or empty they throw, the catch block logs it, and no screen opens.
                        navigationManager?.open(
                            SHGEntitlementSBMFragment.newInstance(
                                "Ranking",
                                entitlements!!,

                                shgEntApp?.get(0)!!
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGEntitlementSBMFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "3" -> {
                    // This fetches the same round-1 lookup as `shgEntApp`, again from the member
                    // id.
                    val shgHCApp = members.id?.toIntOrNull()?.let { getEntAppl(it, 1) }


                    if (members.applRankCount ?: 0 > 0) {
                        navigationManager?.open(
                            SHGEntitlementHCFragment.newInstance(
                                "Ranking",
                                entitlements!!,
                                shgHCApp?.get(0)!!
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGEntitlementHCFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "4", "22" -> {

                    if (members.applRankCount ?: 0 > 0) {
                        navigationManager?.open(
                            SHGEntitlementUJJWALAFragment.newInstance(
                                "Ranking",
                                entitlements!!,
                                shgEntApp?.get(0)!!
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGEntitlementUJJWALAFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "5" -> {
                    val saubhagyaRank = members.id?.toIntOrNull()?.let { getEntAppl(it, 1) }
                    val saubhagya = members.id?.toIntOrNull()?.let { getEntAppl(it, 2) }

                    // This uses the same two-round rule as `sno` "1". A ranked member opens the
                    // round-2 application in `SHGEntitlementRCIFragment` if there is one,
                    // otherwise the round-1 application in `SHGEntitlementRCFragment`.
                    if (members.applRankCount ?: 0 > 0) {
                        if (!saubhagya.isNullOrEmpty()) {
                            navigationManager?.open(
                                SHGEntitlementRCIFragment.newInstance(
                                    "Ranking",
                                    entitlements!!,
                                    saubhagya[0]
                                ), true
                            )
                        } else if (!saubhagyaRank.isNullOrEmpty()) {
                            navigationManager?.open(
                                SHGEntitlementRCFragment.newInstance(
                                    "Ranking",
                                    entitlements!!,
                                    saubhagyaRank[0]
                                ), true
                            )
                        }
                    } else {
                        navigationManager?.open(
                            SHGEntitlementRCIFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "6" -> {
                    if (members.applRankCount ?: 0 > 0) {
                        navigationManager?.open(
                            SHGEntitlementSaubhagyaFragment.newInstance(
                                "Ranking",
                                entitlements!!,
                                shgEntApp?.get(0)!!
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGEntitlementSaubhagyaFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "7", "23", "60" -> {
                    if (members.applRankCount ?: 0 > 0) {
                        navigationManager?.open(
                            SHGEntitlementPMSBYFragment.newInstance(
                                "Ranking",
                                entitlements!!,
                                shgEntApp?.get(0)!!
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGEntitlementPMSBYFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "8" -> {
                    if (members.applRankCount ?: 0 > 0) {
                        navigationManager?.open(
                            SHGEntitlementPMJJBYFragment.newInstance(
                                "Ranking",
                                entitlements!!,
                                shgEntApp?.get(0)!!
                            ), true
                        )
                    } else {
                        navigationManager?.open(
                            SHGEntitlementPMJJBYFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "9" -> {
                    val shgMNJCAppRank = members.id?.toIntOrNull()?.let { getEntAppl(it, 1) }
                    val shgMNJCApp = members.id?.toIntOrNull()?.let { getEntAppl(it, 2) }

                    // This applies the two-round rule again, between
                    // `SHGEntitlementPMAYGIFragment` for round 2 and `SHGEntitlementPMAYGFragment`
                    // for round 1.
                    if (members.applRankCount ?: 0 > 0) {
                        if (!shgMNJCApp.isNullOrEmpty()) {
                            navigationManager?.open(
                                SHGEntitlementPMAYGIFragment.newInstance(
                                    "Ranking",
                                    entitlements!!,
                                    shgMNJCApp[0]
                                ), true
                            )
                        } else if (!shgMNJCAppRank.isNullOrEmpty()) {
                            navigationManager?.open(
                                SHGEntitlementPMAYGFragment.newInstance(
                                    "Ranking",
                                    entitlements!!,
                                    shgMNJCAppRank[0]
                                ), true
                            )
                        }
                    } else {
                        navigationManager?.open(
                            SHGEntitlementPMAYGIFragment.newInstance(
                                "Members",
                                entitlements!!,
                                members
                            ), true
                        )
                    }
                }
                "10" -> {
                    navigationManager?.open(
                        SHGEntitlementOPFragment.newInstance(
                            "Members",
                            entitlements!!,
                            members
                        ), true
                    )
                }
                "11" -> {
                    navigationManager?.open(
                        SHGEntitlementWPFragment.newInstance(
                            "Members",
                            entitlements!!,
                            members
                        ), true
                    )
                }
                "12" -> {
                    navigationManager?.open(
                        SHGEntitlementDPFragment.newInstance(
                            "Members",
                            entitlements!!,
                            members
                        ), true
                    )
                }
                "24", "25" -> {
                    navigationManager?.open(
                        SHGEntitlementSBRFragment.newInstance(
                            "Members",
                            entitlements!!,
                            members
                        ), true
                    )
                }
                "30", "31" -> {
                    navigationManager?.open(
                        SHGEntitlementSbrNewSchemeFragment.newInstance(
                            "Members",
                            entitlements!!,
                            members
                        ), true
                    )
                }
                else -> {
                    navigationManager?.open(
                        SHGEntitlementAOSFragment.newInstance(
                            "Members",
                            entitlements!!,
                            members
                        ), true
                    )
                }
            }
        } catch (e: Exception) {
            // `printStackTrace` writes the trace itself and returns `Unit`, and that `Unit` is
            // what appears in the message. The exception is not rethrown.
            Log.i("SHGMembersFragment goToEntitlementViews", "Exception: ${e.message} || ${e.printStackTrace()}")
        }
    }


    /**
     * Groups of `sno` values share a ranking screen. For example, "3" opens
     * `SHGPMRankingFragment`, "6" opens `SHGMNJCRankingFragment`, "11" opens
     * `SHGOPRankingFragment`, and anything else opens `SHGAOSRankingFragment`. The parameter
     * shadows the companion field, so the value passed from `onClick` is the one used.
     */
    private fun goToRankings(entitlements: Entitlements) {
        when (entitlements.sno) {
            "1", "3", "5", "7", "8" -> {
                navigationManager?.open(
                    SHGPMRankingFragment.newInstance(
                        "Members",
                        entitlements
                    ), true
                )
            }
            "2", "4", "6", "9" -> {
                navigationManager?.open(
                    SHGMNJCRankingFragment.newInstance(
                        "Members",
                        entitlements
                    ), true
                )
            }
            "10", "11", "12" -> {
                navigationManager?.open(
                    SHGOPRankingFragment.newInstance(
                        "Members",
                        entitlements
                    ), true
                )
            }
            else -> {
                navigationManager?.open(
                    SHGAOSRankingFragment.newInstance(
                        "Members",
                        entitlements
                    ), true
                )
            }
        }
    }


    /**
     * Activities hosting this fragment must implement this, or `onAttach` throws. It adds nothing
     * beyond `FragmentInteractionListener`.
     */
    interface FIListener : FragmentInteractionListener

}
